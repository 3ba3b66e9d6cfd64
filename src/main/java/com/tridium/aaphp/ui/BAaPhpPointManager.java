package com.tridium.aaphp.ui;

import com.tridium.aaphp.point.BAaPhpProxyExt;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.ui.point.BPointManager;
import javax.baja.driver.ui.point.PointController;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;

/**
 * The <code>BAaPhpPointManager</code> is the manager for
 * all proxy points.
 * 
 */

@NiagaraType
public abstract class BAaPhpPointManager
  extends BPointManager
{
  //region Platform
  /*+ ------------------------------------------------------------
      BEGIN BAJA AUTO GENERATED CODE
      ------------------------------------------------------------
    +*/
//@formatter:off


  @Generated @Override
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BAaPhpPointManager.class);


//@formatter:on
  /*+ ------------------------------------------------------------
      END AUTO GENERATED CODE
      ------------------------------------------------------------
    +*/
  //endregion Platform

  ////////////////////////////////////////////////////////////////
  // Construction
  ////////////////////////////////////////////////////////////////

  /**
   * Default constructor.
   */
  public BAaPhpPointManager()
  {
  }

  // Methods
  ////////////////////////////////////////////////////////////////

  @Override
  protected MgrModel makeModel()
  {
    return new Model(this);
  }

  @Override
  protected MgrController makeController()
  {
    return new Controller(this);
  }

  ///////////////////////////////////////////////////////////////
  // Helper Classes
  ///////////////////////////////////////////////////////////////

  /**
   * MgrModel specialization for the BAaPhpPointManager.
   */
  class Model
    extends PointModel
  {
    protected Model(BPointManager manager)
    {
      super(manager);
    }

    @Override
    protected MgrColumn[] makeColumns()
    {
      return cols;
    }

    @Override
    public int getSubscribeDepth()
    {
      return 3;
    }
  }

  /**
   * MgrController specialization for the BAaPhpPointManager.
   */
  class Controller
    extends PointController
  {
    Controller(BPointManager mgr)
    {
      super(mgr);
    }
  }

  /**
   * Helps with lexicon.
   */
  static Lexicon lex = Lexicon.make(BAaPhpDeviceManager.class);

  ///////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////

  MgrColumn colPath = new MgrColumn.Path(2);
  MgrColumn colName = new MgrColumn.Name();
  MgrColumn colType = new MgrColumn.Type();
  MgrColumn colToString = new MgrColumn.ToString("Out", 0);
  MgrColumn colEnabled = new MgrColumn.PropPath(new Property[] {BControlPoint.proxyExt, BProxyExt.enabled}, 3);
  MgrColumn colFacets = new MgrColumn.PropPath(new Property[] {BControlPoint.facets}, 3);
  MgrColumn colTuning = new MgrColumn.PropPath(new Property[] {BControlPoint.proxyExt, BProxyExt.tuningPolicyName}, 1);
  MgrColumn colDeviceFacets = new MgrColumn.PropPath(new Property[] {BControlPoint.proxyExt, BProxyExt.deviceFacets}, 3);
  MgrColumn colConversion = new MgrColumn.PropPath(new Property[] {BControlPoint.proxyExt, BProxyExt.conversion}, 3);
  MgrColumn colFaultCause = new MgrColumn.PropPath(new Property[] {BControlPoint.proxyExt, BProxyExt.faultCause}, 2);
  MgrColumn colReadValue = new MgrColumn.PropPath(new Property[] {BControlPoint.proxyExt, BProxyExt.readValue}, 2);
  MgrColumn colWriteValue = new MgrColumn.PropPath(new Property[] {BControlPoint.proxyExt, BProxyExt.writeValue}, 2);

  MgrColumn colAaPhpOrd = new MgrColumn.PropPath(new Property[] {BControlPoint.proxyExt, BAaPhpProxyExt.aaPhpOrd}, 1);

  MgrColumn[] cols = {colPath, colName, colType, colToString, colAaPhpOrd, colEnabled, colFacets, colTuning, colDeviceFacets, colConversion, colFaultCause, colReadValue,
    colWriteValue};
}
