/*
 * Tests category filters against station information without applying anything: for each filter it
 * scans every station information object that a query on the Niagara network returns, logging each
 * match and a per-filter total to the job log. Filters come only through the array constructor, so
 * run expects that constructor to have been used.
 */
package com.tridium.exporttags.category;

import com.tridium.exporttags.util.BStationInformation;

import javax.baja.collection.BITable;
import javax.baja.collection.TableCursor;
import javax.baja.job.BSimpleJob;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job that tests BCategoryFilters against the station
 * information of the stations in the Niagara network.
 *
 */
@NiagaraType
public final class BCategoryFilterTestJob extends BSimpleJob
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoryFilterTestJob.class);

////////////////////////////////////////////////////////////////
// Filters
////////////////////////////////////////////////////////////////

  private BCategoryFilter[] filters;
  
  /**
   * Default constructor 
   */
  public BCategoryFilterTestJob()
  {
    super();
  }
  
  /**
   * Constructor specifying filters
   * @param filters the filters to test
   */
  public BCategoryFilterTestJob( BCategoryFilter[] filters )
  {
    super();
    this.filters = filters; 
  }

////////////////////////////////////////////////////////////////
// Job
////////////////////////////////////////////////////////////////
  
  @Override
  public void run( Context cx ) throws Exception
  {
    // get collection of BStationInformation objects we need to iterate across
    BOrd ord = BOrd.make("service:niagaraDriver:NiagaraNetwork|bql:select from exportTags:StationInformation stop");
    BITable<BStationInformation> coll = (BITable<BStationInformation>)ord.get(this);
    // loop through and test each filter
    for(int i = 0; i < filters.length; i++)
    {
      // Each log entry names a lexicon key in this type's module, with the filter's property map
      // text as its argument.
      log().message( getType().getModule().getModuleName(), "categoryFilterTestJob.runningTest", filters[i].getStationInfoPropertyFilters().toString() );
      // The count restarts for every filter, so totals are per filter: three matching stations for
      // one filter and one for the next logs 3, then 1.
      int count = 0;
      // Each filter scans the table from the start with its own cursor, which try-with-resources
      // closes even if isMatch throws.
      try( TableCursor cursor = coll.cursor() )
      {
        while( cursor.next() )
        {
          BStationInformation info = (BStationInformation) cursor.get();
          if( filters[i].isMatch( info ) )
          {
            log().success( getType().getModule().getModuleName(), "categoryFilterTestJob.foundMatch", info.toPathString() );
            ++count;
          }
        }
      }
      // The total is logged even when it is zero.
      log().message( getType().getModule().getModuleName(), "categoryFilterTestJob.totalMatches", String.valueOf( count ) );
    }
  }
}
