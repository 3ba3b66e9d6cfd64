package com.tridium.ndio;

import com.tridium.ndio.learn.BNdioBoardDiscoveryJob;
import com.tridium.ndio.learn.BNdioBoardEntry;
import com.tridium.platNdio.BNdioPlatformService;

import java.util.ArrayList;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.ping.BPingMonitor;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.license.Feature;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIService;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNdioNetwork is the network component for the ndio boards.
 * It's more or less a driver network.  It is used to discover boards,
 * validate their io ports and keep the ndio daemon alive.
 *
 */
@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty(
    name = "monitor",
    type = "BNdioPingMonitor",
    defaultValue = "new BNdioPingMonitor()",
    override = true
  ),
  @NiagaraProperty(
    name = "tuningPolicies",
    type = "BTuningPolicyMap",
    defaultValue = "new BTuningPolicyMap()"
  ),
  @NiagaraProperty(
    name = "pollScheduler",
    type = "BNdioPollScheduler",
    defaultValue = "new BNdioPollScheduler()"
  ),
  @NiagaraProperty(
    name = "rebootConditionMet",
    type = "boolean",
    defaultValue = "false",
    flags = 71
  ),
  @NiagaraProperty(
    name = "averageKeepAliveLifetime",
    type = "BRelTime",
    defaultValue = "BRelTime.DEFAULT",
    facets = @Facet("BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.make(true))"),
    flags = 3
  ),
  @NiagaraProperty(
    name = "averageKeepAliveRecent",
    type = "BRelTime",
    defaultValue = "BRelTime.DEFAULT",
    facets = @Facet("BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.make(true))"),
    flags = 3
  ),
  @NiagaraProperty(
    name = "keepAlivePeak",
    type = "BRelTime",
    defaultValue = "BRelTime.DEFAULT",
    facets = @Facet("BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.make(true))"),
    flags = 3
  ),
  @NiagaraProperty(
    name = "totalKeepAlives",
    type = "long",
    defaultValue = "0",
    flags = 3
  ),
  @NiagaraProperty(
    name = "totalKeepAliveLateStarts",
    type = "long",
    defaultValue = "0",
    flags = 3
  )
})
  @NiagaraActions({
    @NiagaraAction(
      name = "submitDiscoveryJob",
      returnType = "BOrd",
      flags = 4
    ),
    @NiagaraAction(
      name = "keepAlive",
      flags = 4
    )
  })
public class BNdioNetwork extends BDeviceNetwork
  implements BINdioRebootable, NdioConstants, BIService
{
  //region Properties
  /**
   * Override of the inherited monitor slot with an ndio ping monitor.
   */

  /**
   * Slot for the {@code monitor} property.
   * @see #getMonitor
   * @see #setMonitor
   */
  @Generated
  public static final Property monitor = newProperty(0, new BNdioPingMonitor(), null);

  /**
   * TuningPolicy map.
   */

  // <editor-fold desc="Property \"tuningPolicies\"">

  /**
   * Slot for the {@code tuningPolicies} property.
   * TuningPolicy map.
   * @see #getTuningPolicies
   * @see #setTuningPolicies
   */
  @Generated
  public static final Property tuningPolicies = newProperty(0, new BTuningPolicyMap(), null);

  /**
   * Get the {@code tuningPolicies} property.
   * TuningPolicy map.
   * @see #tuningPolicies
   */
  @Generated
  public BTuningPolicyMap getTuningPolicies() { return (BTuningPolicyMap)get(tuningPolicies); }

  /**
   * Set the {@code tuningPolicies} property.
   * TuningPolicy map.
   * @see #tuningPolicies
   */
  @Generated
  public void setTuningPolicies(BTuningPolicyMap v) { set(tuningPolicies, v, null); }

  // </editor-fold>

  /**
   * Poll Scheduler slot.
   */

  // <editor-fold desc="Property \"pollScheduler\"">

  /**
   * Slot for the {@code pollScheduler} property.
   * Poll Scheduler slot.
   * @see #getPollScheduler
   * @see #setPollScheduler
   */
  @Generated
  public static final Property pollScheduler = newProperty(0, new BNdioPollScheduler(), null);

  /**
   * Get the {@code pollScheduler} property.
   * Poll Scheduler slot.
   * @see #pollScheduler
   */
  @Generated
  public BNdioPollScheduler getPollScheduler() { return (BNdioPollScheduler)get(pollScheduler); }

  /**
   * Set the {@code pollScheduler} property.
   * Poll Scheduler slot.
   * @see #pollScheduler
   */
  @Generated
  public void setPollScheduler(BNdioPollScheduler v) { set(pollScheduler, v, null); }

  // </editor-fold>

  /**
   * A boolean indicating whether a cold reboot of the platform is needed to resolve ndio problems on the device
   */

  // <editor-fold desc="Property \"rebootConditionMet\"">

  /**
   * Slot for the {@code rebootConditionMet} property.
   * A boolean indicating whether a cold reboot of the platform is needed to resolve ndio problems on the device
   * @see #getRebootConditionMet
   * @see #setRebootConditionMet
   */
  @Generated
  public static final Property rebootConditionMet = newProperty(71, false, null);

  /**
   * Get the {@code rebootConditionMet} property.
   * A boolean indicating whether a cold reboot of the platform is needed to resolve ndio problems on the device
   * @see #rebootConditionMet
   */
  @Override
  @Generated
  public boolean getRebootConditionMet() { return getBoolean(rebootConditionMet); }

  /**
   * Set the {@code rebootConditionMet} property.
   * A boolean indicating whether a cold reboot of the platform is needed to resolve ndio problems on the device
   * @see #rebootConditionMet
   */
  @Generated
  public void setRebootConditionMet(boolean v) { setBoolean(rebootConditionMet, v, null); }

  // </editor-fold>

  // <editor-fold desc="Property \"averageKeepAliveLifetime\"">

  /**
   * Slot for the {@code averageKeepAliveLifetime} property.
   * @see #getAverageKeepAliveLifetime
   * @see #setAverageKeepAliveLifetime
   */
  @Generated
  public static final Property averageKeepAliveLifetime = newProperty(3, BRelTime.DEFAULT, BFacets.make("showMilliseconds", BBoolean.make(true)));

  /**
   * Get the {@code averageKeepAliveLifetime} property.
   * @see #averageKeepAliveLifetime
   */
  @Generated
  public BRelTime getAverageKeepAliveLifetime() { return (BRelTime)get(averageKeepAliveLifetime); }

  /**
   * Set the {@code averageKeepAliveLifetime} property.
   * @see #averageKeepAliveLifetime
   */
  @Generated
  public void setAverageKeepAliveLifetime(BRelTime v) { set(averageKeepAliveLifetime, v, null); }

  // </editor-fold>

  // <editor-fold desc="Property \"averageKeepAliveRecent\"">

  /**
   * Slot for the {@code averageKeepAliveRecent} property.
   * @see #getAverageKeepAliveRecent
   * @see #setAverageKeepAliveRecent
   */
  @Generated
  public static final Property averageKeepAliveRecent = newProperty(3, BRelTime.DEFAULT, BFacets.make("showMilliseconds", BBoolean.make(true)));

  /**
   * Get the {@code averageKeepAliveRecent} property.
   * @see #averageKeepAliveRecent
   */
  @Generated
  public BRelTime getAverageKeepAliveRecent() { return (BRelTime)get(averageKeepAliveRecent); }

  /**
   * Set the {@code averageKeepAliveRecent} property.
   * @see #averageKeepAliveRecent
   */
  @Generated
  public void setAverageKeepAliveRecent(BRelTime v) { set(averageKeepAliveRecent, v, null); }

  // </editor-fold>

  // <editor-fold desc="Property \"keepAlivePeak\"">

  /**
   * Slot for the {@code keepAlivePeak} property.
   * @see #getKeepAlivePeak
   * @see #setKeepAlivePeak
   */
  @Generated
  public static final Property keepAlivePeak = newProperty(3, BRelTime.DEFAULT, BFacets.make("showMilliseconds", BBoolean.make(true)));

  /**
   * Get the {@code keepAlivePeak} property.
   * @see #keepAlivePeak
   */
  @Generated
  public BRelTime getKeepAlivePeak() { return (BRelTime)get(keepAlivePeak); }

  /**
   * Set the {@code keepAlivePeak} property.
   * @see #keepAlivePeak
   */
  @Generated
  public void setKeepAlivePeak(BRelTime v) { set(keepAlivePeak, v, null); }

  // </editor-fold>

  // <editor-fold desc="Property \"totalKeepAlives\"">

  /**
   * Slot for the {@code totalKeepAlives} property.
   * @see #getTotalKeepAlives
   * @see #setTotalKeepAlives
   */
  @Generated
  public static final Property totalKeepAlives = newProperty(3, 0, null);

  /**
   * Get the {@code totalKeepAlives} property.
   * @see #totalKeepAlives
   */
  @Generated
  public long getTotalKeepAlives() { return getLong(totalKeepAlives); }

  /**
   * Set the {@code totalKeepAlives} property.
   * @see #totalKeepAlives
   */
  @Generated
  public void setTotalKeepAlives(long v) { setLong(totalKeepAlives, v, null); }

  // </editor-fold>

  // <editor-fold desc="Property \"totalKeepAliveLateStarts\"">

  /**
   * Slot for the {@code totalKeepAliveLateStarts} property.
   * @see #getTotalKeepAliveLateStarts
   * @see #setTotalKeepAliveLateStarts
   */
  @Generated
  public static final Property totalKeepAliveLateStarts = newProperty(3, 0, null);

  /**
   * Get the {@code totalKeepAliveLateStarts} property.
   * @see #totalKeepAliveLateStarts
   */
  @Generated
  public long getTotalKeepAliveLateStarts() { return getLong(totalKeepAliveLateStarts); }

  /**
   * Set the {@code totalKeepAliveLateStarts} property.
   * @see #totalKeepAliveLateStarts
   */
  @Generated
  public void setTotalKeepAliveLateStarts(long v) { setLong(totalKeepAliveLateStarts, v, null); }

  // </editor-fold>

  //endregion

  //region Actions

  // <editor-fold desc="Action \"submitDiscoveryJob\"">

  /**
   * Invoke the {@code submitDiscoveryJob} action.
   * @see #submitDiscoveryJob
   */
  @Generated
  public BOrd submitDiscoveryJob() { return (BOrd)invoke(submitDiscoveryJob, null, null); }

  /**
   * Slot for the {@code submitDiscoveryJob} action.
   * @see #submitDiscoveryJob()
   */
  @Generated
  public static final Action submitDiscoveryJob = newAction(4, null);

  // </editor-fold>

  // <editor-fold desc="Action \"keepAlive\"">

  /**
   * Invoke the {@code keepAlive} action.
   * @see #keepAlive
   */
  @Generated
  public void keepAlive() { invoke(keepAlive, null, null); }

  /**
   * Slot for the {@code keepAlive} action.
   * @see #keepAlive()
   */
  @Generated
  public static final Action keepAlive = newAction(4, null);

  // </editor-fold>

  //endregion

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  // <editor-fold desc="Type">

/**
 * Get the {@code Type} instance.
 */
@Generated
public static final Type TYPE = Sys.loadType(BNdioNetwork.class);

  // </editor-fold>

  //endregion

  //region ServiceStuff

  private static Type[] serviceTypes = { BNdioNetwork.TYPE };

  public Type[] getServiceTypes() { return serviceTypes; }

  public final void serviceStarted() { }
  public final void serviceStopped() { }

  //endregion

  //region Lifecycle

  public void started()
    throws Exception
  {
    super.started();

    // Check if we need to upgrade ping monitor
    if (getMonitor().getType() != BNdioPingMonitor.TYPE)
    {
      BPingMonitor oldMonitor = getMonitor();
      BNdioPingMonitor newMonitor = new BNdioPingMonitor();

      newMonitor.setPingEnabled(oldMonitor.getPingEnabled());
      newMonitor.setAlarmOnFailure(oldMonitor.getAlarmOnFailure());

      setMonitor(newMonitor);
      log.message("Upgraded ping monitor for ndio network");
    }

    try
    {
      if (Sys.getService(BNdioNetwork.TYPE) != this)
      {
        log.error("Duplicate NdioNetwork, Only one NdioNetwork allowed per station!");
        configFail("Duplicate NdioNetwork, Only one NdioNetwork allowed per station!");
        return;
      }
    }
    catch (ServiceNotFoundException e)
    {
      log.error("NdioNetwork not registered as a service!");
      configFail("NdioNetwork not registered as a service!");
      return;
    }

    if(getPlatformService() == null)
    {
      log.error("NdioPlatformService not found!");
      configFail("NdioPlatformService not found!");
      return;
    }

    startKeepAlive();
  }

  public void atSteadyState()
    throws Exception
  {
    startKeepAlive();
  }

  public void stopped()
    throws Exception
  {
    super.stopped();
    if( ticket != null )
      ticket.cancel();
    ticket = null;
  }

  public void pingOk()
  {
    super.pingOk();
    hadSuccessfulPing = true;
  }

  //endregion

  //region Pseudo Netium

  public Type getDeviceType() { return BNdioBoard.TYPE; }

  public Type getDeviceFolderType() { return BNdioBoardFolder.TYPE; }

  public static BNdioPlatformService getPlatformService()
  {
    if( platSvc == null )
    {
      try
      {
        platSvc = (BNdioPlatformService)Sys.getService(BNdioPlatformService.TYPE);
        platSvc.checkPropertiesLoaded();
      }
      catch (ServiceNotFoundException e) {}
    }

    return platSvc;
  }

  public BNdioBoard[] getBoards()
  {
    BDevice[] devices = getDevices();
    BNdioBoard[] boards = new BNdioBoard[devices.length];
    System.arraycopy(devices, 0, boards, 0, devices.length);
    return boards;
  }

  public void added(Property property, Context context)
  {
    super.added(property, context);
    if( isRunning() && property.getType().is( BNdioBoard.TYPE ) )
      handleBoardAdded((BNdioBoard)get(property));
  }

  public void removed(Property property, BValue oldValue, Context context)
  {
    super.removed(property, oldValue, context);
    if( isRunning() && property.getType().is( BNdioBoard.TYPE ) )
      handleBoardRemoved((BNdioBoard)oldValue);
  }

  public void changed(Property property, Context context)
  {
    super.changed(property, context);

    if(!isRunning())
      return;

    if( property == enabled )
    {
      startKeepAlive();
    }
  }

  public void handleBoardChanged(BNdioBoard board)
  {
    log.trace("handle board changed for " + board.getName());
    if( !checkInvalidBoard( board, board.getIoPort() ) )
      return;

    if( !checkDuplicateBoard(board, board.getIoPort()) )
      return;

    board.configOk();

    board.initDevice();
  }

  public void handleBoardAdded(BNdioBoard board)
  {
    log.trace("handle board added for " + board.getName());
    if( !checkInvalidBoard( board, board.getIoPort() ) )
      return;

    if( !checkDuplicateBoard(board, board.getIoPort()) )
      return;

    board.configOk();
    board.initDevice();
  }

  public void handleBoardRemoved(BNdioBoard board)
  {
    log.trace("handle board removed for " + board.getName());

    // check for other boards with the ioPort of the removed board
    // if only 1, then it should not be a duplicate anymore and we can do some stuff
    //   on the remaining board
    checkDuplicateBoardCleared(board, board.getIoPort() );
  }

  private boolean checkInvalidBoard(BNdioBoard board, int ioPort)
  {
    // make sure we have a valid io port
    if( ioPort > 4 || ioPort < 1)
    {
      board.configFail("invalid ioPort provided (1 <= ioPort <= 4)");
      return false;
    }

    return true;
  }

  private boolean checkDuplicateBoard(BNdioBoard board, int ioPort)
  {
    boolean dupFound = false;

    // see if the board's previous io port is no longer a duplicate
    checkDuplicateBoardCleared(board, board.getPreviousIoPort() );

    // check the remaining boards to see if it's a duplicate
    // this one could happen when an ioPort is changed
    BNdioBoard[] boards = getBoards();
    for( int i = 0; i < boards.length; i++ )
    {
      if( boards[i] == board )
        continue;

      if( boards[i].getIoPort() == ioPort )
      {
        // duplicate, fail all boards with this io port
        dupFound = true;
        boards[i].configFail("duplicate ioPort: io ports must be unique/type");
      }
    }

    if( dupFound )
    {
      board.configFail("duplicate ioPort: io ports must be unique/type");
      return false;
    }

    return true;
  }

  /*****
   *
   * When a duplicate is removed, the board left alone on that ioPort is
   * re-initialized.
   *
   * This covers the case where 2 boards have the same ioPort and then
   * one of the boards' ioPorts is changed to a new value, or one of
   * them is removed.
   *
   * Nothing is done while more than one other board still uses the ioPort,
   * since the duplicate condition is then not cleared.
   *
   **/
  private void checkDuplicateBoardCleared(BNdioBoard board, int ioPort)
  {
    BNdioBoard[] boards = getBoards();
    if( ioPort == 0 )
      return;

    // collect the other boards still using this ioPort
    ArrayList<BNdioBoard> list = new ArrayList<BNdioBoard>(boards.length);
    for( int i = 0; i < boards.length; i++ )
    {
      if( boards[i] == board )
        continue;

      if( boards[i].getIoPort() == ioPort )
        list.add( boards[i] );
    }

    // only a single remaining board is no longer a duplicate
    if( list.size() != 1 )
      return;

    BNdioBoard iboard = (BNdioBoard)list.get(0);
    if( !checkInvalidBoard( iboard, iboard.getIoPort() ) )
      return;

    iboard.configOk(); // clear the duplicate fault
    iboard.initDevice();

    if(iboard.isConfigFault() == true)
      return;

    try
    {
      // mark it as ok if we can
      iboard.doPing(); // this gets the ball rolling to resume normal operation of board & proxys
    }
    catch( Exception e )
    {
      log.error("deviceChanged: " + e.getMessage(), e);
    }
  }

  //endregion

  //region Ping/Discovery

  public static int PING_OK = 0;
  public static int PING_FAILED_DAEMON = 1;
  public static int PING_FAILED_SERVICE = 2;
  public static int PING_FAILED_EXCEPTION = 3;
  
  private int pingState = PING_OK;
  private boolean hadSuccessfulPing = false;

  public synchronized void doPing()
  {
    if(!Sys.atSteadyState())
    {
      return;
    }

    try
    {
      log.trace("pinging network");
      if(getPlatformService() != null)
      {
        if(getPlatformService().isDaemonOk())
        {
          pingOk();
          pingState = BNdioNetwork.PING_OK;
        }
        else
        {
          getPlatformService().reset();
          if(getPlatformService().isDaemonOk())
          {
            pingOk();
            pingState = BNdioNetwork.PING_OK;
          }
          else
          {
            if(hadSuccessfulPing)
            {
              setRebootConditionMet(true);
            }  
            
            pingFail("network ping failed because it couldn't find ndio daemon");
            if(pingState != BNdioNetwork.PING_FAILED_DAEMON)
            {
              log.error("network ping failed because it couldn't find ndio daemon");
              pingState = BNdioNetwork.PING_FAILED_DAEMON;
            }   
          }       
        }
      }
      else
      {
        pingFail("network ping failed because it couldn't find the platform service");
        if(pingState != BNdioNetwork.PING_FAILED_SERVICE)
        {
          log.error("network ping failed because it couldn't find the platform service");
          pingState = BNdioNetwork.PING_FAILED_SERVICE;
        }
      }
    }
    catch( Exception e )
    {
      pingFail("network ping failed: " + e.getMessage());
      if(pingState != BNdioNetwork.PING_FAILED_EXCEPTION)
      {
        log.error("network ping failed: " + e.getMessage());
        pingState = BNdioNetwork.PING_FAILED_EXCEPTION;
      }
    }    
  }

  public BOrd doSubmitDiscoveryJob(Context cx)
  {
    return new BNdioBoardDiscoveryJob(this).submit(cx);
  }

  //endregion

  //region Keep Alive

  /**
   * Starts the keep alive timer task
   */
  public synchronized void startKeepAlive()
  {
    if(!Sys.atSteadyState())
      return;

    if(getPlatformService() == null)
      return;

    // schedule the keepAlive action every interval
    if( ticket == null && getEnabled() )
    {
     ticket = Clock.schedulePeriodically( this, BRelTime.make(NDIOD_KEEP_ALIVE_INTERVAL), keepAlive, null);
     
     doKeepAlive();
    }
  }

  public synchronized void updateKeepAliveTimeout(long millis)
  {
    if( keepAliveStarted && getEnabled() )
    {
      try
      {
        getPlatformService().setKeepAliveInterval(millis);
      }
      catch(Exception e) {}

      log.trace("Setting ndiod keep alive interval to " + millis);
    }
  }

  public synchronized void doKeepAlive()
  {
    if(!keepAliveStarted)
    {
      if(!getEnabled())
        return;

      keepAliveStarted = true;

      // update to ping monitor keep alive interval
      long interval = ((BNdioPingMonitor)getMonitor()).getKeepAliveTimeout().getMillis();
      updateKeepAliveTimeout(interval);
    }
    try
    {
      log.trace("Sending ndiod keep alive");
      getPlatformService().keepAlive();
      setTotalKeepAlives(keepAliveCount);

      long keepAliveTicks = Clock.ticks();
      if( startKeepAliveTicks != 0L )
      {
        keepAliveCount++;
        long delta = keepAliveTicks - lastKeepAliveTicks;

        if(delta > keepAlivePeakTicks)
        {
          keepAlivePeakTicks = delta;
          setKeepAlivePeak(BRelTime.make(keepAlivePeakTicks));
        }

        if(delta > 10000L)
        {
          setTotalKeepAliveLateStarts(getTotalKeepAliveLateStarts()+1L);
        }

        long avg = (keepAliveTicks - startKeepAliveTicks) / keepAliveCount;
        setAverageKeepAliveLifetime(BRelTime.make(avg));

        // running sum over the last 5 deltas
        recentKeepAliveTicks += delta;
        keepAliveDeltas[deltaIndex] = delta;
        ++deltaIndex;
        if(deltaIndex >= 5)
          deltaIndex = 0;

        if(keepAliveCount < 5)
        {
          avg = recentKeepAliveTicks / keepAliveCount;
        }
        else
        {
          avg = recentKeepAliveTicks / 5L;
          recentKeepAliveTicks -= keepAliveDeltas[deltaIndex];
        }

        setAverageKeepAliveRecent(BRelTime.make(avg));
      }
      else
      {
        startKeepAliveTicks = Clock.ticks();
      }
      lastKeepAliveTicks = keepAliveTicks;
    }
    catch(Exception e) {}
  }

  //endregion

  /**
   * @return if the keep alive timer is running
   */
  public boolean isKeepAliveStarted()
  {
    return keepAliveStarted;
  }

  /**
   * @return if a network ping has succeeded at least once
   */
  public boolean hadSuccessfulPing()
  {
    return hadSuccessfulPing;
  }

  //region other junk

  public void spy(SpyWriter out)
    throws Exception
  {
    if(platSvc != null)
    {
      if(platSvc.isDaemonOk())
      {
        out.startProps();
        out.trTitle("Ndio Network Extra Properties", 2);
        out.prop("daemonOk", "true");
        out.prop("initTicks", String.valueOf(platSvc.getInitTicks()));
        out.prop("heartbeatTicks", String.valueOf(platSvc.getHeartbeatTicks()));
        out.endProps();

        BNdioBoardEntry[] boards = new BNdioBoardEntry[4];
        // Fill in any discovered board properties
        for (int i=0, ioType, ioConfigState, configCode; i<8; i+=2)
        {
          try
          {
            ioType = platSvc.readIoType(i);
            ioConfigState = platSvc.readIoConfigState(i);
            if (ioType != 0 && ioConfigState != 0
                && ioConfigState != 1)
            {
              configCode = platSvc.readConfigCode(i);
              NdioProperties props = NdioProperties.make(configCode);
              if (props.getMultipleProcessors()) // Then add both boards associated w/ this config code
              {
                ioType = platSvc.readIoType(i+1);
                ioConfigState = platSvc.readIoConfigState(i+1);
                if (ioType != 0 && ioConfigState != 0
                    && ioConfigState != 1)
                  boards[PROC_TO_IO_PORT[i]-1] = new BNdioBoardEntry(PROC_TO_IO_PORT[i]);
              }
              else
              {
                boards[PROC_TO_IO_PORT[i]-1] = new BNdioBoardEntry(PROC_TO_IO_PORT[i]);
              }
            }
          }
          catch (Exception e)
          {
          }
        }

        out.startTable(true);
        out.trTitle("Ndio Boards", 9);
        out.w("<tr>");
        out.w("<th align='center' nowrap='true' bgcolor='#d0d0d0'>ioPort</th>");
        out.w("<th align='center' nowrap='true' bgcolor='#d0d0d0'>calibrated</th>");
        out.w("<th align='center' nowrap='true' bgcolor='#d0d0d0'>multiProcessor</th>");
        out.w("<th align='center' nowrap='true' bgcolor='#d0d0d0'>firmwareVersion</th>");
        out.w("<th align='center' nowrap='true' bgcolor='#d0d0d0'>configCode</th>");
        out.w("<th align='center' nowrap='true' bgcolor='#d0d0d0'>uiCount</th>");
        out.w("<th align='center' nowrap='true' bgcolor='#d0d0d0'>boCount</th>");
        out.w("<th align='center' nowrap='true' bgcolor='#d0d0d0'>aoCount</th>");
        out.w("<th align='center' nowrap='true' bgcolor='#d0d0d0'>totalCount</th>");
        out.w("</tr>");
        for(int i = 0; i < boards.length; i++)
        {
          if(boards[i] != null)
          {
            out.w("<tr>");
            BNdioBoard[] boardComps = (BNdioBoard[])getChildren(BNdioBoard.class);
            String url = null;
            int index = -1;
            for(int j = 0; j < boardComps.length; j++)
            {
              if(boardComps[j].getIoPort() == (i+1))
              {
                url = boardComps[j].getName();
                
                break;
              }
            }

            if(url == null)
              out.w("<td align='center' nowrap='true'><b>board ").safe(i+1).w("</b></td>");
            else
              out.w("<td align='center' nowrap='true'><b>").a(url, "board "+(i+1)).w("</b></td>");
            out.w("<td align='center' nowrap='true'>").safe(platSvc.isProcessorCalibrated(NdioConstants.IO_PORT_TO_PROC_0[i+1]) ? "true" : "false").w("</td>");
            out.w("<td align='center' nowrap='true'>").safe(boards[i].getMultipleProcessors() ? "true" : "false").w("</td>");
            out.w("<td align='center' nowrap='true'>").safe(boards[i].getFirmwareVersion()).w("</td>");
            out.w("<td align='center' nowrap='true'>").safe(boards[i].getConfigCode()).w("</td>");
            out.w("<td align='center' nowrap='true'>").safe(boards[i].getUiCount()).w("</td>");
            out.w("<td align='center' nowrap='true'>").safe(boards[i].getBoCount()).w("</td>");
            out.w("<td align='center' nowrap='true'>").safe(boards[i].getAoCount()).w("</td>");
            int totalCount = boards[i].getUiCount()+boards[i].getBoCount()+boards[i].getAoCount();
            out.w("<td align='center' nowrap='true'><b>").safe(totalCount).w("</b></td>");
            out.w("</tr>");
          }
          else
          {
            out.w("<tr>");
            out.w("<td nowrap='true' align='center'><i>board ").safe(i+1).w("</i></td>");
            out.w("<td nowrap='true' colspan='8' align='center'><i>not found</i></td>");
            out.w("</tr>\n");
          }
        }
        out.endTable();
      }
      else
      {
        out.startProps();
        out.trTitle("Ndio Network", 2);
        out.prop("daemonOk", "false");
        out.endProps();
      }
    }

    super.spy(out);
  }

  /**
   * The feature for license checks.
   */
  public final Feature getLicenseFeature()
  {
    return Sys.getLicenseManager().getFeature("tridium", "ndio");
  }

  //endregion

  //private state
  public static final Log log = Log.getLog("ndio");
  private static BNdioPlatformService platSvc = null;
  public static int NDIOD_KEEP_ALIVE_INTERVAL = 5000;
  public static long NDIOD_KEEP_ALIVE_WINDOW = 30000L;


  private Clock.Ticket ticket = null;
  private boolean keepAliveStarted = false;

  private long lastKeepAliveTicks = 0L;
  private long startKeepAliveTicks = 0L;
  private long recentKeepAliveTicks = 0L;
  private long keepAliveCount = 0L;
  private long lastDeltaKeepAliveTicks = 0L;
  private long[] keepAliveDeltas = new long[5];
  private int deltaIndex = 0;
  private long keepAlivePeakTicks = 0L;
}
