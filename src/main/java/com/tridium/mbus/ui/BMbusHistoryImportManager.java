package com.tridium.mbus.ui;

import com.tridium.mbus.BAbstractMbusNetwork;
import com.tridium.mbus.BMbusDevice;
import com.tridium.mbus.enums.BMbusUnit;
import com.tridium.mbus.history.BMbusHistoryImport;
import com.tridium.mbus.learn.BMbusHistoryImportEntry;
import com.tridium.mbus.utils.MbusToolkit;

import javax.baja.driver.ui.history.ArchiveManagerController;
import javax.baja.driver.ui.history.ArchiveModel;
import javax.baja.driver.ui.history.BHistoryImportManager;
import javax.baja.driver.ui.history.ImportModel;
import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.units.BUnit;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrTypeInfo;

@NiagaraType (
    agent = @AgentOn (types = "mbus:MbusHistoryDeviceExt")
)
public final class BMbusHistoryImportManager extends BHistoryImportManager
{
//region Type

@Generated
@Override
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BMbusHistoryImportManager.class);

//endregion Type

//region overrides
@Override protected ImportModel makeImportModel() {
  return new MbusImportModel(this);
}

/**
 * Create controller.
 */
public MgrController makeController()
{
  return new Controller(this);
}

/**
 * Create learn.
 */
public MgrLearn makeLearn()
{
  return new Learn(this);
}

//endregion overrides
//region Controller

/**
 * Controller
 */
private class Controller extends ArchiveManagerController
{
  Controller(BMbusHistoryImportManager mgr) { super(mgr); }
  
  /**
   * Override to setup discover
   */
  @Override public CommandArtifact doDiscover(Context c) throws Exception
  {
    super.doDiscover(c);
    network = getNetwork();
    device = (BMbusDevice)BMbusHistoryImportManager.this.getCurrentValue().asComponent().getParent();
    
    //submit discovery learn
    BMbusHistoryImportManager.this.getLearn().setJob(BMbusHistoryImportManager.this.network.submitHistoryImportDiscoveryJob(device.getSlotPathOrd()));
    return null;
  }
}

//endregion Controller

//region Learn

private void updateDiscoveryRows(BComponent baseComp)
{
  BMbusHistoryImportEntry[] result = (BMbusHistoryImportEntry[]) baseComp.getChildren(BMbusHistoryImportEntry.class);
  for(int i=0; i<result.length; i++) result[i].loadSlots();
  getLearn().updateRoots(result);
}

/**
 * Mbus import history learn.
 */
private class Learn extends MgrLearn
{
  Learn(BMbusHistoryImportManager mgr) { super(mgr); }
  
  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[] {
      new MgrColumn.Prop(BMbusHistoryImportEntry.description),
      new MgrColumn.Prop(BMbusHistoryImportEntry.orthogonalDescription),
      new MgrColumn.Prop(BMbusHistoryImportEntry.function),
      new MgrColumn.Prop(BMbusHistoryImportEntry.mbusUnit),
      new MgrColumn.Prop(BMbusHistoryImportEntry.exponent),
      new MgrColumn.Prop(BMbusHistoryImportEntry.deviceMode),
      new MgrColumn.Prop(BMbusHistoryImportEntry.recordNumber),
      new MgrColumn.Prop(BMbusHistoryImportEntry.messageSlotNumber),
      new MgrColumn.Prop(BMbusHistoryImportEntry.facets),
      new MgrColumn.Prop(BMbusHistoryImportEntry.historyId),
      new MgrColumn.Prop(BMbusHistoryImportEntry.manuSpecDefElementOrd),
      new MgrColumn.Prop(BMbusHistoryImportEntry.storageNumber)
    };
  }
  
  /**
   * Is the object matchable (always false)
   */
  public boolean isMatchable(Object discovery, BComponent dbMatch) { return false; }
  
  /**
   * Get the icon.
   * @param obj object to get the icon for
   */
  public BImage getIcon(Object obj) { return icon; }
  
  /**
   * Get the new import types.
   * @param disObj object to get types for
   */
  public MgrTypeInfo[] toTypes(Object disObj) { return BMbusHistoryImportManager.this.getModel().getNewTypes(); }  
  
  /**
   * Get display values for discovered object.
   */
  public void toRow(Object disObj, MgrEditRow row) throws Exception
  {
    BMbusHistoryImportEntry item = (BMbusHistoryImportEntry)disObj;
    
    row.setCell(colDescription, (BString.make(item.getDescription())));
    row.setCell(colOrthoDescription, item.getOrthogonalDescription());
    row.setCell(colFunction, item.getFunction());
    row.setCell(colMbusUnit, item.getMbusUnit());
    row.setCell(colExponent, BInteger.make(item.getExponent()));
    row.setCell(colMode, BInteger.make(item.getDeviceMode()));
    row.setCell(colNumberType, item.getNumberType());
    row.setCell(colRecordNumber, BInteger.make(item.getRecordNumber()));
    row.setCell(colMsgSlotNumber, BInteger.make(item.getMessageSlotNumber()));
    row.setCell(colStorageNumber, BInteger.make(item.getStorageNumber()));
    row.setCell(colManuSpecDef, item.getManuSpecDefElementOrd());
    
    // make units type and then facets
    BUnit unit = BMbusUnit.getNiagaraUnits(item.getMbusUnit());
    BFacets facets = BFacets.makeNumeric(unit, 4);
    
    row.setCell(colFacets, facets);
    row.setCell(((ArchiveModel)getManager().getModel()).idCol, item.getHistoryId());

  }
  
  /**
   * Return true if discovered record is same as the object in the db
   */
  public boolean isExisting(Object discovered, BComponent dbmatch)
  {
    try
    {
      BMbusHistoryImportEntry de = (BMbusHistoryImportEntry) discovered;
      return  de.is(dbmatch);
    }
    catch(Throwable t)
    {
      if(MbusToolkit.isTraceOn())
        MbusToolkit.trace("Error asking is device is existing");
      return false;
    }
  }
  
  /**
   * When the discovery job completes go through the results
   * and make sure the gui reflects what configuration
   * is present
   */
  @Override
  public void jobComplete(BJob job)
  {
    super.jobComplete(job);
    updateDiscoveryRows(job);
  }
  
}

//endregion Learn

//region Mbus Import Model

/**
 * Override for new
 */
private class MbusImportModel extends ImportModel
{
  public MbusImportModel(BMbusHistoryImportManager manager)
  {
    super(manager);
  }

  @Override
  protected MgrColumn[] makeColumns()
  {
    Array<MgrColumn> array = new Array<MgrColumn>(MgrColumn.class);
    
    // add prop columns to the array
    array.add(colDescription);
    array.add(colMbusUnit);
    array.add(colOrthoDescription);
    array.add(colFunction);
    array.add(colExponent);
    array.add(colNumberType);
    array.add(colMode);
    array.add(colRecordNumber);
    array.add(colMsgSlotNumber);
    array.add(colFacets);
    array.add(colStorageNumber);
    array.add(colConversion);
    array.add(colManuSpecDef);
    
    // add columns inherited
    array.addAll(super.makeColumns());
    
    // trim the array for return
    return (MgrColumn[])array.trim();
  }
  
  @Override
  public MgrTypeInfo[] getNewTypes() { return MgrTypeInfo.makeArray(BMbusHistoryImport.TYPE); }
 
}
//endregion

//region Network / Device

public BAbstractMbusNetwork getNetwork()
{
  if(network==null) network = findNetwork((BComponent)getCurrentValue());
  return network;
}

private static BAbstractMbusNetwork findNetwork(BComponent c)
{
  if (c == null) return null;
  if (c instanceof BAbstractMbusNetwork) return (BAbstractMbusNetwork)c;
  return findNetwork((BComponent)c.getParent());
}

public BMbusDevice getDevice()
{
  if(device==null) device = findDevice((BComponent)getCurrentValue());
  return device;
}

private static BMbusDevice findDevice(BComponent c)
{
  if (c == null) return null;
  if (c instanceof BMbusDevice) return (BMbusDevice)c;
  return findDevice((BComponent)c.getParent());
}

//endregion Network / Device

//region Colummns

/// mbus props
private final MgrColumn colDescription = new MgrColumn.Prop(BMbusHistoryImport.description, 1);
private final MgrColumn colOrthoDescription = new MgrColumn.Prop(BMbusHistoryImport.orthogonalDescription, 1);
private final MgrColumn colFunction = new MgrColumn.Prop(BMbusHistoryImport.function, 1);
private final MgrColumn colMbusUnit = new MgrColumn.Prop(BMbusHistoryImport.mbusUnit, 1);
private final MgrColumn colExponent = new MgrColumn.Prop(BMbusHistoryImport.exponent, 1);
private final MgrColumn colNumberType = new MgrColumn.Prop(BMbusHistoryImport.numberType, 1);
private final MgrColumn colRecordNumber = new MgrColumn.Prop(BMbusHistoryImport.recordNumber, 5);
private final MgrColumn colMsgSlotNumber = new MgrColumn.Prop(BMbusHistoryImport.messageSlotNumber, 5);
private final MgrColumn colFacets = new MgrColumn.Prop(BMbusHistoryImport.facets, 1);
private final MgrColumn colConversion = new MgrColumn.Prop(BMbusHistoryImport.conversion, 1);
private final MgrColumn colStorageNumber = new MgrColumn.Prop(BMbusHistoryImport.storageNumber, 5);
private final MgrColumn colManuSpecDef = new MgrColumn.Prop(BMbusHistoryImport.manuSpecDefElementOrd, 1);

private final MgrColumn colMode = new MgrColumn.Prop(BMbusHistoryImport.deviceMode, 5);

//endregion Columns

//region Vars

private static final BImage icon = (BImage)BImage.make("module://icons/x16/device.png");
private BMbusDevice device = null;
private BAbstractMbusNetwork network = null;

//endregion Vars
}
