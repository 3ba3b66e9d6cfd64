package com.tridium.mbus.ui;

import com.tridium.mbus.BAbstractMbusNetwork;
import com.tridium.mbus.BMbusDevice;
import com.tridium.mbus.enums.BMbusFunction;
import com.tridium.mbus.enums.BMbusNumberType;
import com.tridium.mbus.enums.BMbusOrthogonalDescription;
import com.tridium.mbus.enums.BMbusUnit;
import com.tridium.mbus.jobs.BMbusLivePointSearchDiscoveryJob;
import com.tridium.mbus.learn.BMbusPointEntry;
import com.tridium.mbus.point.BMbusPointFolder;
import com.tridium.mbus.point.BMbusProxyExt;
import com.tridium.mbus.utils.MbusToolkit;

import javax.baja.control.BControlPoint;
import javax.baja.driver.BDevice;
import javax.baja.driver.point.BDefaultProxyConversion;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BProxyConversion;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.ui.point.BPointManager;
import javax.baja.driver.ui.point.PointController;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.wizard.BWizard;
import javax.baja.units.BUnit;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

@NiagaraType(agent = @AgentOn(types = { "mbus:MbusPointDeviceExt", "mbus:MbusPointFolder" }))
public final class BMbusPointManager extends BPointManager
{
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMbusPointManager.class);

  ////////////////////////////////////////////////////////////////
  // Manager
  ////////////////////////////////////////////////////////////////

  @Override
  protected MgrModel makeModel()
  {
    return new Model(this);
  }

  @Override
  protected MgrLearn makeLearn() { return new Learn(this); }

  @Override
  protected MgrController makeController() { return new Controller(this); }

  @Override
  public void doLoadValue(BObject obj, Context cx)
  {
    super.doLoadValue(obj, cx);

    if (obj instanceof BPointDeviceExt)
      device = (BDevice) ((BPointDeviceExt)obj).getDevice();
    else if (obj instanceof BMbusPointFolder)
      device = (BDevice) ((BMbusPointFolder)obj).getDevice();

    device.lease();
  }

  ////////////////////////////////////////////////////////////////
  // Model
  ////////////////////////////////////////////////////////////////

  class Model extends PointModel
  {
    Model(BPointManager manager) { super(manager); }

    protected MgrColumn[] makeColumns() { return cols; }

    @Override
    public BComponent newInstance(MgrTypeInfo type) throws Exception
    {
      BControlPoint pt = null;
      BMbusProxyExt ext = new BMbusProxyExt();
      ext.setMbusUnit(BMbusUnit.none);
      ext.setDescription("None");
      ext.setOrthogonalDescription(BMbusOrthogonalDescription.none);
      ext.setMessageSlotNumber(0);
      ext.setDeviceMode(0);
      pt = (BControlPoint) type.newInstance();
      BFacets deviceFacets = (BFacets) pt.getFacets().newCopy();
      ext.setDeviceFacets(deviceFacets);
      pt.setProxyExt(ext);
      return pt;
    }
  }

  ////////////////////////////////////////////////////////////////
  // Controller
  ////////////////////////////////////////////////////////////////

  class Controller extends PointController
  {
    Controller(BPointManager mgr) { super(mgr); }

    /** Commands shown by the manager. */
    @Override
    protected IMgrCommand[] makeCommands() { return new IMgrCommand[]{ newCommand, newFolder, allDescendants, edit, learnMode, discover, add}; }

    /** Open discovery wizard */
    @Override
    public CommandArtifact doDiscover(Context context) throws Exception
    {
      super.doDiscover(context);

      // open discovery wizard
      PointDiscoveryWizardModel model = new PointDiscoveryWizardModel();
      BMbusDevice device = BMbusPointManager.this.getDevice();
      if (device != null) model.setDevice(device.getAbsoluteOrd());
      BWizard.open(getManager(), model);
      if (!model.isUserFinished()) return null;

      if (model.isDatabasePointScan())
      {
        BAbstractMbusNetwork network = getNetwork();
        getLearn().setJob(network.submitPointDiscoveryJob(BOrdList.make(new BOrd[]{ device.getSlotPathOrd(), BOrd.NULL })));
      }
      else if (model.isLivePointScan())
      {
          getLearn().setJob(device.submitLivePointsDiscoveryJob(model.getPointDiscoverOptions()));
      }

      return null;
    }

    public void updateCommands()
    {
      super.updateCommands();
      if (getLearn().getTable() != null)
      {
        add.setEnabled(getLearn().getTable().getSelectedObject() != null);
      }
    }
  }


  ////////////////////////////////////////////////////////////////
  // Learn
  ////////////////////////////////////////////////////////////////

  /**
   * Basic learn implementation deals with component discovery.
   */
  private class Learn extends MgrLearn
  {
    Learn(BMbusPointManager mgr) { super(mgr); }

    @Override
    protected MgrColumn[] makeColumns()
    {
      return new MgrColumn[]{
              new MgrColumn.Prop(BMbusPointEntry.description),
              new MgrColumn.Prop(BMbusPointEntry.orthogonalDescription),
              new MgrColumn.Prop(BMbusPointEntry.function),
              new MgrColumn.Prop(BMbusPointEntry.mbusUnit),
              new MgrColumn.Prop(BMbusPointEntry.exponent),
              new MgrColumn.Prop(BMbusPointEntry.numberType),
              new MgrColumn.Prop(BMbusPointEntry.deviceMode),
              new MgrColumn.Prop(BMbusPointEntry.recordNumber),
              new MgrColumn.Prop(BMbusPointEntry.cycleNumber),
              new MgrColumn.Prop(BMbusPointEntry.messageSlotNumber),
              new MgrColumn.Prop(BMbusPointEntry.storageNumber),
      };
    }

    @Override
    public boolean isMatchable(Object dis, BComponent db) { return false; }

    @Override
    public javax.baja.gx.BImage getIcon(Object dis)
    {
      MgrTypeInfo[] typeInfoObjects = toTypes(dis);
      if (typeInfoObjects.length > 0)
      {
        BIcon icon = ((BMbusPointManager.MbusMgrTypeInfo)typeInfoObjects[0]).getPointTypeInfo().getInstance().getIcon();
        return BImage.make(icon);
      }
      return defaultIcon;
    }

    public MgrTypeInfo[] toTypes(Object dis)
    {
      BMbusPointEntry entry = (BMbusPointEntry)dis;

      Array<MgrTypeInfo> typeInfoArray = new Array<MgrTypeInfo>(MgrTypeInfo.class);

      if (entry.getNumberType().equals(BMbusNumberType.numericIp))
      {
        typeInfoArray.add(new MbusMgrTypeInfo(entry.getMbusUnit(),entry.getDescription(),
                                              Sys.getRegistry().getType("control:NumericPoint"),
                                              entry.getOrthogonalDescription(),
                                              entry.getMessageSlotNumber(),
                                              entry.getStorageNumber(),
                                              entry.getRecordNumber(),
                                              entry.getCycleNumber(),
                                              entry.getExponent(),
                                              entry.getFunction(),
                                              entry.getDeviceMode()));
      }
      else if (entry.getNumberType().equals(BMbusNumberType.booleanIp))
      {
        typeInfoArray.add(new MbusMgrTypeInfo(entry.getMbusUnit(),entry.getDescription(),
                                              Sys.getRegistry().getType("control:BooleanPoint"),
                                              entry.getOrthogonalDescription(),
                                              entry.getMessageSlotNumber(),
                                              entry.getStorageNumber(),
                                              entry.getRecordNumber(),
                                              entry.getCycleNumber(),
                                              entry.getExponent(),
                                              entry.getFunction(),
                                              entry.getDeviceMode()));
      }
      else if (entry.getNumberType().equals(BMbusNumberType.enumIp))
      {
        typeInfoArray.add(new MbusMgrTypeInfo(entry.getMbusUnit(),entry.getDescription(),
                                              Sys.getRegistry().getType("control:EnumPoint"),
                                              entry.getOrthogonalDescription(),
                                              entry.getMessageSlotNumber(),
                                              entry.getStorageNumber(),
                                              entry.getRecordNumber(),
                                              entry.getCycleNumber(),
                                              entry.getExponent(),
                                              entry.getFunction(),
                                              entry.getDeviceMode()));
      }
      else if (entry.getNumberType().equals(BMbusNumberType.dateIp) || entry.getNumberType().equals(BMbusNumberType.stringIp))
      {
        typeInfoArray.add(new MbusMgrTypeInfo(entry.getMbusUnit(),entry.getDescription(),
                                              Sys.getRegistry().getType("control:StringPoint"),
                                              entry.getOrthogonalDescription(),
                                              entry.getMessageSlotNumber(),
                                              entry.getStorageNumber(),
                                              entry.getRecordNumber(),
                                              entry.getCycleNumber(),
                                              entry.getExponent(),
                                              entry.getFunction(),
                                              entry.getDeviceMode()));
      }

      return (MgrTypeInfo[])typeInfoArray.trim();
    }

    @Override
    public void toRow(Object dis, MgrEditRow row) throws Exception
    {
      wholeName = "";

      BMbusPointEntry entry = (BMbusPointEntry)dis;

      row.setCell(colMbusUnit, entry.getMbusUnit());
      row.setCell(colDescription, BString.make(entry.getDescription()));
      row.setCell(colOrthoDescription, entry.getOrthogonalDescription());
      row.setCell(colFunction, entry.getFunction());
      row.setCell(colExponent, BInteger.make(entry.getExponent()));
      row.setCell(colNumberType, entry.getNumberType());
      row.setCell(colRecordNumber, BInteger.make(entry.getRecordNumber()));
      row.setCell(colCycleNumber, BInteger.make(entry.getCycleNumber()));
      row.setCell(colMsgSlotNumber, BInteger.make(entry.getMessageSlotNumber()));
      row.setCell(colStorageNumber, BInteger.make(entry.getStorageNumber()));
      row.setCell(colMode, BInteger.make(entry.getDeviceMode()));

      if(!entry.getOrthogonalDescription().equals(BMbusOrthogonalDescription.none))
      {
        wholeName = entry.getDescription()+" "+ entry.getOrthogonalDescription().toString();
      }
      else
      {
        wholeName = entry.getDescription();
      }

      String recordNumberHold = "";
      if (entry.getRecordNumber() > 1)
      {
        recordNumberHold = Integer.valueOf(entry.getRecordNumber()-1).toString();
        wholeName =  wholeName + recordNumberHold +"_R";
      }

      String cycleNumberHold = "";
      if (entry.getCycleNumber() > 0)
      {
        cycleNumberHold = Integer.valueOf(entry.getCycleNumber()).toString();
        wholeName = wholeName+cycleNumberHold +"_C";
      }


      if ((entry.getMessageSlotNumber() != 0) & (entry.getStorageNumber() < 1))
      {
        wholeName = wholeName + "SL" + Integer.valueOf(entry.getMessageSlotNumber()).toString();
      }
      else if (entry.getStorageNumber() != 0)
      {
        wholeName = wholeName + "ST" + Integer.valueOf(entry.getStorageNumber()).toString();
      }

      wholeName = wholeName.replace(' ','_');

      wholeName = wholeName.trim();
      row.setDefaultName(wholeName);

    }

    @Override
    public boolean isExisting(Object discovery, BComponent component)
    {
      try
      {
        BMbusPointEntry entry = (BMbusPointEntry) discovery;
        return (entry.is(component));
      }
      catch (Throwable e)
      {
        MbusToolkit.error("Error asking is point existing");
      }
      return false;
    }
    @Override
    public void jobComplete(BJob job)
    {
      super.jobComplete(job);

      if (job instanceof BMbusLivePointSearchDiscoveryJob)
      {
        try
        {
          new Thread(new Runnable()
          {
            public void run()
            {
              try
              {
                BAbstractMbusNetwork network = getNetwork();
                getLearn().setJob(network.submitPointDiscoveryJob(BOrdList.make(new BOrd[]{ device.getSlotPathOrd(), job.getSlotPathOrd() })));

                getController().updateCommands();
              }
              catch (Exception e)
              {
                if (MbusToolkit.getLogger() != null) MbusToolkit.error(MbusToolkit.getText("MbusDeviceManager.discoveryError"), e);
              }
            }
          }, "Mbus:SubmitPointDiscoveryJobThread").start();
        }
        catch (Exception e)
        {
          if (MbusToolkit.getLogger() != null) MbusToolkit.error(MbusToolkit.getText("MbusDeviceManager.discoveryError"), e);
        }

        getController().updateCommands();
      }
      else
      {
        updateDiscoveryRows(job);
      }
    }
  }

  public static class MbusMgrTypeInfo extends MgrTypeInfo
  {
    public MbusMgrTypeInfo(BMbusUnit mbusUnit, String description, TypeInfo pntType, BMbusOrthogonalDescription orthoDesc, int msgSlotNumber,
                           int storageNumber, int recordNumber, int cycleNumber, int exponent, BMbusFunction function, int mode)
    {
      this.mbusUnit = mbusUnit;
      this.description = description;
      this.orthoDesc = orthoDesc;
      this.pntType = pntType;
      this.exponent = exponent;
      this.msgSlotNumber = msgSlotNumber;
      this.recordNumber = recordNumber;
      this.cycleNumber = cycleNumber;
      this.storageNumber = storageNumber;
      this.function = function;
      this.mode = mode;

      try
      {
        if(!orthoDesc.equals(BMbusOrthogonalDescription.none))
        {
          this.displayName = description + " "+ orthoDesc;
        }
        else
        {
          this.displayName = description;
        }

        if ((msgSlotNumber != 0) & (storageNumber < 1))
        {
          this.displayName = this.displayName + Integer.valueOf(msgSlotNumber).toString();
        }
        else if (storageNumber != 0)
        {
          this.displayName = this.displayName + Integer.valueOf(storageNumber).toString();
        }

      }
      catch (Exception e)
      {
        if (MbusToolkit.getLogger() != null) MbusToolkit.error("Error Point Manager MbusMgrTypeInfo", e);
      }
    }

    @Override
    public String getDisplayName()
    {
      return displayName;
    }

    public javax.baja.registry.TypeInfo getPointTypeInfo()
    {
      return pntType;
    }

    public BProxyConversion getConverter()
    {
      return BDefaultProxyConversion.DEFAULT;
    }

    public BImage getIcon()
    {
      return defaultIcon;
    }

    public BComponent newInstance()
    {
      BControlPoint pnt = null;
      pnt = (BControlPoint)pntType.getInstance();

      BMbusProxyExt ext = new BMbusProxyExt();
      ext.setMbusUnit(mbusUnit);
      ext.setDescription(description);
      ext.setOrthogonalDescription(orthoDesc);
      ext.setRecordNumber(recordNumber);
      ext.setCycleNumber(cycleNumber);
      ext.setMessageSlotNumber(msgSlotNumber);
      ext.setStorageNumber(storageNumber);
      ext.setFunction(function);
      ext.setExponent(exponent);
      ext.setDeviceMode(mode);

      int precision = 0;
      if (exponent < 0) precision = -exponent;
      BUnit unitHold = BMbusUnit.getNiagaraUnits(mbusUnit);
      BFacets facetHold = BFacets.makeNumeric(unitHold, precision);
      ext.setDeviceFacets(facetHold);
      pnt.setProxyExt(ext);

      pnt.setFacets(facetHold);

      return pnt;
    }

    @Override
    public boolean isMatchable(BComponent db)
    {
      return false;
    }

    private TypeInfo pntType = null;
    private BMbusUnit mbusUnit = null;
    private String description = null;
    private int msgSlotNumber = 0;
    private BMbusFunction function = BMbusFunction.instantaneous;
    private int storageNumber = 0;
    private int recordNumber = 0;
    private int cycleNumber = 0;
    private String displayName = "Invalid";
    private BMbusOrthogonalDescription orthoDesc = null;
    private int exponent = 0;
    private int mode = 0;

    private static final BImage defaultIcon = BImage.make("module://icons/x16/statusNumeric.png");
  }
  /**
   * Reload the point entries of a completed discovery job and show them as learn rows.
   */
  private void updateDiscoveryRows(BComponent event)
  {
    BMbusPointEntry[] rows = event.getChildren(BMbusPointEntry.class);
    for(int i=0; i<rows.length; i++)
    {
      rows[i].loadSlots();
    }

    getLearn().updateRoots(rows);
  }

  public BAbstractMbusNetwork getNetwork()
  {
    if (net == null) net = findNetwork((BComponent)getCurrentValue());

    return net;
  }
  public BMbusDevice getDevice()
  {
    BComponent currentItem = (BComponent)getCurrentValue();

    while(!(currentItem instanceof BMbusDevice) && (currentItem != null))
      currentItem = (BComponent)currentItem.getParent();

    return (BMbusDevice)currentItem;
  }

  private static BAbstractMbusNetwork findNetwork(BComponent comp)
  {
    if (comp == null) return null;
    if (comp instanceof BAbstractMbusNetwork) return (BAbstractMbusNetwork) comp;
    return findNetwork((BComponent) comp.getParent());
  }


  static Lexicon lex = Lexicon.make(BMbusPointManager.class);


  ////////////////////////////////////////////////////////////////
  // Columns
  ////////////////////////////////////////////////////////////////

  String wholeName = "";

  //Standard Points Manager Columns
  MgrColumn colPath        = new MgrColumn.Path(2);
  MgrColumn colName        = new MgrColumn.Name();
  MgrColumn colType        = new MgrColumn.Type(4);
  MgrColumn colToString    = new MgrColumn.ToString("Out", 4);
  MgrColumn colEnabled     = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BProxyExt.enabled }, 3);
  MgrColumn colFacets      = new MgrColumn.PropPath(new Property[]{ BControlPoint.facets }, 1);
  MgrColumn colTuning      = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BProxyExt.tuningPolicyName }, 1);
  MgrColumn colDeviceFacets= new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BProxyExt.deviceFacets }, 3);
  MgrColumn colConversion  = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BProxyExt.conversion }, 3);
  MgrColumn colFaultCause  = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BProxyExt.faultCause }, 2);

  //Specific MBUS columns
  private final MgrColumn colDescription = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt, BMbusProxyExt.description }, 5);
  private final MgrColumn colOrthoDescription = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt, BMbusProxyExt.orthogonalDescription }, 5);
  private final MgrColumn colFunction = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt, BMbusProxyExt.function }, 5);
  private final MgrColumn colMbusUnit = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt, BMbusProxyExt.mbusUnit }, 5);
  private final MgrColumn colExponent = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt, BMbusProxyExt.exponent }, 5);
  private final MgrColumn colNumberType = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt, BMbusProxyExt.numberType }, 5);
  private final MgrColumn colRecordNumber = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt, BMbusProxyExt.recordNumber }, 1);
  private final MgrColumn colMsgSlotNumber = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt, BMbusProxyExt.messageSlotNumber }, 5);
  private final MgrColumn colStorageNumber = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt, BMbusProxyExt.storageNumber }, 5);
  private final MgrColumn colCycleNumber = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt, BMbusProxyExt.cycleNumber }, 5);
  private final MgrColumn colMode = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt, BMbusProxyExt.deviceMode }, 5);

  MgrColumn[] cols = { colName, colDescription, colOrthoDescription, colFunction, colMbusUnit,  colExponent, colToString,colMode,
    colRecordNumber, colCycleNumber, colFacets, colStorageNumber, colTuning, colConversion, colFaultCause, colPath, colType,
    colEnabled, colNumberType, colMsgSlotNumber
  };

  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////

  BMbusPointEntry[] lastLearn = null;
  private BDevice device = null;
  private BAbstractMbusNetwork net = null;

  private static final BImage defaultIcon = BImage.make("module://icons/x16/control/numericPoint.png");
}
