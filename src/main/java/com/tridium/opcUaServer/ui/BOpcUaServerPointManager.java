package com.tridium.opcUaServer.ui;

import com.tridium.ndriver.discover.BNDiscoveryJob;
import com.tridium.ndriver.ui.NMgrLearn;
import com.tridium.ndriver.ui.point.BNPointManager;
import com.tridium.ndriver.ui.point.NPointController;
import com.tridium.ndriver.ui.point.NPointModel;
import com.tridium.opcUaCore.enums.BUaDataType;
import com.tridium.opcUaCore.util.OpcUaCoreUtil;
import com.tridium.opcUaServer.export.BBooleanExport;
import com.tridium.opcUaServer.export.BEnumExport;
import com.tridium.opcUaServer.export.BNumericExport;
import com.tridium.opcUaServer.export.BStringExport;
import com.tridium.opcUaServer.point.BOpcUaServerLearnPointEntry;
import com.tridium.opcUaServer.point.BOpcUaServerPointFolder;
import com.tridium.opcUaServer.point.BOpcUaServerProxyExt;
import com.tridium.opcUaServer.util.OpcUaServerUtil;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.control.BStringWritable;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.driver.BDevice;
import javax.baja.driver.point.BIPointFolder;
import javax.baja.driver.point.BProxyExt;
import javax.baja.gx.BImage;
import javax.baja.job.BJob;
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
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BLearnTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * Manager for editing OpcUa Server points.
 */
@NiagaraType
(
  agent=@AgentOn
        (
          types={"opcUaServer:OpcUaServerPointDeviceExt", "opcUaServer:OpcUaServerPointFolder"}
        )
)
public class BOpcUaServerPointManager extends BNPointManager
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BOpcUaServerPointManager.class);

////////////////////////////////////////////////////////////////
// Model and Controller hooks
////////////////////////////////////////////////////////////////

  protected MgrModel makeModel()
  {
    return new Model(this);
  }

  protected MgrController makeController()
  {
    return new Controller(this);
  }

  protected MgrLearn makeLearn()
  {
    return new Learn(this);
  }

  /**
   * Override doLoadValue
   */
  @Override
  public void doLoadValue(BObject obj, Context cx)
  {
  	super.doLoadValue(obj, cx);

    Version version = (Version)obj.asComponent().fw(404, "opcUaServer", "rt", null, null);

    getController().newCommand.setEnabled(isWritablePointSupported(version));
  }
  
////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////
  
  class Model extends NPointModel
  {
    private static final int LOCAL_POINT_SLOT_CELL_INDEX = 3;

    Model(BNPointManager pointManager)
    {
      super(pointManager);
    }

    protected MgrColumn[] makeColumns()
    {
      return cols;
    }

    public BComponent newInstance(MgrTypeInfo type) throws Exception
    {
      BControlPoint pt = (BControlPoint)type.newInstance();
      if (pt instanceof BNumericWritable)
      {
        BNumericWritable numericWritable = (BNumericWritable)pt;
        numericWritable.setFallback(BStatusNumeric.make(BDouble.DEFAULT));
      }
      else if (pt instanceof BEnumWritable)
      {
        BEnumWritable enumWritable = (BEnumWritable)pt;
        enumWritable.setFallback(BStatusEnum.make(BDynamicEnum.DEFAULT));
      }
      else if (pt instanceof BStringWritable)
      {
        BStringWritable stringWritable = (BStringWritable)pt;
        stringWritable.setFallback(BStatusString.make(BString.DEFAULT));
      }
      else if (pt instanceof BBooleanWritable)
      {
        BBooleanWritable booleanWritable = (BBooleanWritable)pt;
        booleanWritable.setFallback(BStatusBoolean.make(BBoolean.DEFAULT));
      }
      BAbstractProxyExt ext = (BAbstractProxyExt)proxyExtType.getInstance();
      pt.setProxyExt(ext);
      return pt;
    }

    public MgrTypeInfo[] getNewTypes()
    {
      return new MgrTypeInfo[] {BOOLEAN_WRITABLE, NUMERIC_WRITABLE, ENUM_WRITABLE, STRING_WRITABLE};
    }

    @Override
    public CommandArtifact addInstances(MgrEditRow[] rows, Context cx)
            throws Exception
    {
      String[] names = new String[rows.length];
      BComponent[] values = new BComponent[rows.length];
      for (int i=0; i < rows.length; i++)
      {
        BValue pointSlot = rows[i].getCell(LOCAL_POINT_SLOT_CELL_INDEX);
        boolean isExport = pointSlot.toString().equals("out");

        names[i] = rows[i].getName();
        values[i] = ((OpcMgrEditRow)rows[i]).getTarget(isExport);
      }
      Mark mark = new Mark(values, names);

      BComponent container = rows[0].getEdit().getAddContainer();
      mark.moveTo(container, null);
      return null;
    }
  }


////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////

  class Controller extends NPointController
  {
    Controller(BNPointManager manger)
    {
      super(manger);
    }

    public MgrEdit makeEdit(String text)
    {
      return new OpcMgrEdit(getManager(),text);
    }

    public void updateCommands()
    {
      super.updateCommands();

      MgrLearn learn = getLearn();
      BLearnTable table = learn.getTable();
      if (table == null)
        return;

      Object[] objs = table.getSelectedObjects();
      if (objs.length == 0) return;

      boolean enable = true;

      add.setEnabled(objs.length > 0 && enable);
    }

  }

////////////////////////////////////////////////////////////////
// OpcMgrEdit
////////////////////////////////////////////////////////////////

  class OpcMgrEdit extends MgrEdit
  {

    public OpcMgrEdit(BAbstractManager manger, String text)
    {
      super(manger, text);
    }

    protected MgrEditRow makeRow(BComponent target, Object discovery, MgrTypeInfo[] types)
    throws Exception
    {
      return new OpcMgrEditRow(target, discovery, types);
    }

  }

////////////////////////////////////////////////////////////////
// OpcMgrEditRow
////////////////////////////////////////////////////////////////
  static class OpcMgrEditRow extends MgrEditRow
  {
    public OpcMgrEditRow(BComponent target, Object discovery, MgrTypeInfo[] availableTypes)
    {
      super(target, discovery, availableTypes);
    }

    public BComponent getTarget(boolean isExport)
    {
      BControlPoint target = (BControlPoint) super.getTarget();
      try
      {
        BOpcUaServerProxyExt proxyExt = (BOpcUaServerProxyExt) target.getProxyExt().newCopy();
        MgrTypeInfo availableType = getAvailableTypes()[0];
        BControlPoint point = (BControlPoint) (availableType instanceof OpcUaMgrTypeInfo
                ? ((OpcUaMgrTypeInfo) availableType).newInstance(isExport)
                : getModel().newInstance(MgrTypeInfo.make(target.getType())));
        point.setProxyExt(proxyExt);
        point.setFacets(target.getFacets());
        return point;
      }
      catch (Exception e)
      {
        logger.severe("Exception while getting targert: "+ e);
      }
      return target;
    }
  }
////////////////////////////////////////////////////////////////
// Learn
////////////////////////////////////////////////////////////////

  class Learn extends NMgrLearn
  {
    private BNDiscoveryJob discoveryJob;

    public Learn(BAbstractManager manager)
    {
      super(manager);
    }

    public MgrTypeInfo[] toTypes(Object discovery)
    {
      BOpcUaServerLearnPointEntry disc = ((BOpcUaServerLearnPointEntry)discovery);
      BControlPoint instance = (BControlPoint)disc.getPointType().getInstance();
      BStatusValue statusValue = instance.getOutStatusValue();

      if (statusValue instanceof BStatusBoolean)
        return new OpcUaMgrTypeInfo[] { booleanType };
      
      if (statusValue instanceof BStatusNumeric)
        return new OpcUaMgrTypeInfo[] { numericType };

      if (statusValue instanceof BStatusEnum)
        return new OpcUaMgrTypeInfo[] { enumType };

      if (statusValue instanceof BStatusString)
        return new OpcUaMgrTypeInfo[] { stringType };

      return new OpcUaMgrTypeInfo[]{};
    }

    public boolean hasChildren(Object discovery)
    {
      if(getChildren(discovery).length > 0)
        return true;
      else
        return false;
    }

    public Object[] getChildren(Object discovery)
    {
      ArrayList<BOpcUaServerLearnPointEntry> list = new ArrayList<BOpcUaServerLearnPointEntry>();
      BOpcUaServerLearnPointEntry[] children = (BOpcUaServerLearnPointEntry[])((BComponent)discovery).getChildren(BOpcUaServerLearnPointEntry.class);
      if (children == null)
        return new Object[0];
      for (BOpcUaServerLearnPointEntry child : children)
      {
        list.add(child);
      }
      return list
        .toArray();
    }

    /**
     * Implement to load learn, called when a learn occurs
     *
     * @param target target component
     */
    public void load(BComponent target)
    {
      if (target instanceof BOpcUaServerPointFolder)
      {
        BNDiscoveryJob job = (BNDiscoveryJob) getJob();
        if (job != null)
        {
          updateRoots(job.getRootDiscoveryObjects());
        }
        else
        {
          BValue lj = ((BOpcUaServerPointFolder)target).getDevice().get("lj");
          if (lj != null && lj instanceof BNDiscoveryJob)
          {
            ((BNDiscoveryJob)lj).lease();
            updateRoots(((BNDiscoveryJob)lj).getRootDiscoveryObjects());
          }
        }
      }
    }

    /**
     * Hook to notify when job is done.
     */
    @Override
    public void jobComplete(BJob job) {
      if (job instanceof BNDiscoveryJob) {
        discoveryJob = (BNDiscoveryJob)job;
        updateRoots(discoveryJob.getRootDiscoveryObjects());
        // Save discovery job to device, to avoid re-running next time
        BComponent target = getManager().getTarget();
        if (target instanceof BIPointFolder) {
          BDevice device = ((BIPointFolder)target).getDevice();
          BValue lj = device.get("lj");
          if (lj != null) {
            device.remove(lj.asComplex());
          }
          device.add("lj", discoveryJob.newCopy(), 6);
        }
      }
    }
  }

////////////////////////////////////////////////////////////////
// Util
////////////////////////////////////////////////////////////////

  /**
   * OpcUaMgrTypeInfo contains information about the types of an OPC UA Server Point
   */
  static class OpcUaMgrTypeInfo extends MgrTypeInfo
  {
    /**
     * Constructor
     * @param exportType     - type of the point the user selects in a new row
     * @param importType     - type of the point that will actually be imported
     */
    OpcUaMgrTypeInfo(Type exportType, Type importType)
    {
      this.exportType =  exportType.getTypeInfo();
      this.importType =  importType.getTypeInfo();
    }

    /** get the export point type*/
    public TypeInfo getExportType() {return exportType;}
    /** get the import point type*/
    public TypeInfo getImportType() {return importType;}
    /** get the icon */
    public BImage getIcon() { return null; }
    public String getDisplayName() { return exportType.getDisplayName(null); }
    @Override
    public BComponent newInstance() { return newInstance(true); }

    /**
     * Creates a point of the specified Type
     * @return a point of the specified Type with the opcUaServer proxy extension
     */
    public BComponent newInstance(boolean isExport)
    {
      BControlPoint pnt = (BControlPoint)(isExport ? exportType.getInstance() : importType.getInstance());
      BOpcUaServerProxyExt ext =
              new BOpcUaServerProxyExt();
      pnt.setProxyExt(ext);
      return pnt;
    }


    public boolean isMatchable(BComponent db) { return false; }

    private final TypeInfo exportType;
    private final TypeInfo importType;
  }

////////////////////////////////////////////////////////////////
// UA Data Type Column
////////////////////////////////////////////////////////////////

private static class uaDataTypeColumn
  extends MgrColumn
{
  boolean isDefault;


  public uaDataTypeColumn()
  {
    super(lex.getText("opcUaServer.pointManager.columnTitle.uaDataType"), 3);
  }

  public Object get(Object row)
  {
    if (row instanceof BControlPoint) {
      BAbstractProxyExt ext = ((BControlPoint)row).getProxyExt();
      if (ext instanceof BOpcUaServerProxyExt)
        return ((BOpcUaServerProxyExt)ext).getUaDataType().getTag();
    }

    return "";
  }

  public BValue load(MgrEditRow row)
  {
    isDefault = false;
    BComponent val = row.getTarget();
    if (val instanceof BControlPoint) {
      BAbstractProxyExt ext = ((BControlPoint) val).getProxyExt();
      if (ext instanceof BOpcUaServerProxyExt) {
        return OpcUaServerUtil.getSupportedUaDataTypes((BControlPoint) val);
      }
    }
    isDefault = true;
    BEnumRange inRange = BEnumRange.make(new String[] { lex.getText("opcUaServer.pointManager.columnValue.uaDataType.notAvailable") });
    return BDynamicEnum.make(0, inRange);
  }

  public void save(MgrEditRow row, BValue value, Context cx)
  {
    BComponent target = row.getTarget();
    if (target instanceof BControlPoint) {
      BAbstractProxyExt ext = ((BControlPoint) target).getProxyExt();
      if (ext instanceof BOpcUaServerProxyExt) {
        ((BOpcUaServerProxyExt) ext).setUaDataType(BUaDataType.make(value.toString()));
      }
    }
  }

  public String toDisplayString(Object row, Object value, Context cx)
  {
    if (isDefault)
      return "";
    return super.toDisplayString(row, value, cx);
  }

  public BWbEditor toEditor(MgrEditRow[] rows, int rowSpan, BWbEditor curEditor)
  {
    if (rows != null && rows.length == 1) {
      if (rows[0].getTarget() instanceof BEnumPoint) {
        return null;
      }
      //only operate on OpcUaServerProxyExt
      for (MgrEditRow row : rows)
      {
        BComponent target = row.getTarget();
        if (!(target instanceof BControlPoint)) {
          return null;
        }
        BAbstractProxyExt ext = ((BControlPoint) target).getProxyExt();
        if (!(ext instanceof BOpcUaServerProxyExt))
        {
          return null;
        }
      }

      BComplex val = ((BControlPoint)rows[0].getTarget()).getProxyExt();
      Property[] props = { BControlPoint.proxyExt, val.loadSlots().getProperty(uaDataTypeProp)};

      return toFieldEditor(rows, rowSpan, curEditor, props);
    }

    return null;
  }

  public void fromEditor(MgrEditRow[] rows, int rowSpan, BWbEditor editor)
    throws Exception
  {

    if (rows != null) {
      if (rows.length > 0) {
        BComplex val = ((BControlPoint) rows[0].getTarget()).getProxyExt();
        Property[] props = { BControlPoint.proxyExt, val.loadSlots().getProperty(uaDataTypeProp)};

        fromFieldEditor(rows, rowSpan, editor, props);
      }
    }
  }

  String uaDataTypeProp = "uaDataType";
}

////////////////////////////////////////////////////////////////
// Direction Column
////////////////////////////////////////////////////////////////
static class DirectionColumn extends MgrColumn {
  public DirectionColumn() {
    super(lex.getText("opcUaServer.pointManager.columnTitle.direction"));
  }

  public Object get(Object row) {
    if (row instanceof BControlPoint) {
      BControlPoint point = (BControlPoint) row;
      BAbstractProxyExt ext = point.getProxyExt();
      if (point.isWritablePoint())
        return lex.getText("opcUaServer.pointManager.direction.bidirectional");
      if (ext instanceof BOpcUaServerProxyExt) {
        return ((BOpcUaServerProxyExt) ext).isExport() ? lex.getText("opcUaServer.pointManager.direction.export") : lex.getText("opcUaServer.pointManager.direction.import");
      }
    }
    return "";
  }
}

  private static boolean isWritablePointSupported(Version version)
  {
    return version.compareTo(OpcUaCoreUtil.WRITABLE_POINT_FIRST_VERSION) >= 0;
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  static Lexicon lex = Lexicon.make(BOpcUaServerPointManager.class);

  MgrColumn colPath = new MgrColumn.Path(2);
  MgrColumn colName = new MgrColumn.Name();
  MgrColumn colToString = new MgrColumn.ToString("Out", 0);
  MgrColumn colNodeId = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BOpcUaServerProxyExt.uaNodeId }, 4);
  MgrColumn colUaDataType = new uaDataTypeColumn();
  MgrColumn colDirection = new DirectionColumn();
  MgrColumn colLocalPoint = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BOpcUaServerProxyExt.localPoint }, 1);
  MgrColumn colPointSlot = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BOpcUaServerProxyExt.localPointSlot }, 1);

  MgrColumn colEnabled = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BProxyExt.enabled }, 3);
  MgrColumn colFacets  = new MgrColumn.PropPath(new Property[] { BControlPoint.facets }, 3);
  MgrColumn colTuning  = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BProxyExt.tuningPolicyName }, 1);

  MgrColumn colDeviceFacets  = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BProxyExt.deviceFacets }, 3);
  MgrColumn colConversion    = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BProxyExt.conversion }, 3);
  MgrColumn colFaultCause    = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BProxyExt.faultCause }, 2);
  MgrColumn colReadValue     = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BProxyExt.readValue }, 2);
  MgrColumn colWriteValue    = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BProxyExt.writeValue }, 2);


  MgrColumn[] cols =
          {
                  colPath, colName, colToString, colNodeId, colUaDataType, colDirection,
                  colLocalPoint, colPointSlot, colEnabled, colFacets, colTuning,
                  colDeviceFacets, colConversion, colFaultCause, colReadValue, colWriteValue
          };

  Type proxyExtType = BOpcUaServerProxyExt.TYPE;

  private static final OpcUaMgrTypeInfo numericType = new OpcUaMgrTypeInfo(BNumericExport.TYPE, BNumericPoint.TYPE);
  private static final OpcUaMgrTypeInfo booleanType = new OpcUaMgrTypeInfo(BBooleanExport.TYPE, BBooleanPoint.TYPE);
  private static final OpcUaMgrTypeInfo enumType = new OpcUaMgrTypeInfo(BEnumExport.TYPE, BEnumPoint.TYPE);
  private static final OpcUaMgrTypeInfo stringType = new OpcUaMgrTypeInfo(BStringExport.TYPE, BStringPoint.TYPE);

  private static final Logger logger = Logger.getLogger("opcUaServer");
}
