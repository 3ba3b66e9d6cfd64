package com.tridium.ccn.ui;

import com.tridium.ccn.components.BCcnPointEntry;
import com.tridium.ccn.components.BCcnPointList;
import com.tridium.ccn.job.BCcnLearnPICPointsJob;
import com.tridium.ccn.point.BCcnNonForcableProxy;
import com.tridium.ccn.point.BCcnProxyExt;
import com.tridium.ccn.tables.BCcnPicTable;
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

/**
 * The CCN Point List Manager implementation of the MgrEditor for the CCN Pic
 * Table.
 */
@NiagaraType(
  agent = @AgentOn(types= {"ccn:CcnPicTable"}, requiredPermissions = "r")
)
public class BCcnPointListManager
  extends BPointManager
{

//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
/*@ $com.tridium.ccn.ui.BCcnPointListManager(2979906276)1.0$ @*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnPointListManager.class);

//@formatter:on
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  // accessor for current pic table value
  public BCcnPicTable getPicTable()
  {
    BObject owner = getCurrentValue();
    if(owner instanceof BCcnPicTable)
      return (BCcnPicTable) owner;    
    return null;
  }

  @Override
  public void doLoadValue(BObject obj, Context cx)
  {
    super.doLoadValue(obj,cx);
    updateLearnData();
  }

  void updateLearnData()
  {
    try{
      BControlPoint[] points = (BControlPoint[])getPicTable().getChildren(BControlPoint.class);
      if(points != null){
        for(int i=0;i<points.length;i++)   {
          if(points[i].getProxyExt() instanceof BCcnProxyExt){
            points[i].lease(2,500L);
          }
        }
      }
      BCcnPointEntry[] ccnDataPoints =
      (BCcnPointEntry[])getPicTable().getPointList().getChildren(BCcnPointEntry.class);

      if(ccnDataPoints != null && ccnDataPoints.length > 0){
        getLearn().updateRoots(ccnDataPoints);
      }
    }catch(Exception e){}
  }

  ///////////////////////////////////////////////////////////////
  // Model
  ///////////////////////////////////////////////////////////////

  /**
   * The model implementation of the manager.
   */
  protected MgrModel makeModel()
  {
    return new TridiumCCNPointListModel(this);
  }

  /**
   * The controller implementation of the manager.
   */
  protected MgrController makeController()
  {
    return new TridiumCCNPointListController(this);
  }

  /**
   * Learn implementation for the manager.
   */
  protected MgrLearn makeLearn()
  {
    return new TridiumCCNPointListLearn(this);
  }

  /**
   * the manager - client side support.
   */
  protected MgrState makeState()
  {
    return new TridiumCCNPointState();
  }

  class TridiumCCNPointListModel extends MgrModel
  {
    TridiumCCNPointListModel(BPointManager manager)
    {
      super(manager);
    }

    public TridiumCCNPointListModel(BCcnPointEntry[] _initList)
    {
      super(null);
    }

    protected MgrColumn[] makeColumns()
    {
      if ((getPicTable().getTableType() == 17)
          || (getPicTable().getTableType() == 18)
          || (getPicTable().getTableType() == 1281))
      {
        return cols;
      }
      else
      {
        MgrColumn colPointName = new MgrColumn.PropPath(new Property[] {
            BControlPoint.proxyExt, BCcnProxyExt.fieldName },
            4);
        MgrColumn colDetail =
            new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,
                BCcnProxyExt.description }, 4);
        MgrColumn colUnits =
            new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,
                BCcnProxyExt.unitsEnum }, 4);
        MgrColumn colStatus =
            new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,
                BCcnProxyExt.fieldStatus }, 2);
        MgrColumn colForceLevel =
            new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,
                BCcnProxyExt.forceLevel }, 2);	    
        MgrColumn[] newcols = { colName, colDetail, colToString, colUnits,
            colStatus, colForceLevel, colPointName };
        return newcols;
      }
    }

    public MgrTypeInfo[] getNewTypes()
    {
      return new MgrTypeInfo[] { 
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

    public BComponent newInstance(MgrTypeInfo type)
        throws Exception
    {
      BControlPoint pt = (BControlPoint) type.newInstance();
      BStatusValue statusVal = pt.getStatusValue();
      if(statusVal instanceof BStatusNumeric){
        pt.setProxyExt(new BCcnNonForcableProxy());
      } else if(statusVal instanceof BStatusBoolean){
        pt.setProxyExt(new BCcnNonForcableProxy());
      } else if(statusVal instanceof BStatusEnum){
        pt.setProxyExt(new BCcnNonForcableProxy());
      } else if(statusVal instanceof BStatusString){
        pt.setProxyExt(new BCcnNonForcableProxy());
      }
      return pt;
    }

    /**
     * Add all the new rows as points to the device.
     */
    public CommandArtifact addInstances(MgrEditRow[] rows, Context cx)
        throws Exception
    {
      String[] names = new String[rows.length];
      BComponent[] values = new BComponent[rows.length];

      // get names
      for (int i = 0; i < rows.length; ++i) {
        names[i] = rows[i].getName();
        values[i] = rows[i].getTarget();

        //validate point name
        if (names[i] != null)
        {
          String strTemp = SlotPath.unescape(names[i]);
          if (strTemp.trim().length() != 0)
          {
            names[i] = strTemp;
          }

          if (strTemp == "" || strTemp.trim().length() == 0)
          {
            BDialog.error(getManager(), "The point name should not be NULL");
            return null;
          }

          if (Character.isLetter(strTemp.charAt(0)) == false)
          {
            BDialog.error(getManager(),
                "The point name should start with a letter");
            return null;
          }
        }
      }

      // start the mark move transaction
      Mark mark = new Mark(values, names);
      BComponent container = rows[0].getEdit().getAddContainer();
      mark.moveTo(container, null);
      return null;
    }
  }

  class TridiumCCNPointListLearn
    extends MgrLearn
  {
    TridiumCCNPointListLearn(BPointManager manager)
    {
      super(manager);
    }

    public final boolean isExisting(Object discovered, BComponent component)
    {
      if(!(component instanceof BControlPoint))
        return false;

      BCcnPointEntry learnedPoint = (BCcnPointEntry)discovered;
      BControlPoint point = (BControlPoint)component;
      if(!(point.getProxyExt() instanceof BCcnProxyExt))
        return false;

      BCcnProxyExt proxyExt = (BCcnProxyExt)point.getProxyExt();

      boolean exists = false;
      if(learnedPoint.getFieldName().equalsIgnoreCase(proxyExt.getFieldName())
          && learnedPoint.getValueBlock() == proxyExt.getValueBlock()
          && learnedPoint.getFieldIndex() == proxyExt.getFieldIndex()
          )
      {
        exists = true;
      }
      return exists;
    }

    public final BImage getIcon(Object d){
      return pointIconImg;
    }

    protected MgrColumn[] makeColumns()
    {
      return new MgrColumn[] {
          new MgrColumn.Prop(BCcnPointEntry.fieldName),
          new MgrColumn.Prop(BCcnPointEntry.valueBlock,2),
          new MgrColumn.Prop(BCcnPointEntry.description,2),
      };
    }

    public MgrTypeInfo[] toTypes(Object discovery)
    {
      try {

        BCcnPointEntry learnEntry = (BCcnPointEntry)discovery;
        BCcnPicTable picTable = getPicTable();
        Type type = null;
        if(learnEntry.getForceableFlag()) {
          switch(CcnUtil.getControlPointType(learnEntry)) {
            case 1:
            case 2:
              type = BNumericWritable.TYPE;
              break;
            case 5:
              type = BBooleanWritable.TYPE;
              break;
            case 9:
              type = BStringWritable.TYPE;
              break;
            case 10:
            case 11:
              type = BNumericPoint.TYPE;
              break;
            case 14:
              type = BBooleanPoint.TYPE;
              break;
            case 18:
              type = BStringPoint.TYPE;
              break;
            default:
              break;
          }
          if(type != null)
            return MgrTypeInfo.makeArray(new TypeInfo[] {type.getTypeInfo()});
          else 
            return null;
        }
        if(picTable.isConfigurationType() || picTable.isSetpointType()){
          switch(CcnUtil.getControlPointType(learnEntry)) {
            case 1:
            case 2:
              type = BNumericWritable.TYPE;
              break;
            case 5:
              type = BBooleanWritable.TYPE;
              break;
            case 9:
              type = BStringWritable.TYPE;
              break;
            case 10:
            case 11:
              type = BNumericPoint.TYPE;
              break;
            case 14:
              type = BBooleanPoint.TYPE;
              break;
            case 18:
              type = BStringPoint.TYPE;
              break;
            default:
              break;
          }
          if(type != null)
            return MgrTypeInfo.makeArray(new TypeInfo[] {type.getTypeInfo()});
          else 
            return null;
        }
        else{
          switch(CcnUtil.getControlPointType(learnEntry)) {
            case 1:
            case 2:
            case 10:
            case 11:
              type = BNumericPoint.TYPE;
              break;
            case 5:
            case 14:
              type = BBooleanPoint.TYPE;
              break;
            case 9:
            case 18:
              type = BStringPoint.TYPE;
              break;
            default:
              break;
          }
          if (type == null) return null;

          return MgrTypeInfo.makeArray(new TypeInfo[] {type.getTypeInfo()});
        }
      }catch(Exception e){
        ccnLog.error("Exception occurred while getting point type",e);
      }
      return null;
    }

    public void toRow(Object discovery, MgrEditRow row)
    {   
      try{
        BCcnPointEntry learnEntry = (BCcnPointEntry)discovery;
        learnEntry.lease();
        BControlPoint pt = (BControlPoint)row.getTarget();
        BCcnProxyExt proxy = (BCcnProxyExt)pt.getProxyExt();
        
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
        if (learnEntry.getAlrmStatus().getTag().
            equalsIgnoreCase("normal"))
        {
          alarmStatus = "";
        }
        else if (learnEntry.getAlrmStatus().getTag().
                 equalsIgnoreCase("HardwareCommError"))
        {
          alarmStatus = "COMM...";
        }
        else 
        {
          alarmStatus = learnEntry.getAlrmStatus().getTag();
        }
        
        // binary point: resolve the active/inactive text
        if((learnEntry.getConfigFlags() & 0x80)==0x80){
          String text = "";
          if (learnEntry.getPointValue().trim().equalsIgnoreCase("1")) {
            text = CcnRspPicPocUtil.
                   getActiveText(learnEntry.getDiscreteTextOffset());
          }
          else {
            text = CcnRspPicPocUtil.
                   getInActiveText(learnEntry.getDiscreteTextOffset());
          }
        }else{
          String value = learnEntry.getPointValue();
        }
        
      }catch(Exception e){
        ccnLog.error("Exception occurred while creating row",e);
      }
    }

    @Override
    public void jobComplete(BJob job)
    {
      super.jobComplete(job);
      if(job instanceof BCcnLearnPICPointsJob){
        updateLearnData();
      }
    }
  }

  static class TridiumCCNPointState
    extends PointState
  {
    boolean isAllDescendants;
    MgrController controller;

    /**
     * Restore manager.
     */
    protected void restoreForType(BAbstractManager manager)
    {
      MgrController controller = null;
      if(manager.getController() instanceof FolderController)
      {
        controller = manager.getController();
        ((FolderController)controller).allDescendants.setSelected(
          isAllDescendants);
      }
      else if(manager.getController() instanceof PointController)
      {
        controller = manager.getController();
        ((PointController)controller).allDescendants.setSelected(
          isAllDescendants);
      }
    }

    /**
     * Save manager.
     */
    protected void saveForType(BAbstractManager manager)
    {
      MgrController controller = null;
      if(manager.getController() instanceof FolderController)
      {
        controller = manager.getController();
        isAllDescendants =
          ((FolderController)controller).allDescendants.isSelected();
      }
      else if(manager.getController() instanceof PointController)
      {
        controller = manager.getController();
        isAllDescendants =
          ((PointController)controller).allDescendants.isSelected();
      }
    }
  }

  class TridiumCCNPointListController
    extends MgrController
  {
    TridiumCCNPointListController(BPointManager mgr)
    {
      super(mgr);
    }

    @Override
    public CommandArtifact doDiscover(Context cx)
        throws Exception
    {
      super.doDiscover(cx);

      BCcnPointEntry[] learnedPoints =
          (BCcnPointEntry[]) getPicTable().getPointList().getChildren(
              BCcnPointEntry.class);
      // Remove the points in the list
      if (learnedPoints.length > 0)
      {
        getPicTable().getPointList().removeAll();
      }

      getPicTable().lease();

      BCcnPicTable ccnpicTable = getPicTable();
      if (ccnpicTable == null)
      
        throw new Exception("Network null, can not discover devices");

      discover.setEnabled(false);
      BOrd ordToPointListJob = ccnpicTable.submitPointDiscoveryJob();
      getLearn().setJob(ordToPointListJob);

      return null;
    }

    public CommandArtifact doAdd(Object[] discovery, Context cx)
        throws Exception
    {
      Object[] disSelRows = getLearnTable().getSelectedObjects();

      BCcnPointEntry[] createPointList = null;
      BCcnPointList pointList = null;
      int notExistPointCOunt = 0;
      //identify already existing points from user selection
      Vector<BCcnPointEntry> vec = new Vector<>(0);
      for (int i = 0; i < disSelRows.length; i++)
      {
        boolean isExisting = false;
        if (getLearn().getExisting(disSelRows[i]) != null) isExisting = true;

        if (isExisting == false)
        {
          notExistPointCOunt++;
          vec.addElement((BCcnPointEntry)discovery[i]);
        }
      }

      createPointList = new BCcnPointEntry[vec.size()];
      vec.copyInto(createPointList);

      pointList = new BCcnPointList(createPointList);

      BCcnPicTable table = getPicTable();
      if(table == null)
        throw new Exception("Table is null, can not add points");

      //Add points only if there are not-Exist points
      if (pointList.getPointList().length > 0)
      {
        BOrd ordToAddPointsJob = table.submitAddPointsJob(pointList);
        getLearn().setJob(ordToAddPointsJob);
      }
      else
      {
        BDialog.message(null, "The selected point/s are already added to station database");
        
      }
      return null;
    }

    /**
     * Handle double click on learn table.
     */
    @Override
    public void cellDoubleClicked(BMgrTable table, 
                                  BMouseEvent event,
                                  int row, 
                                  int col)
    {
      super.cellDoubleClicked(table, event, row, col);
    }

    /**
     * Update the enabledness of all the possible commands
     */
    @Override
    public void updateCommands()
    {
      super.updateCommands();
    }
  }

  ///////////////////////////////////////////////////////////////
  // Columns
  ///////////////////////////////////////////////////////////////
  MgrColumn colPath = new MgrColumn.Path(2);
  MgrColumn colName = new MgrColumn.Name();
  MgrColumn colType = new MgrColumn.Type();
  MgrColumn colTuning =
      new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,
          BProxyExt.tuningPolicyName }, 1);
  MgrColumn colToString = new MgrColumn.ToString("Out",0);
  MgrColumn colEnabled = new MgrColumn.Prop(BDevice.enabled,3);
  MgrColumn colHealth = new MgrColumn.Prop(BDevice.health,0);

  // Special columns of manager
  MgrColumn colPointName =
      new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,
          BCcnProxyExt.fieldName }, 4);
  // Special columns of manager
  MgrColumn colDetail =
      new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,
          BCcnProxyExt.description }, 4);
  MgrColumn colUnits =
      new 
      MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,
          BCcnProxyExt.unitsEnum }, 4);
  MgrColumn colStatus =
      new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,
          BCcnProxyExt.fieldStatus }, 4);
  MgrColumn colForceLevel =
      new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,
          BCcnProxyExt.forceLevel }, 4);
  
  MgrColumn[] cols = { colName, colDetail, colToString, colUnits, colStatus, colForceLevel, 
                       colPointName,  colTuning };
  
  // Learn entry...
  BCcnPointEntry learnEntry;

  ///////////////////////////////////////////////////////////////
  // Utilities
  ///////////////////////////////////////////////////////////////

  /**
   * Icon.
   */
  private static final BImage pointIconImg = BImage.make(BIcon.std("object.png"));
  static private final Log ccnLog = Log.getLog("CCNNetworkLog");
}
