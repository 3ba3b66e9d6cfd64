package com.tridium.propMigration.converters;

import java.util.ArrayList;
import java.util.List;

import javax.baja.migration.BIBogElementConverter;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Version;
import javax.baja.xml.XElem;

@NiagaraType

public class BPropRemoveConverter extends BObject implements BIBogElementConverter {

  @Generated
  public static final Type TYPE = Sys.loadType(BPropRemoveConverter.class);

  @Override
  @Generated
  public Type getType() { return TYPE; }

  private static final List<String> convertTypes = new ArrayList<>();

  static
  {
    convertTypes.add("propMigration:PropRemoved");
  }

  public List<String> getConvertTypes()
  {
    return convertTypes;
  }

  /**
   * Do any necessary conversion operations on the given XElem bogElement and
   * return it. This method is where the bulk of work is done in bog element
   * conversions. The BIBogElementConverter implementation is typically hard-coded
   * to expect certain versions on input. This method has a String parameter
   * that carries the typespec, including version on the type element of the bog
   * XElem. Use that api to determine if you need to migrate the BValue or not.
   *
   * @param x an XElem representing a BValue in a bog that should be migrated
   * @param typespecName fully qualified typespec
   * @param sourceVersion This is the source version for the module we
   *                      are migrating, but this may not at all match to the
   *                      version in the typespecName parameter.
   * @return an XElem that may have been changed to represent the bog
   * conversion that this method does.
   */
  public XElem convertXElem(XElem x, String typespecName, Version sourceVersion)
  {
    // in this implementation I ignore the xelem typespecName and convert in all cases.
    log.finer("Migrate a PropRemoved! typespecName=" + typespecName + ", xelem=" + x );
    XElem[] props = x.elems( "p" );
    for( int i = 0; i < props.length; i++ )
    {
      XElem p = props[i];
      String n = p.get( "n", "-" );
      if( n.equals("removeProp") )
      {
        // if you find the node you want to remove then remove it from the element
        log.info("Removing property removeProp from " + x );
        x.removeContent(p);
      }
    }
    log.finer("migrated: new x is " + x );
    return x;
  }

  /**
   * This must figure out a new instance for the converter. If the type is the same
   * as instance type then you will get a new instance of that type and be returned
   * a BValue. Otherwise you will need to do your best to create an instance of the
   * new type, and then return that instance.
   *
   * @param moduleName the new moduleName
   * @param typeName   the new typeName
   * @return a new instance of the new object you want to migrate to.
   */
  public BValue newInstance(String moduleName, String typeName)
  {
    // you must return an instance of the new object you want to migrate to.
    // if you just return BComponents.makeObject that will be an instance of the original object, and the in-memory bog element converter will not
    // seek to balance the slot structure.
    log.finest("PropNameChangeConverter.newInstance is stubbed!");
    // new object should be of the form moduleName:typeName. the version level is
    // only important when you are doing some kind of versioned migration. all that is important is that
    // you return some instance.
    return (BValue) BTypeSpec.make( moduleName + ":" + typeName ).getInstance();
  }
}
