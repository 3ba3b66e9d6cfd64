/*
 * Watches device pings for the ndio network and, when a failing device implements BINdioRebootable
 * and reports its reboot condition met, raises an alert on that device, marks its status and
 * starts a background thread that reboots the station through the platform service. pingFail acts
 * only when rebootEnabled is true. alertWithReboot first calls exceededRebootLimit, which counts
 * reboots inside a rolling rebootPeriod window kept in rebootPeriodStart and rebootPeriodCount,
 * and disables the parent network once maxRebootPeriodCount is reached. The rebootThread field is
 * shared by these steps and stops a second reboot from starting. Changes to keepAliveTimeout are
 * pushed to the parent BNdioNetwork while the monitor is running.
 */
package com.tridium.ndio;

import com.tridium.platform.BSystemPlatformService;

import javax.baja.alarm.AlarmSupport;
import javax.baja.alarm.BSourceState;
import javax.baja.driver.ping.BIPingable;
import javax.baja.driver.ping.BPingMonitor;
import javax.baja.log.Log;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BNdioPingMonitor reboots the station when a rebootable ndio node fails its ping.
 *
 */

@NiagaraType

@NiagaraProperty(
  name = "pingFrequency",
  type = "BRelTime",
  defaultValue = "BRelTime.make(10L*1000L)",
  override = true
)

@NiagaraProperty(
  name = "startupAlarmDelay",
  type = "BRelTime",
  defaultValue = "BRelTime.make(0)",
  flags = 5,
  override = true
)

@NiagaraProperty(
  name = "rebootEnabled",
  type = "boolean",
  defaultValue = "true"
)

@NiagaraProperty(
  name = "keepAliveTimeout", 
  type = "BRelTime",
  defaultValue = "BRelTime.makeSeconds(30)",
  facets = @Facet(
  "BFacets.make(BFacets.MIN, BRelTime.makeSeconds(30))")
)

@NiagaraProperty(
  name = "rebootPeriod",
  type = "BRelTime",
  defaultValue = "BRelTime.makeMinutes(30)"
)

@NiagaraProperty(
  name = "maxRebootPeriodCount",
  type = "int",
  defaultValue = "3"
)

@NiagaraProperty(
  name = "rebootPeriodStart",
  type = "BAbsTime",
  defaultValue = "BAbsTime.DEFAULT",
  flags = 69
)

@NiagaraProperty(
  name = "rebootPeriodCount",
  type = "int",
  defaultValue = "0",
  flags = 69
)

@NiagaraProperty(
  name = "totalRebootRequests",
  type = "int",
  defaultValue = "0",
  flags = 1
)

@NiagaraProperty(
  name = "lastRebootRequest",
  type = "BAbsTime",
  defaultValue = "BAbsTime.NULL",
  flags = 1
)

@SuppressWarnings("unused")
public class BNdioPingMonitor extends BPingMonitor
{
//////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////// 

  /*
  Control whether or not the ndio is rebooted when the connection has disconnected
  */
  public boolean getRebootEnabled()           { return getBoolean(rebootEnabled);  }


  /**
   * The facet on keepAliveTimeout sets a 30 second minimum, and changed forwards each new value to
   * the network.
   */
  public BRelTime getKeepAliveTimeout()	{ return (BRelTime)get(keepAliveTimeout); }

  public BRelTime getRebootPeriod()           { return (BRelTime)get(rebootPeriod);  }
  public int getMaxRebootPeriodCount()        { return getInt(maxRebootPeriodCount); }
  /**
   * rebootPeriodStart and rebootPeriodCount hold the window state that exceededRebootLimit
   * updates. totalRebootRequests and lastRebootRequest are set by reboot just before the platform
   * call.
   */
  public BAbsTime getRebootPeriodStart()      { return (BAbsTime)get(rebootPeriodStart); }
  public int getRebootPeriodCount()           { return getInt(rebootPeriodCount); }
  public int getTotalRebootRequests()         { return getInt(totalRebootRequests); }
  public BAbsTime getLastRebootRequest()      { return (BAbsTime)get(lastRebootRequest); }

//////////////////////////////////////////////////////////
// Property set methods
////////////////////////////////////////////////////////// 

  public void setRebootEnabled(boolean EnabledFlag)       { setBoolean(rebootEnabled, EnabledFlag, null); }

  public void setKeepAliveTimeout(BRelTime Timeout) { set(keepAliveTimeout, Timeout, null); }

  public void setRebootPeriod(BRelTime newVal)    { set(rebootPeriod, newVal, null); }

  public void setMaxRebootPeriodCount(int newVal) { setInt(maxRebootPeriodCount, newVal, null); }

  public void setRebootPeriodStart(BAbsTime newVal) { set(rebootPeriodStart, newVal, null); }

  public void setRebootPeriodCount(int newVal)    { setInt(rebootPeriodCount, newVal, null); }

  public void setTotalRebootRequests(int newVal)  { setInt(totalRebootRequests, newVal, null); }

  public void setLastRebootRequest(BAbsTime newVal)  { set(lastRebootRequest, newVal, null); }

//////////////////////////////////////////////////////////
// BObject
//////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNdioPingMonitor.class);

  /**
   * If keepAliveTimeout is changed while running, pass the new value
   * on to the parent network.
   */
  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);

     // Only a running monitor forwards the value. The parent is cast to BNdioNetwork, so this
     // monitor must sit directly under that network, or the cast throws ClassCastException.
     if (isRunning() && (p == keepAliveTimeout))
     {
	BNdioNetwork mynet = (BNdioNetwork)getParent();
        // The network receives the timeout in milliseconds.
        mynet.updateKeepAliveTimeout(getKeepAliveTimeout().getMillis());
     }
  }

//////////////////////////////////////////////////////////
// Communication
//////////////////////////////////////////////////////////

  public synchronized void pingFail(BIPingable dev)
  {
    // stops us from rebooting again while currently rebooting
    if (rebootThread != null) return;
    
    // always call super
	super.pingFail(dev);

	// Reboot handling applies only when rebootEnabled is true and the device implements
	// BINdioRebootable. Any other device gets only the base ping-fail handling.
	if (getRebootEnabled() && (dev instanceof BINdioRebootable))
	{
        BINdioRebootable ndioDev = (BINdioRebootable)dev;
        // The device decides whether this failure calls for a reboot. A false result leaves only
        // the base handling.
        if (ndioDev.getRebootConditionMet())
	   alertWithReboot(dev);
	}
  }

  /**
   * Raise an alert for the failed device and reboot the station.
   */
  void alertWithReboot(BIPingable dev)
  {
     // stops us from rebooting again while currently rebooting
     if (rebootThread != null) return;

     // call alert method
     boolean disabled = exceededRebootLimit();
     // The limit is checked before alerting so that the alert text can say whether the network has
     // just been disabled. The station is rebooted in both cases.
     boolean ackRequired = false;
     // Any failure while building or raising the alert is printed and swallowed, so the status
     // update and the reboot below still run.
     try
     {
        // The device must also be a BObject for this cast, and fw(502) is expected to return its
        // AlarmSupport.
        AlarmSupport a = (AlarmSupport)((BObject)dev).fw(502);
        a.setAlarmClass(dev.getAlarmSourceInfo().getAlarmClass());
        ackRequired = a.isAckRequired(BSourceState.offnormal);
        BFacets facets = dev.getAlarmSourceInfo().makeAlarmData(BSourceState.offnormal);
        String msg = facets.gets("msgText", "");
        // Lexicon tags are appended to the device's offnormal message text. The disabled tag is
        // added only when the limit was hit.
        if (disabled)  msg = msg + " (%lexicon(ndio:ndioReboot)%,%lexicon(ndio:ndioDisabled)%)";
        else       msg = msg + " (%lexicon(ndio:ndioReboot)%)";

        // The alert carries the offnormal alarm data with msgText replaced and an ndioReboot facet
        // set to true.
        a.newAlert( BFacets.make(facets,
                      BFacets.make("msgText", BString.make(msg),
                                   NDIO_REBOOT, BBoolean.TRUE)));
     }
     catch (Throwable e) { e.printStackTrace(); }

     // update status
     int bits = dev.getStatus().getBits();
     // Bit 8 is always added to the device status, and 0x80 only when the alarm class requires
     // acknowledgement. Existing bits are kept.
     bits |= 8;
     if (ackRequired) bits |= 0x80;
     dev.setStatus(BStatus.make(bits));

     // and reboot the station
     if (rebootThread == null)
     {
        // rebootThread is assigned here and never cleared in this class, so after the first reboot
        // request every later pingFail and alertWithReboot returns at once.
        rebootThread = new RebootThread();
        rebootThread.start();
     }
  }

  /**
   * Runs reboot off the calling thread, so pingFail, which holds the monitor lock, returns without
   * waiting on the platform.
   */
  class RebootThread extends Thread
  {
     public RebootThread()
     {
        super("NdioRebootThread");
     }

     public void run()
     {
        reboot();
     }
  }

  private void reboot()
  {
     log.error("ndio driver forcing station save and reboot");

     // mark that we are rebooting
     setTotalRebootRequests(getTotalRebootRequests()+1);
     // The counters are written before the platform call, so they record the request even if the
     // reboot fails.
     setLastRebootRequest(BAbsTime.now());

     // write it to the platform system log
     try { BSystemPlatformService sys = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
	   // Failures while writing the platform system log are ignored, so they cannot block the
	   // reboot.
	   sys.checkPropertiesLoaded();
	   sys.systemLog(3, "ndio driver forcing station save and reboot"); }
     catch (Throwable e) {}

     // reboot the platform, or exit if that fails
     try
     {
	// If the platform service lookup or its reboot throws an Exception, the JVM exits with status
	// -1 instead. Errors are not caught here and end the thread.
	BSystemPlatformService sp = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
	sp.checkPropertiesLoaded();
	sp.reboot();
     }
     catch (Exception e) { e.printStackTrace(); System.exit(-1); }
  }

  /**
   * Check reboot limit and disable ndio if necessary.
   */
  private boolean exceededRebootLimit()
  {
     BAbsTime now = BAbsTime.now();
     // The delta runs from the period start to now, so it is negative when the stored start lies
     // after the current time.
     BRelTime deltaLastPeriod = getRebootPeriodStart().delta(now);
     // Take a 30 minute period and a max of 3. A failure that opens a new window sets the count to
     // 1. One 10 minutes later makes it 2 and logs a warning. One 20 minutes in makes it 3, which
     // meets the max and disables the network.
     if (deltaLastPeriod.getSeconds() <= getRebootPeriod().getSeconds())
     {
        // The count rises before the branches, even in the future-start case. That case then moves
        // the start to now without checking the maximum.
        setRebootPeriodCount(getRebootPeriodCount()+1);

        // period start lies in the future, restart the period
        if (deltaLastPeriod.getSeconds() < 0)
           setRebootPeriodStart(now);

        // check if we have exceeded max reboot
        else if (getRebootPeriodCount() >= getMaxRebootPeriodCount())
        {
           log.error("maximum number of ndio reboots reached, disabling ndio");

           // reset our period stuff
           setRebootPeriodStart(now);
           // The window restarts with a count of 0, so the next failure inside it counts as 1.
           setRebootPeriodCount(0);

           // write it to the platform system log
           try { BSystemPlatformService sys = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
		 sys.checkPropertiesLoaded();
		 sys.systemLog(3, "maximum number of ndio reboots reached, disabling ndio"); }
	   catch (Throwable e) {}

           // disable ndio and return true
           BNdioNetwork mynet = (BNdioNetwork)getParent();
	   // The parent network is disabled, and it must be a BNdioNetwork.
	   mynet.setEnabled(false);
           return true;
        }

        // log where we are in the count
        else
        {
           log.warning("ndio has rebooted " + getRebootPeriodCount() + " times since " + getRebootPeriodStart());
        }
     }

     // period has expired, start a new one
     else
     {
        // A window older than rebootPeriod is replaced. This failure becomes its first reboot, so
        // the count starts at 1 and the limit is not checked.
        setRebootPeriodStart(now);
        setRebootPeriodCount(1);
     }
     return false;
  }


//////////////////////////////////////////////////////////
// Attribute
//////////////////////////////////////////////////////////

  static final Log log = Log.getLog("ndio");
  /**
   * The facet key that flags alerts raised by alertWithReboot.
   */
  static final String NDIO_REBOOT = "ndioReboot";
  static Lexicon ndioLex = Lexicon.make("ndio");
  /**
   * Non-null once a reboot thread has been created. pingFail and alertWithReboot read it as the
   * reboot-in-progress guard.
   */
  private Thread rebootThread = null;

//////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////// 

  public static final Property pingFrequency = newProperty(0, BRelTime.make(10 * 1000L), null);

  public static final Property startupAlarmDelay = newProperty(5, BRelTime.make(0), null);

//////////////////////////////////////////////////////////
// Reboot properties
////////////////////////////////////////////////////////// 

  public static final Property rebootEnabled = newProperty(0, true, null);

  public static final Property keepAliveTimeout = newProperty(0, BRelTime.makeSeconds(30), 
                                             			BFacets.make(BFacets.MIN, BRelTime.makeSeconds(30)));

  public static final Property rebootPeriod = newProperty(0, BRelTime.makeMinutes(30), null);
  public static final Property maxRebootPeriodCount = newProperty(0, 3, null);
  public static final Property rebootPeriodStart = newProperty(69, BAbsTime.DEFAULT, null);
  public static final Property rebootPeriodCount = newProperty(69, 0, null);
  public static final Property totalRebootRequests = newProperty(1, 0, null);
  public static final Property lastRebootRequest = newProperty(1, BAbsTime.NULL, null);  

}
