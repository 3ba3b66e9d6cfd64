package com.tridium.exporttags;

import com.tridium.data.BDataTable;
import com.tridium.exporttags.util.ExportTagUtil;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.job.JobLog;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJoinJob is the base class for Join related jobs.
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(			
    name = "currentProgress",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.HIDDEN
  ),

  @NiagaraProperty(			
     name = "logLimit",
     type = "int",
     defaultValue = "600",
     flags = Flags.READONLY,
     facets = {
                @Facet(name = "BFacets.MIN", value = "-1"),
                @Facet(name = "BFacets.MAX", value = "10000") 
               }	 
  )			
})
public abstract class BJoinJob
  extends BJob implements Runnable
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "currentProgress"
////////////////////////////////////////////////////////////////
  
/**
 * Slot for the <code>currentProgress</code> property.
 * @see com.tridium.exporttags.BJoinJob#getCurrentProgress
 * @see com.tridium.exporttags.BJoinJob#setCurrentProgress
 */
@Generated
public static final Property currentProgress = newProperty(Flags.READONLY | Flags.HIDDEN, "", null);

/**
 * Get the <code>currentProgress</code> property.
 * @see com.tridium.exporttags.BJoinJob#currentProgress
 */
@Generated
public String getCurrentProgress() { return getString(currentProgress); }

/**
 * Set the <code>currentProgress</code> property.
 * @see com.tridium.exporttags.BJoinJob#currentProgress
 */
@Generated
public void setCurrentProgress(String v) { setString(currentProgress, v, null); }

////////////////////////////////////////////////////////////////
// Property "logLimit"
////////////////////////////////////////////////////////////////
  
/**
 * Slot for the <code>logLimit</code> property.
 * @see com.tridium.exporttags.BJoinJob#getLogLimit
 * @see com.tridium.exporttags.BJoinJob#setLogLimit
 */
@Generated
public static final Property logLimit = newProperty(Flags.READONLY, 600, BFacets.make(BFacets.make(BFacets.MIN, -1),BFacets.make(BFacets.MAX, 10000)));

/**
 * Get the <code>logLimit</code> property.
 * @see com.tridium.exporttags.BJoinJob#logLimit
 */
@Generated
public int getLogLimit() { return getInt(logLimit); }

/**
 * Set the <code>logLimit</code> property.
 * @see com.tridium.exporttags.BJoinJob#logLimit
 */
@Generated
public void setLogLimit(int v) { setInt(logLimit, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Override
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BJoinJob.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private volatile Context cx;
    
  public void doCancel(Context cx) throws Exception
  {
    if (getJobState().isRunning())
      setJobState(BJobState.canceling);
  }
    
  public void doRun(Context cx) throws Exception
  {
    this.cx = cx;
    postAsync();
  }
  
  public final void run()
  {
    try
    {
      // Limit the number of log items
      log().setLimit(getLogLimit());
      
      // Run the join
      run(cx);
      
      // Check whether the user canceled the join
      if (getJobState() == BJobState.canceling)
      {
        canceled();
        return;
      }
      
      success();
    }
    catch (Throwable e)
    {
      failed(e);
      if (ExportTagUtil.log.isTraceOn())
        ExportTagUtil.log.trace("Join Job Failed", e);
    }
  }

  protected abstract void postAsync(); 
  public abstract void run(Context cx) throws Exception;
 
  public JobLog readJoinJobLog()
  {
    JobLog log = new JobLog();
    try
    {
      // This table ord "executes" the exported job's exportJobLogToTable function.
      BOrd logTableOrd = createExportJobToTableOrd(getHandleOrd());
      return createJobLog((BITable<?>) logTableOrd.get(this));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return log;
  }

  ////////////////////////////////////////////////////////////////
  // Functions in the station's copy of the export job.
  //  - - - - - 
  // These are called through a BQL ord so that a job's log
  // can be read as a table and turned back into log items.

  public static BITable<?> exportJobLogToTable(BObject job)
  {
    JobLog log = ((BJob)job).log();
    BDataTable table = new BDataTable();
    table.addColumn("log", BString.TYPE, 0, BFacets.NULL);
    table.startRows();
    for (JobLogItem item : log.getItems())
    {
      table.startRow();
      table.set(item.encode(), BFacets.NULL);
      table.endRow();
    }
    table.endRows();
    return (BITable<?>)table;
  }
  
  static BOrd createExportJobToTableOrd(BOrd jobOrd)
  {
   return BOrd.make(jobOrd + "|bql:exportTags:JoinJob.exportJobLogToTable()");
  }
  
  static JobLog createJobLog(BITable<?> table) throws Exception
  {
    JobLog log = new JobLog();
  
    if (table.getColumns().size() > 0)
    {
      Column col  = table.getColumns().get(0);
      
      try(TableCursor<?> c = table.cursor())
      {
        while (c.next())
        {
          log.add(JobLogItem.decode(c.cell(col).toString()));
        }
      }
    }
    return log;
  }
  
}
