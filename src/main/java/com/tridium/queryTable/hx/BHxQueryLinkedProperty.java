package com.tridium.queryTable.hx;

import com.tridium.queryTable.TypeSpecPath;
import com.tridium.smartTableHx.BHxSmartTableView;
import com.tridium.smartTableHx.SmartCommand;
import com.tridium.smartTableHx.TableContents;

import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BQuery;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.LexiconModule;

@NiagaraType
@NiagaraSingleton
public class BHxQueryLinkedProperty
    extends BHxSmartTableView
{

/*@ Generated @*/

  @Generated
  public static final BHxQueryLinkedProperty INSTANCE = new BHxQueryLinkedProperty();

  @Generated
  public Type getType() { return TYPE; }
 @Generated
  public static final Type TYPE = Sys.loadType(BHxQueryLinkedProperty.class);

/*@ Generated @*/

  protected BHxQueryLinkedProperty()
  {
  }


  public void write(HxOp op)
    throws Exception
  {
    super.write(op);
  }

  public void writeTableHeader(HxOp op)
    throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();
    out.w("<th>").safe(lex.getText("linkedProperty", op)).w("</th>");
  }

  public static TypeSpecPath getLinkedTypeSpecPath(HxOp op)
  {
    String[] propNames = SmartCommand.getSelectionList( op );
    if (propNames==null || propNames.length == 0)
      return null;

    // prefix in front of the encoded path
    String match = "linkedProperty.";

    int index = propNames[0].indexOf(match);

    // strip everything up to and including the prefix
    String propName = propNames[0].substring(index+match.length());

    // convert it from a string to a TypeSpecPath
    TypeSpecPath typeSpecPath = TypeSpecPath.decodeFromString(propName.toString());

    return typeSpecPath;
  }

  public TableContents writeContents(HxOp op)
      throws Exception
  {
    TableContents contents = new TableContents(op.scope("records"));

    BQuery working = (BQuery)op.getRequest().getSession().getAttribute("working");
    Object o = working.get("working_prop");
    if( o == null )
      return contents;

    TypeSpecPath typeSpecPath = TypeSpecPath.decodeFromString(o.toString());

    if(typeSpecPath == null)
      return contents;

    BTypeSpec typeSpec = typeSpecPath.typeSpec;
    BObject instance = typeSpec.getInstance();

    if (instance instanceof BSimple)
      return contents;

    BComplex complex = (BComplex)instance;

    Property[] props = complex.getPropertiesArray();

    TypeSpecPath tsp;
    TableContents.Tr tr;
    for ( int i=0; i<props.length; ++i )
    {
      tsp = new TypeSpecPath(props[i]);
      tr = new TableContents.Tr();
      tr.id = op.scope(tsp.encodeToString());
      tr.td.add( new TableContents.Td(tsp.toString()));
      contents.tr.add( tr );
    }

    return contents;
  }

  private final static LexiconModule lex = LexiconModule.make(BHxQueryLinkedProperty.class);


}
