package com.tridium.queryTable.hx;

import com.tridium.queryTable.BQueryTable;
import com.tridium.queryTable.QueryUtil;
import com.tridium.queryTable.TypeSpecPath;
import com.tridium.smartTableHx.BHxSmartTableView;
import com.tridium.smartTableHx.SmartCommand;
import com.tridium.smartTableHx.TableContents;

import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.query.BQuery;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.LexiconModule;

@NiagaraType
@NiagaraSingleton
public class BHxQueryProperty
    extends BHxSmartTableView
{

/*@ Generated @*/

  @Generated
  public static final BHxQueryProperty INSTANCE = new BHxQueryProperty();

  @Generated
  public Type getType() { return TYPE; }
 @Generated
  public static final Type TYPE = Sys.loadType(BHxQueryProperty.class);

/*@ Generated @*/

  protected BHxQueryProperty()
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
    out.w("<th>").safe(lex.getText("property", op)).w("</th>");
  }

  public static TypeSpecPath getTypeSpecPath(HxOp op)
  {
    String[] propNames = SmartCommand.getSelectionList( op );
    if( propNames.length == 0 )
      return null;

    String[] split = TextUtil.split(propNames[0], '.');

    // the encoded path is the last dot-separated part
    String propName = split[ split.length-1 ];

    // convert it from a string to a TypeSpecPath
    TypeSpecPath typeSpecPath = TypeSpecPath.decodeFromString(propName.toString());

    return typeSpecPath;
  }

  public TableContents writeContents(HxOp op)
      throws Exception
  {
    TableContents contents = new TableContents(op.scope("records"));

    BQueryTable queryTable = (BQueryTable)op.get();
    queryTable.getQuery();

    BQuery working = (BQuery)op.getRequest().getSession().getAttribute("working");
    Object needed = working.get("working_from");
    if( needed == null )
      return contents;

    String selection = needed.toString();

    if (selection.equals("columns"))
    {
      TypeSpecPath[] standard = QueryUtil.getStandardColumns();
      TableContents.Tr tr;
      for( int i=0; i<standard.length; ++i )
      {
        tr = new TableContents.Tr();
        tr.id = op.scope(standard[i].encodeToString());
        tr.td.add( new TableContents.Td(standard[i].toString()) );
        contents.tr.add( tr );
      }
      return contents;
    }

    BTypeSpec typeSpec = BTypeSpec.make(selection);
    if( typeSpec.getResolvedType().isAbstract() )
      return contents; // cannot create an instance from an abstract type

    BObject instance = typeSpec.getInstance();
    if( instance instanceof BComplex )
    {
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
    }

    return contents;
  }


  private final static LexiconModule lex = LexiconModule.make(BHxQueryProperty.class);

}
