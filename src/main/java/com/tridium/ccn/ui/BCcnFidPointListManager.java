package com.tridium.ccn.ui;

import com.tridium.ccn.components.BCcnPointEntry;
import com.tridium.ccn.components.BCcnPointList;
import com.tridium.ccn.job.BCcnLearnFidPointsJob;
import com.tridium.ccn.point.BCcnNonForcableProxy;
import com.tridium.ccn.point.BCcnProxyExt;
import com.tridium.ccn.tables.BCcnFidTable;
import com.tridium.ccn.util.CcnEnumsUtil;
import com.tridium.ccn.util.CcnRspPicPocUtil;
import com.tridium.ccn.util.CcnUtil;

import java.util.Vector;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.control.BStringWritable;
import javax.baja.driver.BDevice;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.ui.point.BPointManager;
import javax.baja.driver.ui.point.PointController;
import javax.baja.driver.ui.point.PointState;
import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.space.Mark;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.FolderController;

@NiagaraType(
        agent = @AgentOn(
                types = {"ccn:CcnFidTableWithTimeSchedule", "ccn:CcnFidTable"},
                requiredPermissions = "r"))
public class BCcnFidPointListManager extends BPointManager
{
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BCcnFidPointListManager.class);

  /*
   Keeps the "all descendants" selection across manager reloads
  */
  static class TridiumCCNFidPointState extends PointState
  {
    boolean isAllDescendants;
    MgrController controller;

    protected void restoreForType(BAbstractManager mgr)
    {
      MgrController mgrControl = null;
      if (mgr.getController() instanceof FolderController)
      {
        mgrControl = mgr.getController();
        ((FolderController) mgrControl).allDescendants.setSelected(isAllDescendants);
      }
      else if (mgr.getController() instanceof PointController)
      {
        mgrControl = mgr.getController();
        ((PointController) mgrControl).allDescendants.setSelected(isAllDescendants);
      }
    }

    protected void saveForType(BAbstractManager mgr)
    {
      MgrController mgrControl = null;
      if (mgr.getController() instanceof FolderController)
      {
        mgrControl = mgr.getController();
        isAllDescendants = ((FolderController) mgrControl).allDescendants.isSelected();
      }
      else if (mgr.getController() instanceof PointController)
      {
        mgrControl = mgr.getController();
        isAllDescendants = ((PointController) mgrControl).allDescendants.isSelected();
      }
    }
  }

  private static final BImage pointIconImg = BImage.make(BIcon.std("object.png"));

  /*
   Point Manager Controller
  */
  class TridiumCCNFidPointListController extends MgrController
  {
    /**
     * Constructor
     */
    TridiumCCNFidPointListController(BPointManager source)
    {
      super(source);
    }

    //Used to discover points
    @Override
    public CommandArtifact doDiscover(Context cx) throws Exception
    {
      super.doDiscover(cx);
      //Retrieving learn points
      BCcnPointEntry[] learnedPoints = (BCcnPointEntry[]) getFidTable().getPointList().getChildren(BCcnPointEntry.class);
      if (learnedPoints.length > 0)
      {
        getFidTable().getPointList().removeAll();
      }
      BCcnFidTable ccnFidTable = getFidTable();
      if (ccnFidTable == null)
      {
        throw new Exception("Network null, can not discover devices");
      }
      discover.setEnabled(false);
      BOrd ordToPointListJob = ccnFidTable.submitFidPointDiscoveryJob();
      getLearn().setJob(ordToPointListJob);
      return null;
    }

    /*
    Override for do ADD action
   */
    public CommandArtifact doAdd(Object[] discovery, Context cx) throws Exception
    {

      Object[] disSelRows = getLearnTable().getSelectedObjects();
      BCcnPointEntry[] createPointList = null;
      BCcnPointList pointList = null;
      int notExistPointCOunt = 0;
      Vector<BCcnPointEntry> vec = new Vector<BCcnPointEntry>(0);
      for (int i = 0; i < disSelRows.length; i++)
      {
        boolean isExisting = false;
        if (getLearn().getExisting(disSelRows[i]) != null)
        {
          isExisting = true;
        }
        if (!isExisting)
        {
          notExistPointCOunt++;
          vec.addElement((BCcnPointEntry) discovery[i]);
        }
      }

      //Now create points from rows created above
      createPointList = new BCcnPointEntry[vec.size()];
      vec.copyInto(createPointList);
      pointList = new BCcnPointList(createPointList);
      BCcnFidTable table = getFidTable();
      if (table == null)
      {
        throw new Exception("Table is null, can not add points");
      }
      if (pointList.getPointList().length > 0)
      {
        BOrd ordToAddPointsJob = table.submitAddFidPointsJob(pointList);
        getLearn().setJob(ordToAddPointsJob);
      }
      else
      {
        BDialog.message(null, "The selected point/s are already added to station database");
      }
      return null;
    }

    @Override
    public void cellDoubleClicked(BMgrTable table, BMouseEvent event,
                                  int row, int col)
    {
      super.cellDoubleClicked(table, event, row, col);
    }

    //Over ride for Mgr commands
    @Override
    public void updateCommands()
    {
      super.updateCommands();
    }


  }

  /*
 Model for the points in the table
*/
  class TridiumCCNFidPointListModel extends MgrModel
  {
    TridiumCCNFidPointListModel(BPointManager source)
    {
      super(source);
    }

    public TridiumCCNFidPointListModel(BCcnPointEntry[] initList)
    {
      super(null);
    }

    protected MgrColumn[] makeColumns()
    {
      // these table types use the default columns
      if (getFidTable().getTableType() == 17
              || getFidTable().getTableType() == 18
              || getFidTable().getTableType() == 1281)
      {
        return cols;
      }
      else
      {
        MgrColumn colPointName = new MgrColumn.PropPath(
                new Property[]{BControlPoint.proxyExt,
                        BCcnProxyExt.fieldName}, 4);
        MgrColumn colDetail = new MgrColumn.PropPath(
                new Property[]{BControlPoint.proxyExt,
                        BCcnProxyExt.description}, 4);
        MgrColumn colUnits = new MgrColumn.PropPath(
                new Property[]{BControlPoint.proxyExt,
                        BCcnProxyExt.unitsEnum}, 4);
        MgrColumn colStatus = new MgrColumn.PropPath(
                new Property[]{BControlPoint.proxyExt,
                        BCcnProxyExt.fieldStatus}, 2);
        MgrColumn colForceLevel = new MgrColumn.PropPath(
                new Property[]{BControlPoint.proxyExt,
                        BCcnProxyExt.forceLevel}, 2);

        MgrColumn[] newcols = new MgrColumn[]{
                colName,
                colDetail,
                colToString,
                colUnits,
                colStatus,
                colForceLevel,
                colPointName
        };
        return newcols;
      }
    }

    public MgrTypeInfo[] getNewTypes()
    {
      return new MgrTypeInfo[]{
              MgrTypeInfo.make(BBooleanPoint.TYPE),
              MgrTypeInfo.make(BBooleanWritable.TYPE),
              MgrTypeInfo.make(BEnumPoint.TYPE),
              MgrTypeInfo.make(BEnumWritable.TYPE),
              MgrTypeInfo.make(BNumericPoint.TYPE),
              MgrTypeInfo.make(BNumericWritable.TYPE),
              MgrTypeInfo.make(BStringPoint.TYPE),
              MgrTypeInfo.make(BStringWritable.TYPE)
      };
    }

    public BComponent newInstance(MgrTypeInfo type) throws Exception
    {
      // Instantiate type as a Control Point
      BControlPoint pt = (BControlPoint) type.newInstance();
      BStatusValue statusVal = pt.getStatusValue();
      //Set Non Forceable proxy
      if (statusVal instanceof BStatusNumeric)
      {
        pt.setProxyExt(new BCcnNonForcableProxy());
      }
      else if (statusVal instanceof BStatusBoolean)
      {
        pt.setProxyExt(new BCcnNonForcableProxy());
      }
      else if (statusVal instanceof BStatusEnum)
      {
        pt.setProxyExt(new BCcnNonForcableProxy());
      }
      else if (statusVal instanceof BStatusString)
      {
        pt.setProxyExt(new BCcnNonForcableProxy());
      }

      return pt;
    }

    public CommandArtifact addInstances(MgrEditRow[] rows, Context cx)
            throws Exception
    {
      String[] names = new String[rows.length];
      BComponent[] values = new BComponent[rows.length];

      //-- verify point names
      for (int i = 0; i < rows.length; i++)
      {
        names[i] = rows[i].getName();
        values[i] = rows[i].getTarget();

        if (names[i] != null)
        {
          String strTemp = SlotPath.unescape(names[i]);
          if (strTemp.trim().length() != 0)
            names[i] = strTemp;
          if (strTemp == "" || strTemp.trim().length() == 0)
          {
            BDialog.error(getManager(),"The point name should not be NULL");
            return null;
          }
          if (!Character.isLetter(strTemp.charAt(0)))
          {
            BDialog.error(getManager(),"The point name should start with a letter");
            return null;
          }
        }
      }
      Mark mark = new Mark(values, names);
      BComponent container = rows[0].getEdit().getAddContainer();
      mark.moveTo(container, null);

      return null;
    }
  }

  class TridiumCCNFidPointListLearn extends MgrLearn
  {

    /*----------------------------------------------------------------------
     * Construction
     *----------------------------------------------------------------------*/

    TridiumCCNFidPointListLearn(BPointManager source)
    {
      super(source);
    }


    /*----------------------------------------------------------------------
     * Overrides
     *----------------------------------------------------------------------*/

    protected MgrColumn[] makeColumns()
    {
      return new MgrColumn[]{

              new MgrColumn.Prop(BCcnPointEntry.fieldName),
              new MgrColumn.Prop(BCcnPointEntry.valueBlock, 2),
              new MgrColumn.Prop(BCcnPointEntry.description, 2)
      };
    }

    /**
     * Given the discovery data object, determine the corresponding target
     * types that make sense.  The format of the discovery data is
     * determined by the related MgrLearn implementation.
     */
    public MgrTypeInfo[] toTypes(Object discovery)
    {
      try
      {
        BCcnPointEntry learnEntry = (BCcnPointEntry) discovery;
        BCcnFidTable fidTable = getFidTable();
        Type type = null;
        //Select proper type
        if (learnEntry.getForceableFlag())
        {
          switch (CcnUtil.getControlPointType(learnEntry))
          {
            case 9:
              type = BStringWritable.TYPE;
              break;
            case 18:
              type = BStringPoint.TYPE;
              break;
            case 5:
              type = BBooleanWritable.TYPE;
              break;
            case 14:
              type = BBooleanPoint.TYPE;
              break;
            case 1:
              type = BNumericWritable.TYPE;
              break;
            case 2:
              type = BNumericWritable.TYPE;
              break;
            case 11:
              type = BNumericPoint.TYPE;
              break;
            case 10:
              type = BNumericPoint.TYPE;
              break;
            default:
              type = null;
              break;
          }
        }
        else if (fidTable.isConfigurationType() || fidTable.isSetpointType())
        {
          switch (CcnUtil.getControlPointType(learnEntry))
          {
            case 9:
              type = BStringWritable.TYPE;
              break;
            case 18:
              type = BStringPoint.TYPE;
              break;
            case 5:
              type = BBooleanWritable.TYPE;
              break;
            case 14:
              type = BBooleanPoint.TYPE;
              break;
            case 1:
              type = BNumericWritable.TYPE;
              break;
            case 2:
              type = BNumericWritable.TYPE;
              break;
            case 11:
              type = BNumericPoint.TYPE;
              break;
            case 10:
              type = BNumericPoint.TYPE;
              break;
            default:
              type = null;
              break;
          }
        }
        else
        {
          switch (CcnUtil.getControlPointType(learnEntry))
          {
            case 9:
              type = BStringPoint.TYPE;
              break;
            case 18:
              type = BStringPoint.TYPE;
              break;
            case 5:
              type = BBooleanPoint.TYPE;
              break;
            case 14:
              type = BBooleanPoint.TYPE;
              break;
            case 1:
              type = BNumericPoint.TYPE;
              break;
            case 2:
              type = BNumericPoint.TYPE;
              break;
            case 11:
              type = BNumericPoint.TYPE;
              break;
            case 10:
              type = BNumericPoint.TYPE;
              break;
            default:
              type = null;
              break;
          }
        }
        if (type == null)
        {
          return null;
        }
        return MgrTypeInfo.makeArray(new TypeInfo[]{type.getTypeInfo()});
      }
      catch (Exception e)
      {
        ccnLog.error("Exception occurred while getting point type", e);
        return null;
      }
    }


    /**
     * Utility method to load one row with the custom fields.
     */
    public void toRow(Object discovery, MgrEditRow row)
    {
      try
      {
        BCcnPointEntry learnEntry = (BCcnPointEntry) discovery;
        learnEntry.lease();
        BControlPoint pt = (BControlPoint) row.getTarget();
        BCcnProxyExt proxy = (BCcnProxyExt) pt.getProxyExt();
        proxy.setFieldIndex(learnEntry.getFieldIndex());
        proxy.setFieldName(learnEntry.getFieldName());
        proxy.setPointDataType(learnEntry.getPointDataType());
        proxy.setDataTypeEnum(learnEntry.getDataTypeEnum());
        proxy.setDisplayType(learnEntry.getDisplayType());
        proxy.setDisplayDigits(learnEntry.getDisplayDigits());
        proxy.setFieldByteCount(learnEntry.getFieldByteCount());
        proxy.setDiscreteTextOffset(learnEntry.getDiscreteTextOffset());
        proxy.setConfigFlags(learnEntry.getConfigFlags());
        proxy.setUnits(learnEntry.getUnits());
        proxy.setUnitsEnum(learnEntry.getUnitsEnum());
        proxy.setValueBlock(learnEntry.getValueBlock());
        proxy.setValueBlockOffset(learnEntry.getValueBlockOffset());
        proxy.setFieldStatus(learnEntry.getAlrmStatus().getTag());
        proxy.setForceLevel(CcnEnumsUtil.setProperForceLevel(learnEntry.getForceLevel().getTag()));
        proxy.setHiLimit(learnEntry.getHiLimit());
        proxy.setHiLimitBlock(learnEntry.getHiLimitBlock());
        proxy.setHiLimitBlockOffset(learnEntry.getHiLimitBlockOffset());
        proxy.setLoLimit(learnEntry.getLoLimit());
        proxy.setLoLimitBlock(learnEntry.getLoLimitBlock());
        proxy.setLoLimitBlockOffset(learnEntry.getLoLimitBlockOffset());
        proxy.setVariableNo(learnEntry.getVariableNo());
        proxy.setDescription(learnEntry.getDescription());
        proxy.setForceableFlag(learnEntry.getForceableFlag());
        row.setDefaultName(learnEntry.getFieldName());
        String alarmStatus = "";

        if (learnEntry.getAlrmStatus().getTag().equalsIgnoreCase("normal"))
        {
          alarmStatus = "";
        }
        else if (learnEntry.getAlrmStatus().getTag().equalsIgnoreCase("HardwareCommError"))
        {
          alarmStatus = "COMM...";
        }
        else
        {
          alarmStatus = learnEntry.getAlrmStatus().getTag();
        }


        String pointStatus = "";
        if ((learnEntry.getConfigFlags() & 128) == 128)
        {
          if (learnEntry.getPointValue().trim().equalsIgnoreCase("1"))
          {
            pointStatus += "   [" + CcnRspPicPocUtil.getActiveText(learnEntry.getDiscreteTextOffset()) + "]";
          }
          else
          {
            pointStatus += "   [" + CcnRspPicPocUtil.getInActiveText(learnEntry.getDiscreteTextOffset()) + "]";
          }
        }
        else
        {
          pointStatus = learnEntry.getPointValue();
        }
      }
      catch (Exception e)
      {
        ccnLog.error("Exception occurred while creating row", e);
      }
    }

    /**
     * Callback when a LearnJob has completed its discovery.
     */
    @Override
    public void jobComplete(BJob job)
    {
      super.jobComplete(job);
      if (job instanceof BCcnLearnFidPointsJob)
        updateLearnData();
    }

    /**
     * Return true if the discovered item has a corresponding
     * component already.
     */
    public final boolean isExisting(Object discovered, BComponent component)
    {
      if (!(component instanceof BControlPoint))
      {
        return false;
      }
      BCcnPointEntry learnedPoint = (BCcnPointEntry) discovered;
      BControlPoint point = (BControlPoint) component;
      if (!(point.getProxyExt() instanceof BCcnProxyExt))
      {
        return false;
      }

      BCcnProxyExt proxyExt = (BCcnProxyExt) point.getProxyExt();
      boolean exists = false;
      if (learnedPoint.getFieldName().equalsIgnoreCase(proxyExt.getFieldName())
              && learnedPoint.getValueBlock() == proxyExt.getValueBlock()
              && learnedPoint.getFieldIndex() == proxyExt.getFieldIndex())
      {
        exists = true;
      }
      return exists;
    }

    public final BImage getIcon(Object d)
    {
      return pointIconImg;
    }

  }

  /*
 Returns the FID table being managed, or null
*/
  public BCcnFidTable getFidTable()
  {
    BObject ol = (BObject) getCurrentValue();
    if (ol instanceof BCcnFidTable)
    {
      return (BCcnFidTable) ol;
    }
    return null;
  }

  @Override
  public void doLoadValue(BObject obj, Context cx)
  {
    super.doLoadValue(obj, cx);
    updateLearnData();
  }

  void updateLearnData()
  {
    try
    {
      BControlPoint[] points = (BControlPoint[]) getFidTable().getChildren(BControlPoint.class);
      if (points != null)
      {
        for (int i = 0; i < points.length; i++)
        {
          if (points[i].getProxyExt() instanceof BCcnProxyExt)
          {
            points[i].lease(2, 500);
          }
        }
      }

      BCcnPointEntry[] ccnPoints = (BCcnPointEntry[]) getFidTable().getPointList().getChildren(BCcnPointEntry.class);
      if (ccnPoints != null && ccnPoints.length > 0)
      {
        getLearn().updateRoots(ccnPoints);
      }
    }
    catch (Exception e)
    {
    }
  }

  protected MgrModel makeModel()
  {
    return new TridiumCCNFidPointListModel(this);
  }

  protected MgrController makeController()
  {
    return new TridiumCCNFidPointListController(this);
  }

  protected MgrLearn makeLearn()
  {
    return new TridiumCCNFidPointListLearn(this);
  }

  protected MgrState makeState()
  {
    return new TridiumCCNFidPointState();
  }


  private static final Log ccnLog = Log.getLog("CCNNetworkLog");


  // This will add columns that are specific for this Manager

  MgrColumn colPath = new MgrColumn.Path(2);
  MgrColumn colName = new MgrColumn.Name();
  MgrColumn colType = new MgrColumn.Type();
  MgrColumn colTuning = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt,
          BProxyExt.tuningPolicyName}, 1);
  MgrColumn colToString = new MgrColumn.ToString("Out", 0);
  MgrColumn colEnabled = new MgrColumn.Prop(BDevice.enabled, 3);
  MgrColumn colHealth = new MgrColumn.Prop(BDevice.health, 0);
  MgrColumn colPointName = new MgrColumn.PropPath(
          new Property[]{BControlPoint.proxyExt,
                  BCcnProxyExt.fieldName}, 4);
  MgrColumn colDetail = new MgrColumn.PropPath(
                  new Property[]{BControlPoint.proxyExt,
                          BCcnProxyExt.description}, 4);
  MgrColumn colUnits = new MgrColumn.PropPath(
                  new Property[]{BControlPoint.proxyExt,
                          BCcnProxyExt.unitsEnum}, 4);
  MgrColumn colStatus = new MgrColumn.PropPath(
                  new Property[]{BControlPoint.proxyExt,
                          BCcnProxyExt.fieldStatus}, 4);
  MgrColumn colForceLevel = new MgrColumn.PropPath(
                  new Property[]{BControlPoint.proxyExt,
                          BCcnProxyExt.forceLevel}, 4);
  MgrColumn[] cols = new MgrColumn[]{
          colName,
          colDetail,
          colToString,
          colUnits,
          colStatus,
          colForceLevel,
          colPointName,
          colTuning
  };

  // private fields
  BCcnPointEntry learnEntry;

}
