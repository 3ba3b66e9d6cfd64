package com.tridium.ace;

import com.tridium.ace.component.AceUtil;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.datatypes.BAceReadParams;
import com.tridium.ace.datatypes.BAceWriteFileParams;
import com.tridium.ace.datatypes.BWriteWorker;
import com.tridium.ace.enums.BAceCovRegisterTypeEnum;
import com.tridium.ace.kit.Catalog;
import com.tridium.ace.message.AceCovRegistration;
import com.tridium.ace.message.AceMessage;
import com.tridium.ace.message.AceObjPropValue;
import com.tridium.ace.message.AceRead;
import com.tridium.ace.point.AcePointGatherer;
import com.tridium.ace.point.BAcePointDeviceExt;
import com.tridium.ace.point.BAceProxyExt;
import com.tridium.ace.point.DevicePointDescriptions;
import com.tridium.ace.point.OfflinePointGatherer;
import com.tridium.ace.point.PointDescriptions;
import com.tridium.ace.point.PointGatherer;
import com.tridium.ace.program.AceFileUtil;
import com.tridium.ace.program.BAceSaveAppJob;
import com.tridium.ace.program.BAceViewApp;
import com.tridium.ace.sys.BAceApp;
import com.tridium.ace.util.CovReg;
import com.tridium.driver.util.DrUtil;
import com.tridium.ndriver.BNDevice;
import com.tridium.ndriver.BNNetwork;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.datatypes.BAddress;
import com.tridium.ndriver.poll.BINPollable;
import com.tridium.sys.station.Station;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.IllegalNameException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAceDevice models a single ACE device.
 *
 */
@NiagaraType
@NiagaraProperties({
@NiagaraProperty(name="status",type="BStatus",defaultValue="BStatus.ok",
    flags=75,override=true),
@NiagaraProperty(name="pollFrequency",type="BPollFrequency",defaultValue="BPollFrequency.normal"),
@NiagaraProperty(name="points",type="BAcePointDeviceExt",defaultValue="new BAcePointDeviceExt()"),
@NiagaraProperty(name="address",type="BAddress",flags=4,defaultValue="new BAddress()"),
@NiagaraProperty(name="writeWorker",type="BWriteWorker",flags=4,defaultValue="new BWriteWorker()"),
@NiagaraProperty(name="Catalog", type="BOrd", flags=4, defaultValue="BOrd.NULL"),
@NiagaraProperty(name="AppFile", type="BOrd", flags=4, defaultValue="BOrd.NULL", facets=@Facet(name="BFacets.TARGET_TYPE", value="BString.make(\"ace:AceAppFile\")"))
})
@NiagaraActions({
@NiagaraAction(name="readFile",parameterType="BString",defaultValue="BString.DEFAULT",returnType="BBlob",flags=4),
@NiagaraAction(name="writeFile",parameterType="BAceWriteFileParams",defaultValue="new BAceWriteFileParams()",flags=4),
@NiagaraAction(name="viewApp",returnType="BOrd",flags=4),
@NiagaraAction(name="restart",flags=4),
@NiagaraAction(name="saveApp",flags=4),
@NiagaraAction(name="saveAppJob",returnType="BOrd",flags=4),
@NiagaraAction(name="readProp",parameterType="BAceReadParams",defaultValue="new BAceReadParams()",returnType="BAcePrimitive",flags=4)
})
public class BAceDevice
    extends BNDevice
    implements BINPollable
{
//region Property "status"

/**
 * Slot for the {@code status} property.
 */
@Generated
public static final Property status = newProperty(75, BStatus.ok, null);
//endregion Property "status"

//region Property "pollFrequency"

/**
 * Slot for the {@code pollFrequency} property.
 */
@Override
@Generated
public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
@Generated
public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }
@Generated
public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);
//endregion Property "pollFrequency"

//region Property "points"

/**
 * Slot for the {@code points} property.
 */
@Generated
public BAcePointDeviceExt getPoints() { return (BAcePointDeviceExt)get(points); }
@Generated
public void setPoints(BAcePointDeviceExt v) { set(points, v, null); }
@Generated
public static final Property points = newProperty(0, new BAcePointDeviceExt(), null);
//endregion Property "points"

//region Property "address"

/**
 * Slot for the {@code address} property.
 */
@Generated
public BAddress getAddress() { return (BAddress)get(address); }
@Generated
public void setAddress(BAddress v) { set(address, v, null); }
@Generated
public static final Property address = newProperty(4, new BAddress(), null);
//endregion Property "address"

//region Property "writeWorker"

/**
 * Slot for the {@code writeWorker} property.
 */
@Generated
public BWriteWorker getWriteWorker() { return (BWriteWorker)get(writeWorker); }
@Generated
public void setWriteWorker(BWriteWorker v) { set(writeWorker, v, null); }
@Generated
public static final Property writeWorker = newProperty(4, new BWriteWorker(), null);
//endregion Property "writeWorker"

//region Property "Catalog"

/**
 * Slot for the {@code Catalog} property.
 */
@Generated
public BOrd getCatalog() { return (BOrd)get(Catalog); }
@Generated
public void setCatalog(BOrd v) { set(Catalog, v, null); }
@Generated
public static final Property Catalog = newProperty(4, BOrd.NULL, null);
//endregion Property "Catalog"

//region Property "AppFile"

/**
 * Slot for the {@code AppFile} property.
 */
@Generated
public BOrd getAppFile() { return (BOrd)get(AppFile); }
@Generated
public void setAppFile(BOrd v) { set(AppFile, v, null); }
@Generated
public static final Property AppFile = newProperty(4, BOrd.NULL, BFacets.make("targetType", BString.make("ace:AceAppFile")));
//endregion Property "AppFile"

//region Action "readFile"

/**
 * Slot for the {@code readFile} action.
 */
@Generated
public BBlob readFile(BString fn) { return (BBlob)invoke(readFile, fn, null); }
@Generated
public static final Action readFile = newAction(4, BString.DEFAULT, null);
//endregion Action "readFile"

//region Action "writeFile"

/**
 * Slot for the {@code writeFile} action.
 */
@Generated
public void writeFile(BAceWriteFileParams params) { invoke(writeFile, params, null); }
@Generated
public static final Action writeFile = newAction(4, new BAceWriteFileParams(), null);
//endregion Action "writeFile"

//region Action "viewApp"

/**
 * Slot for the {@code viewApp} action.
 */
@Generated
public BOrd viewApp() { return (BOrd)invoke(viewApp, null, null); }
@Generated
public static final Action viewApp = newAction(4, null);
//endregion Action "viewApp"

//region Action "restart"

/**
 * Slot for the {@code restart} action.
 */
@Generated
public void restart() { invoke(restart, null, null); }
@Generated
public static final Action restart = newAction(4, null);
//endregion Action "restart"

//region Action "saveApp"

/**
 * Slot for the {@code saveApp} action.
 */
@Generated
public void saveApp() { invoke(saveApp, null, null); }
@Generated
public static final Action saveApp = newAction(4, null);
//endregion Action "saveApp"

//region Action "saveAppJob"

/**
 * Slot for the {@code saveAppJob} action.
 */
@Generated
public BOrd saveAppJob() { return (BOrd)invoke(saveAppJob, null, null); }
@Generated
public static final Action saveAppJob = newAction(4, null);
//endregion Action "saveAppJob"

//region Action "readProp"

/**
 * Slot for the {@code readProp} action.
 */
@Generated
public BAcePrimitive readProp(BAceReadParams p) { return (BAcePrimitive)invoke(readProp, p, null); }
@Generated
public static final Action readProp = newAction(4, new BAceReadParams(), null);
//endregion Action "readProp"

//region Type

@Override
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BAceDevice.class);
//endregion Type

/**
 * {@inheritDoc}
 */
public Type getNetworkType()
{
  return BAceNetwork.TYPE;
}

public NComm comm()
{
  return getAceNetwork().ncomm();
}

/**
 * Parent must be a BAceNetwork or a BAceDeviceFolder
 */
@Override
public boolean isParentLegal(BComponent parent)
{
  return (parent instanceof BAceNetwork) || (parent instanceof BAceDeviceFolder);
}

////////////////////////////////////////////////////////////////
//  lifecycle
////////////////////////////////////////////////////////////////

/**
 * Create CovReg instance and move us into network scheduler
 */
@Override
public void started() throws Exception
{
  super.started();
  
  covReg = new CovReg(this);
  
  if (!getAceNetwork().isFault()) getAceNetwork().getPollScheduler().subscribe(this);
  Station.addSaveListener(stationSaveListener);
}

/**
 * Pull ourself out of network scheduler
 */
@Override
public void stopped() throws Exception
{
  if (!getAceNetwork().isFault()) getAceNetwork().getPollScheduler().unsubscribe(this);
  Station.removeSaveListener(stationSaveListener);
  
  super.stopped();
}

@Override
public void changed(Property p, Context cx)
{
  super.changed(p, cx);
  
  if (!isRunning()) return;
  
  // if the device status has changed to fault or disabled
  // then remove the App
  if (p.equals(status) && (getStatus().isDisabled() || getStatus().isFault()) && get("App") != null)
  {
    remove("App", BNNetwork.noWrite);
  }
}

@Override
public void checkRename(Property prop, String newName, Context cx)
{
  super.checkRename(prop, newName, cx);

  if (!prop.getType().is(BAceApp.TYPE)) return;
  
  if (!newName.equals("App")) throw new IllegalNameException("ace", "ace.cannotRenameApp", null);
}

/**
 * If the <code>BAceApp</code> was removed, clean up and
 * re-assert proxy cov's.
 */
@Override
public void removed(Property p, BValue oldValue, Context cx)
{
  super.removed(p, oldValue, cx);
  
  if (!isRunning()) return;
  
  if (oldValue instanceof BAceApp)
  {
    unregisterAllCov();
    
    clearComponentCache();
    
    haveApp = false;
    
    if (!BNNetwork.noWrite.equals(cx))
    {
      getAceNetwork().postAsync(new Runnable()
                                {
                                  public void run()
                                  {
                                    getPoints().reassertProxyCov();
                                  }
                                });
    }
  }
}

/**
 * If a <code>BAceComponent</code> was added, clean up component cache
 */
@Override
public void added(Property p, Context cx)
{
  super.added(p, cx);
  
  if (!isRunning()) return;

  if (p.getType().is(BAceComponent.TYPE))
  {
    clearComponentCache();
    haveApp = true;
  }
}

////////////////////////////////////////////////////////////////
//  comms
////////////////////////////////////////////////////////////////

/**
 * Is this device running and has a valid status
 */
public boolean isOperational()
{
  return isRunning() && getStatus().isValid();
}

/**
 * Have all COV subscriptions too this devices's components
 * re-registered themselves.
 */
public void reassertCov()
{
   if(!isOperational()) return;

   if(get("App")!=null)
   {
     BAceComponent[] comps = (BAceComponent[])DrUtil.getDecendantsByClass(this, BAceComponent.class);
     for(BAceComponent cp:comps)
             cp.reassertCov();
   }
  // invoke action on any Proxy points directly owned as child of device!
  getPoints().reassertProxyCov();
}

/**
 * Have all COV subscriptions too this device's specified compId re-asserted (registered)
 */
public void reassertCov(int compId)
{
  if(!isOperational()) return;

  if(get("App")!=null)
  {
    BAceComponent cp = getComponent(compId);
    if (cp == null) return;
    cp.reassertCov();
  }
}

/**
 * Ping the device to see if it is alive.
 */
public void doPing()
{
  if (!isCommEnabled()) return;

  try
  {
    AceRead rd = AceRead.make(0, 0);
    rd.setAddress(getAddress());
    comm().sendRequest(rd);

    pingOk();
  }
  catch(Exception e)
  {
    pingFail("failed ping");
  }
}

/**
 * Helper to read current Proxy point and then update its value so changes
 * aren't flashed to user as Cov subs are reasserted
 */
public void updateProxyPoint(int oid, int pid, BAcePrimitive primVal)
{
  BAceProxyExt pext = getPoints().getProxyExt(oid, pid);
  if (pext == null) return;
  pext.receiveUpdate(primVal);
}

/**
 * Create a job to view the app.
 * This just wraps <code>BAceViewApp</code>.
 *
 * @see BAceViewApp
 * @see #getAppFile()
 */
public BOrd doViewApp()
{
  return new BAceViewApp(this).submit(null);
}

/**
 * Create a job to save the app.
 * This just wraps <code>BAceSaveAppJob</code>.
 *
 * @see BAceSaveAppJob
 * @see #getAppFile()
 */
public BOrd doSaveAppJob()
{
  return new BAceSaveAppJob(this).submit(null);
}

/**
 * Read property
 */
public BAcePrimitive doReadProp(BAceReadParams rp)
{
  try
  {
    AceObjPropValue[] aopv = AceUtil.readProps(comm(), getAddress(), rp.getObjectId(), rp.getPropId());
    return aopv[0].primVal;
  }
  catch(Exception e)
  {
    throw new LocalizableRuntimeException("ace", "ace.errorReadingProp", e);
  }
}

/**
 * Read specified file name from controller
 */
public BBlob doReadFile(BString fileName)
{
  synchronized(lock)
  {
    byte[] appEmb = implReadFile(fileName.getString());
    if (appEmb == null) return null;
    BBlob blob = BBlob.make(appEmb);
    return blob;
  }
}

public byte[] implReadFile(String fileName)
{
  try
  {
    return AceFileUtil.readFile(this, fileName);
  }
  catch(Exception e)
  {
    ACE_LOG.warning(e.getMessage());
    return null;
  }
}

/**
 * Write specified file name to controller
 */
public void doWriteFile(final BAceWriteFileParams param)
{
  Runnable r = new Runnable()
  {
    public void run()
    {
      synchronized(lock)
      {
        implWriteFile(param);
      }
    }
  };
  getAceNetwork().postAsync(r);
}

public void implWriteFile(BAceWriteFileParams param)
{
  try
  {
    BIFile file = (BIFile)param.getFileToWrite().resolve().get();
    try (InputStream in = file.getInputStream())
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int len;
      while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
      byte[] bin = out.toByteArray();
      if (bin.length <= 0) return;
      AceFileUtil.writeFile(this, param.getFileNameInDevice(), bin);
    }
  }
  catch(Exception e)
  {
    ACE_LOG.warning(e.getMessage());
  }
}

/**
 * Restart the controller by invoking restart action component 0x00 with ordinal 0x1f
 */
public void doRestart()
{
  Runnable r = new Runnable()
  {
    public void run()
    {
      implRestart();
    }
  };
  getAceNetwork().postAsync(r);
}

public boolean implRestart()
{
  boolean success = AceUtil.invokeAction(comm(), getAddress(), 0, 31, BAcePrimitive.makeNull(), true);
  DrUtil.wait(1000);
  doPing();
  ((BAceIpcNetwork)getAceNetwork()).setAppUtcOffset(BAbsTime.now().getTimeZoneOffset());
  reassertCov();
  return success;
}

/**
 * Cause the controller to save its running config to flash by invoking the action id 0x1d
 * on component 0x00
 */
public void doSaveApp()
{
  Runnable r = new Runnable()
  {
    public void run()
    {
      implSaveApp();
    }
  };
  getAceNetwork().postAsync(r);
}

public boolean implSaveApp()
{
  ACE_LOG.fine("Invoking ACE app save action");

  boolean success = AceUtil.invokeAction(comm(), getAddress(), 0, 29, BAcePrimitive.makeNull(), true, 7000);

  ACE_LOG.fine("ACE app save complete");

  return success;
}



/**
 * Unregister all subscribed Cov's
 */
void unregisterAllCov()
{
  try
  {
    AceCovRegistration covReg = AceCovRegistration.make(BAceCovRegisterTypeEnum.UnregisterAll);
    covReg.setAddress(getAddress());

    if( COV_LOG.isLoggable(Level.FINE) ) COV_LOG.fine("send:" + covReg.toTraceString());

    AceMessage response = (AceMessage)comm().sendRequest(covReg);

    if( COV_LOG.isLoggable(Level.FINE) ) COV_LOG.fine("rcv:" + response.toTraceString());
  }
  catch(Exception e)
  {
    COV_LOG.warning("Error sending covRegister UnregisterAll :"+ e.getMessage());
  }
}

/**
 * Device poll handler.  Currently do nothing.
 *
 * @see com.tridium.ndriver.poll.BINPollable
 */
public void doPoll()
{
}

////////////////////////////////////////////////////////////////
//  utils
////////////////////////////////////////////////////////////////

private static int nextSessionId = 1;
public int getNextSessionId()
{
  int id = 0;
  
  synchronized(idLock)
  {
    id = nextSessionId;
    nextSessionId++;
    if (nextSessionId >= 0xff) nextSessionId = 1;
  }
  return id;
}

public final BAceNetwork getAceNetwork()
{
  return (BAceNetwork)DrUtil.getParent(this, BAceNetwork.TYPE);
}

/**
 * Is communication enabled.  Includes a check that the device is
 * running, enabled and not in fault, and that the network is enabled.
 */
public boolean isCommEnabled()
{
  return isRunning() && getEnabled() && !isFault() && getAceNetwork().getEnabled();
}

////////////////////////////////////////////////////////////////
//  component cache
////////////////////////////////////////////////////////////////

/**
 * Gets the component by component id, checking first
 * to see if we have are supposed to rebuild the cache.
 * @param compId the component id of the AceComponent
 * @return <code>BAceComponent</code> component instance
 */
public BAceComponent getComponent(int compId)
{
  if (!haveApp)  return null;

  BAceComponent cp;
  synchronized(compMap)
  {
    if (dirty) updateComponentCache();
    cp = (BAceComponent) compMap.get(compId);
    if(cp!=null && !cp.isMounted())
    {
      updateComponentCache();
      cp = (BAceComponent) compMap.get(compId);
    }
    if(cp==null && ACE_LOG.isLoggable(Level.WARNING)) ACE_LOG.warning("AceComponent{"+ compId + "} is not in cache");
  }
  return cp;
}

// mark the component cache dirty
public void clearComponentCache()
{
  if( ACE_LOG.isLoggable(Level.FINE) ) ACE_LOG.fine("*** clearComponentCache");
  synchronized(compMap)
  {
    dirty = true;
    compMap.clear();
  }
}

// populate the component cache
private void updateComponentCache()
{
  if (ACE_LOG.isLoggable(Level.FINE)) ACE_LOG.fine("*** updateComponentCache");
  compMap.clear();
  BAceComponent[] ca = (BAceComponent[]) DrUtil.getDecendantsByClass(this, BAceComponent.class);
  for (BAceComponent c : ca)
  {
    if (c.getObjectId() >= 0) compMap.put(c.getObjectId(), c);
  }
  dirty = false;
}


boolean dirty = true;
boolean haveApp = false;
final Map<Integer, BAceComponent> compMap = new HashMap<>();
private CovReg covReg;

public PointDescriptions loadPointDescriptionsOnline() throws Exception {
  Catalog catalog = getAceNetwork().getNetworkKitRegistry();
  AcePointGatherer gatherer = new AcePointGatherer(this, catalog);
  DevicePointDescriptions pointDescriptions = new DevicePointDescriptions();
  gatherer.gatherAllAppComponents(pointDescriptions);
  return pointDescriptions;
}

public PointDescriptions loadPointDescriptionsOffline() throws Exception {
  Catalog catalog = loadCatalog();
  PointGatherer gatherer = new OfflinePointGatherer(getAppFile(), catalog);
  DevicePointDescriptions points = new DevicePointDescriptions();
  gatherer.gatherAllAppComponents(points);
  return points;
}

public Catalog loadCatalog() {
  return getAceNetwork().getNetworkKitRegistry();
}

  private class StationSaveListener implements Station.SaveListener
  {
    public void stationSave()  throws Exception
    {
      if (!isCommEnabled())
      {
        ACE_LOG.info("No comm - could not save ACE application");
        return;
      }

      implSaveApp();
    }

    public void stationSaveOk() throws Exception
    {}

    public void stationSaveFail(String cause) throws Exception
    {}
  }

  public CovReg covReg() { return covReg; }

  private final StationSaveListener stationSaveListener = new StationSaveListener();

  ////////////////////////////////////////////////////////////////
//  private
////////////////////////////////////////////////////////////////

  private static final Logger COV_LOG = BAceNetwork.COV_LOG;
  
  public static final Logger ACE_LOG = Logger.getLogger("AceNetwork");

  public final Object lock = new Object();
  public static final Object idLock = new Object();
}
