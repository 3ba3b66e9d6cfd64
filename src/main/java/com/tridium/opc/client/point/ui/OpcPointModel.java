/*
 * Defines the database side of the OPC point manager: which point types can be created, how a new
 * point is built, and which columns show each point. Any new control point gets an OPC proxy
 * extension before it is returned. The column fields are assigned as a side effect of makeColumns
 * and are read by OpcPointLearn.toRow to place discovered values into edit-row cells, so they stay
 * null until makeColumns has run.
 */
package com.tridium.opc.client.point.ui;

import com.tridium.opc.client.point.BOpcProxyExt;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.control.BStringWritable;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class OpcPointModel
    extends PointModel
{
  public OpcPointModel(BOpcPointManager manager)
  {
    super(manager);
  }

  /**
   * These package fields hold the same column objects placed in the table, so the learn side can
   * address specific cells of an edit row.
   */
  MgrColumn datatype;
  MgrColumn deviceFacets;
  MgrColumn enabled;
  MgrColumn facets;
  MgrColumn id;
  MgrColumn name;
  MgrColumn type;

  @Override
  public MgrTypeInfo[] getNewTypes()
  {
    return new MgrTypeInfo[]
    {
      MgrTypeInfo.make(BBooleanPoint.TYPE),
      MgrTypeInfo.make(BBooleanWritable.TYPE),
      MgrTypeInfo.make(BNumericPoint.TYPE),
      MgrTypeInfo.make(BNumericWritable.TYPE),
      MgrTypeInfo.make(BStringPoint.TYPE),
      MgrTypeInfo.make(BStringWritable.TYPE)
    };
  }

  /**
   * Only control points get a fresh BOpcProxyExt; any other instance is returned unchanged.
   */
  public final BComponent newInstance(MgrTypeInfo type)
    throws Exception
  {
    BComponent ret = type.newInstance();
    if (ret instanceof BControlPoint)
    {
      ( (BControlPoint) ret).setProxyExt(new BOpcProxyExt());
    }
    return ret;
  }

  protected MgrColumn[] makeColumns()
  {
    // The header text of the ToString column is looked up under the key toString in the lexicon
    // for BComponent.
    Lexicon lex = Lexicon.make(BComponent.class);
    String toString = lex.getText("toString");
    // Most PropPath columns read through the point's proxy extension. For example, id follows
    // proxyExt, then BOpcProxyExt.id, while facets is read directly from the point. The trailing
    // integer of each column is its flag value. Assigning fields inline keeps them identical to
    // the columns in this array.
    return new MgrColumn[]
        {
        // generic component
        name = new MgrColumn.Name(),
        type = new MgrColumn.Type(),
        new MgrColumn.ToString(toString, 0),
        // point
        id = new MgrColumn.PropPath(new Property[]
                                    {BControlPoint.proxyExt, BOpcProxyExt.id},
                                    1),
        new MgrColumn.PropPath(new Property[]
                               {BControlPoint.proxyExt,BProxyExt.faultCause},
                               0),
        new MgrColumn.PropPath(new Property[]
                                    {BControlPoint.proxyExt, BOpcProxyExt.opcQuality},
                                    0),
        new MgrColumn.PropPath(new Property[]
                                    {BControlPoint.proxyExt, BOpcProxyExt.opcQualitySubcode},
                                    0),
        new MgrColumn.PropPath(new Property[]
                                    {BControlPoint.proxyExt, BOpcProxyExt.serverHandle},
                                    0),
        
        new MgrColumn.PropPath(new Property[]
                               {BControlPoint.proxyExt,BProxyExt.conversion},
                               3),
        new MgrColumn.PropPath(new Property[]
                               {BControlPoint.proxyExt,BProxyExt.tuningPolicyName},
                               3),
        datatype = new MgrColumn.PropPath(new Property[]
                                          {BControlPoint.proxyExt,
                                          BOpcProxyExt.opcDataType},
                                          3),
        enabled = new MgrColumn.PropPath(new Property[]
                               {BControlPoint.proxyExt,BProxyExt.enabled},
                               3),
        facets = new MgrColumn.PropPath(new Property[]{BControlPoint.facets},
                                        3),
        deviceFacets = new MgrColumn.PropPath(new Property[]
                                              {BControlPoint.proxyExt,BProxyExt.deviceFacets},
                                              3),
        // behavior
        new MgrColumn.Path(2),
        new MgrColumn.PropPath(new Property[]
                               {BControlPoint.proxyExt, BOpcProxyExt.mode},
                               2),
        new MgrColumn.PropPath(new Property[]
                               {BControlPoint.proxyExt, BOpcProxyExt.opcReadTime},
                               2),
        new MgrColumn.PropPath(new Property[]
                               {BControlPoint.proxyExt, BProxyExt.readValue},
                               2),
        new MgrColumn.PropPath(new Property[]
                                             {BControlPoint.proxyExt, BProxyExt.writeValue},
                                             2),
		new MgrColumn.PropPath(new Property[]
		              {BControlPoint.proxyExt, BOpcProxyExt.opcLimit},
		            2)
        	
        };
  }
}
