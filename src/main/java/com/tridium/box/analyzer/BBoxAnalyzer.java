package com.tridium.box.analyzer;

import com.tridium.box.BBoxRecordType;
import com.tridium.box.BBoxService;

import java.nio.charset.StandardCharsets;

import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.log.Log;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.PatternFilter;
import javax.baja.util.Queue;
import javax.baja.util.Worker;

@NiagaraType
/*
 Component that is used to analyze and capture the contents of the BOX exchange.
 */
@NiagaraProperties({
           @NiagaraProperty(name = "active", type = "boolean", defaultValue = "false", flags = 75),
           @NiagaraProperty(name = "viewLogLimit", type = "int", defaultValue = "4096", facets = @Facet("BFacets.make(BFacets.MIN, BInteger.make(5))")),
           @NiagaraProperty(name = "userPattern", type = "String", defaultValue = "*"),
           @NiagaraProperty(name = "hostPattern", type = "String", defaultValue = "*"),
           @NiagaraProperty(name = "totalFrames", type = "int", defaultValue = "0", flags = 67),
           @NiagaraProperty(name = "lastNewFrameDateTime", type = "BAbsTime", defaultValue = "BAbsTime.NULL", flags = 67),
           @NiagaraProperty(
              name = "historyEnabled",
              type = "boolean",
              defaultValue = "false",
              flags = 64
           ),
           @NiagaraProperty(
              name = "historyId",
              type = "BHistoryId",
              defaultValue = "BHistoryId.make(\"^\", \"box\")"
           ),
           @NiagaraProperty(
              name = "historyConfig",
              type = "BHistoryConfig",
              defaultValue = "new BHistoryConfig(BHistoryId.DEFAULT, BBoxFrameRecord.TYPE.getTypeSpec())"
           )
})
@NiagaraTopic(name = "newFrame", eventType = "BBoxFrameRecord", flags = 264)
public final class BBoxAnalyzer extends BComponent implements BBoxService.IBoxListener
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "active"

  /**
   * Slot for the {@code active} property.
   * @see #getActive
   * @see #setActive
   */
  @Generated
  public static final Property active = newProperty(75, false, null);

  /**
   * Get the {@code active} property.
   * @see #active
   */
  @Generated
  public boolean getActive() { return getBoolean(active); }

  /**
   * Set the {@code active} property.
   * @see #active
   */
  @Generated
  public void setActive(boolean v) { setBoolean(active, v, null); }

  //endregion Property "active"

  //region Property "viewLogLimit"

  /**
   * Slot for the {@code viewLogLimit} property.
   * @see #getViewLogLimit
   * @see #setViewLogLimit
   */
  @Generated
  public static final Property viewLogLimit = newProperty(0, 4096, BFacets.make("min", BInteger.make(5)));

  /**
   * Get the {@code viewLogLimit} property.
   * @see #viewLogLimit
   */
  @Generated
  public int getViewLogLimit() { return getInt(viewLogLimit); }

  /**
   * Set the {@code viewLogLimit} property.
   * @see #viewLogLimit
   */
  @Generated
  public void setViewLogLimit(int v) { setInt(viewLogLimit, v, null); }

  //endregion Property "viewLogLimit"

  //region Property "userPattern"

  /**
   * Slot for the {@code userPattern} property.
   * @see #getUserPattern
   * @see #setUserPattern
   */
  @Generated
  public static final Property userPattern = newProperty(0, "*", null);

  /**
   * Get the {@code userPattern} property.
   * @see #userPattern
   */
  @Generated
  public String getUserPattern() { return getString(userPattern); }

  /**
   * Set the {@code userPattern} property.
   * @see #userPattern
   */
  @Generated
  public void setUserPattern(String v) { setString(userPattern, v, null); }

  //endregion Property "userPattern"

  //region Property "hostPattern"

  /**
   * Slot for the {@code hostPattern} property.
   * @see #getHostPattern
   * @see #setHostPattern
   */
  @Generated
  public static final Property hostPattern = newProperty(0, "*", null);

  /**
   * Get the {@code hostPattern} property.
   * @see #hostPattern
   */
  @Generated
  public String getHostPattern() { return getString(hostPattern); }

  /**
   * Set the {@code hostPattern} property.
   * @see #hostPattern
   */
  @Generated
  public void setHostPattern(String v) { setString(hostPattern, v, null); }

  //endregion Property "hostPattern"

  //region Property "totalFrames"

  /**
   * Slot for the {@code totalFrames} property.
   * @see #getTotalFrames
   * @see #setTotalFrames
   */
  @Generated
  public static final Property totalFrames = newProperty(67, 0, null);

  /**
   * Get the {@code totalFrames} property.
   * @see #totalFrames
   */
  @Generated
  public int getTotalFrames() { return getInt(totalFrames); }

  /**
   * Set the {@code totalFrames} property.
   * @see #totalFrames
   */
  @Generated
  public void setTotalFrames(int v) { setInt(totalFrames, v, null); }

  //endregion Property "totalFrames"

  //region Property "lastNewFrameDateTime"

  /**
   * Slot for the {@code lastNewFrameDateTime} property.
   * @see #getLastNewFrameDateTime
   * @see #setLastNewFrameDateTime
   */
  @Generated
  public static final Property lastNewFrameDateTime = newProperty(67, BAbsTime.NULL, null);

  /**
   * Get the {@code lastNewFrameDateTime} property.
   * @see #lastNewFrameDateTime
   */
  @Generated
  public BAbsTime getLastNewFrameDateTime() { return (BAbsTime)get(lastNewFrameDateTime); }

  /**
   * Set the {@code lastNewFrameDateTime} property.
   * @see #lastNewFrameDateTime
   */
  @Generated
  public void setLastNewFrameDateTime(BAbsTime v) { set(lastNewFrameDateTime, v, null); }

  //endregion Property "lastNewFrameDateTime"

  //region Property "historyEnabled"

  /**
   * Slot for the {@code historyEnabled} property.
   * @see #getHistoryEnabled
   * @see #setHistoryEnabled
   */
  @Generated
  public static final Property historyEnabled = newProperty(64, false, null);

  /**
   * Get the {@code historyEnabled} property.
   * @see #historyEnabled
   */
  @Generated
  public boolean getHistoryEnabled() { return getBoolean(historyEnabled); }

  /**
   * Set the {@code historyEnabled} property.
   * @see #historyEnabled
   */
  @Generated
  public void setHistoryEnabled(boolean v) { setBoolean(historyEnabled, v, null); }

  //endregion Property "historyEnabled"

  //region Property "historyId"

  /**
   * Slot for the {@code historyId} property.
   * @see #getHistoryId
   * @see #setHistoryId
   */
  @Generated
  public static final Property historyId = newProperty(0, BHistoryId.make("^", "box"), null);

  /**
   * Get the {@code historyId} property.
   * @see #historyId
   */
  @Generated
  public BHistoryId getHistoryId() { return (BHistoryId)get(historyId); }

  /**
   * Set the {@code historyId} property.
   * @see #historyId
   */
  @Generated
  public void setHistoryId(BHistoryId v) { set(historyId, v, null); }

  //endregion Property "historyId"

  //region Property "historyConfig"

  /**
   * Slot for the {@code historyConfig} property.
   * @see #getHistoryConfig
   * @see #setHistoryConfig
   */
  @Generated
  public static final Property historyConfig = newProperty(0,new BHistoryConfig(BHistoryId.DEFAULT, BBoxFrameRecord.TYPE.getTypeSpec()), null);

  /**
   * Get the {@code historyConfig} property.
   * @see #historyConfig
   */
  @Generated
  public BHistoryConfig getHistoryConfig() { return (BHistoryConfig)get(historyConfig); }

  /**
   * Set the {@code historyConfig} property.
   * @see #historyConfig
   */
  @Generated
  public void setHistoryConfig(BHistoryConfig v) { set(historyConfig, v, null); }

  //endregion Property "historyConfig"

  //region Topic "newFrame"

  /**
   * Slot for the {@code newFrame} topic.
   * @see #fireNewFrame
   */
  @Generated
  public static final Topic newFrame = newTopic(264, null);

  /**
   * Fire an event for the {@code newFrame} topic.
   * @see #newFrame
   */
  @Generated
  public void fireNewFrame(BBoxFrameRecord event) { fire(newFrame, event, null); }

  //endregion Topic "newFrame"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public final static Type TYPE = Sys.loadType(BBoxAnalyzer.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BIcon getIcon() { return icon; }

  public boolean isParentLegal(BComponent parent)
  {
     return parent instanceof BBoxService;
  }

/**
 Builds the user and host filters and starts the shared worker thread if it is not running yet.
 Registers with the box service when subscribed or when history is enabled.
 */
   public void started()
   throws Exception
   {
      userFilter = new PatternFilter(getUserPattern());
      hostFilter = new PatternFilter(getHostPattern());

      synchronized (BBoxAnalyzer.class)
      {
         startCount++;
         if( worker == null )
         {
            worker = new Worker(queue);
            worker.start("boxStationAnalyzer");

            if( log.isTraceOn() )
            {
               log.trace("Starting Box Analyzer Worker Thread");
            }
         }
      }
      
      // register if needed (subscribed or history enabled)
      if (requiresRegistering())
      {
         getBoxService().registerListener(this);
         setActive(true);
      }
   }

/*
 Unregisters from the box service and stops the shared worker thread
 once the last running analyzer has stopped.
 */
   public void stopped()
   throws Exception
   {      
      getBoxService().unregisterListener(this);
      setActive(false);
      
      synchronized (BBoxAnalyzer.class)
      {
         // if this is the last instance stopping
         startCount--;
         if( startCount <= 0 && worker != null ) 
         {
            worker.stop();
            worker = null;

            if( log.isTraceOn() )
            {
               log.trace("Stopping Box Analyzer Worker Thread");
            }
         }
      }
   }

   /*
     Called on property changes of this component.
     Rebuilds the filters on userPattern or hostPattern changes and
     registers or unregisters on historyEnabled changes.
    */
   public void changed(Property property, Context context)
   {
      if (!isRunning()) return;

      if (property == userPattern)
      {
         userFilter = new PatternFilter(getUserPattern());
      }
      else if (property == hostPattern)
      {
         hostFilter = new PatternFilter(getHostPattern());
      }
      else if (property == historyEnabled)
      {
         if (requiresRegistering())
         {
            getBoxService().registerListener(this);
            setActive(true);
         }
         else
         {
            getBoxService().unregisterListener(this);
            setActive(false);
         }
      }
   }

   /**
    * When the first slot gets a subscriber the Analyzer starts listening
    */
   @Override
   public void subscribed()
   {
      if (isRunning() && requiresRegistering())
      {
         getBoxService().registerListener(this);
         setActive(true);
      }
   }

   /**
    * When the last slot gets unsubscribed the Analyzer stops listening, unless history is enabled
    */
   @Override
   public void unsubscribed()
   {
      if (isRunning() && !requiresRegistering())
      {
         getBoxService().unregisterListener(this);
         setActive(false);
      }
   }

   @Override
   public void newRecord(BAbsTime timestamp, BBoxRecordType recordType, final String userName, final String host, final int port, byte[] data)
   {
      final String dataText = new String(data, StandardCharsets.UTF_8);
      final BBoxFrameRecord record = new BBoxFrameRecord();

      record.setTimestamp(timestamp);
      record.setUser(userName);
      record.setHost(host);
      record.setPort(port);
      record.setRecordType(recordType);
      record.setData(dataText);

      if (!userFilter.accept(record.getUser()) || !hostFilter.accept(record.getHost())) return;

      post(new Runnable()
      {
         @Override
         public void run()
         {
            // update the summary.
            synchronized (BBoxAnalyzer.this)
            {
               setTotalFrames(getTotalFrames() + 1);
               setLastNewFrameDateTime(BAbsTime.now());
            }

            fireNewFrame(record);

            recordToHistory(record);
         }
      });
   }

   private BBoxService getBoxService()
   {
      return ((BBoxService)getParent());
   }

   private boolean requiresRegistering()
   {
      return isSubscribed() || getHistoryEnabled();
   }

   private static void post(Runnable runnable)
   {
      queue.enqueue(runnable);
   }

   private void recordToHistory(BBoxFrameRecord record)
   {
      if (!getHistoryEnabled()) return;

      try
      {
         final BHistoryService service = (BHistoryService)Sys.getService(BHistoryService.TYPE);
         final BHistoryDatabase db = service.getDatabase();
         try(HistoryDatabaseConnection conn = db.getDbConnection(null))
         {
            BHistoryConfig config = getHistoryConfig();
            config.setTimeZone(BTimeZone.getLocal());
            BHistoryId id = getHistoryId();
            id = id.fromShorthand(Sys.getStation().getStationName());
            config.setId(id);
            if (!conn.exists(id))
            {
               conn.createHistory(config);
            }
            else
            {
               conn.reconfigureHistory(config);
            }

            BIHistory boxAnalyzerHistory = conn.getHistory(id);
            conn.append(boxAnalyzerHistory, record);
            conn.flush(boxAnalyzerHistory);
         }
      }
      catch (Exception e)
      {
         log.error("Writing Box Analyzer History", e);
      }
   }

/*
 All analyzers share a single static worker thread and queue.
 */
   private static final Log        log   = Log.getLog("boxStationAnalyzer");
   private static final BIcon icon = BIcon.std("magnifyingGlass.png");
   private volatile PatternFilter userFilter = new PatternFilter("*");
   private volatile PatternFilter hostFilter = new PatternFilter("*");
   private static Worker           worker;
   private static final Queue      queue = new Queue();

   // the number of running instances in the station, the worker will only stop when this count is 0 again.
   private static int startCount = 0;
}
