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

@NiagaraType

public class BOrigSimpleConverter extends BObject implements BIBogElementConverter {

  @Generated
  public static final Type TYPE = Sys.loadType(BOrigSimpleConverter.class);

  @Override
  @Generated
  public Type getType() { return TYPE; }

  private static final List<String> convertTypes = new ArrayList<>();

  static
  {
    convertTypes.add("oldMig:OrigSimple");
  }

  public List<String> getConvertTypes()
  {
    return convertTypes;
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
    return (BValue) BTypeSpec.make( "propMigration:OrigSimple" ).getInstance();
  }

  /**
   * Takes old fully-qualified type name and translates it to the new fully-qualified
   * type name. An upgrade tool could conceivably instantiate copies of both the old
   * and new complex type, and then copy old slot values over to the new instance.
   *
   * @param typeSpecName The old typeName to migrate to:
   */
  public String newTypeSpec(String typeSpecName)
  {
    // the new type name is used to instantiate new objects. this function might also
    // get called to help with naming of the converters while processing the ord
    // translation.
    if( typeSpecName.equals( "oldMig:OrigSimple" ) ) return "propMigration:OrigSimple";
    return typeSpecName;
  }
}
