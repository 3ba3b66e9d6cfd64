/*
 * Runs a NEQL search over this component's scope and turns tag values of the components it finds
 * into JSON fields. getNeqlResults submits the query to the station search service and then polls
 * every 100 ms until the service reports a complete result set. extractFields and getFieldValue
 * read tags named as "namespace:name" from a component and write each value under the name part.
 * The logger is created lazily by getLog the first time it is needed.
 */
package com.tridium.fcModelSync.search;

import com.tridium.json.JSONObject;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.data.BIDataValue;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.search.BResultsRequest;
import javax.baja.search.BSearchParams;
import javax.baja.search.BSearchResultSet;
import javax.baja.search.BSearchService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Id;
import javax.baja.tag.Tags;

@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty(name = "scope", type = "BOrd",
    defaultValue = "BOrd.NULL"),
  
  @NiagaraProperty(name = "neql", type = "String",
      defaultValue = ""),
  
  @NiagaraProperty(name = "fields", type = "String",
      defaultValue = ""),
  
  @NiagaraProperty(name = "columnString", type = "String", defaultValue = "",
      flags = Flags.HIDDEN),
})
public class BModelQuery
  extends BComponent
{
  public BOrd getScope() {return (BOrd)get(scope);}
  public void setScope(BOrd v) {set(scope, v, null);}
  public static final Property scope = newProperty(0, BOrd.NULL, null);
  
  public String getNeql() {return getString(neql);}
  public void setNeql(String v) {setString(neql, v, null);}
  public static final Property neql = newProperty(0, "", null);
  
  public String getFields() {return getString(fields);}
  public void setFields(String v) {setString(fields, v, null);}
  public static final Property fields = newProperty(0, "", null);
  
  public String getColumnString() {return getString(columnString);}
  public void setColumnString(String v) {setString(columnString, v, null);}
  public static final Property columnString = newProperty(Flags.HIDDEN, "", null);
  
  
  //////////////////////////////////////////////////////////////////
  // Component
  //////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModelQuery.class);
  
  // Starts null and is only assigned inside getLog, so code in this class reaches it through
  // getLog rather than reading the field directly.
  private Logger log;
  private static final String LOGGER_NAME = "fcModelSync";
  ///////////////////////////////////////////////////////////
  // Neql query Functions
  ///////////////////////////////////////////////////////////
  // Execute the NEQL query and request the results
  public BSearchResultSet getNeqlResults(String neqlQuery)
  {
    // The search call returns an ORD that identifies the running search task, not the results;
    // those are fetched later by passing that ORD back to the service.
    BSearchService searchService = BSearchService.getService();
    BOrd searchRequest = BOrd.make(neqlQuery);
    BSearchParams searchParams = new BSearchParams(searchRequest, getScope());
    
    BOrd searchTaskOrd = searchService.search(searchParams);
    BResultsRequest resultsRequest;
    BSearchResultSet results = null;
    boolean interrupted = false;
    
    // results starts null, so the loop always runs at least once, and polling ends only when the
    // service returns a set flagged complete.
    while (results == null || !results.getResultsComplete())
    {
      try 
      {
        // The sleep comes before each retrieval, so the first request for results is made 100 ms
        // after the search is submitted.
        Thread.sleep(100);
      } 
      catch (InterruptedException e) 
      {
        getLog().log(Level.SEVERE, "InterruptedException in getNeqlResults: " 
                                   + e.getMessage(), e);
        // Records the interruption so the flag is restored once polling ends and callers further
        // up can still see it; the loop itself keeps polling.
        interrupted = true;
      }
      
      // The request is rebuilt with the same task ORD and arguments on every pass, so each
      // retrieval asks for the same results again rather than continuing from an earlier one.
      resultsRequest = BResultsRequest.make(searchTaskOrd, 0, -1);
      results = searchService.retrieveResults(resultsRequest);
    }
    
    if (interrupted)
    {
      Thread.currentThread().interrupt();
    }
    
    return results;
  }
  
  // Fields without a colon are skipped, and the JSON key is the second segment of the split, for
  // example "hs:equip" is stored under "equip" and "a:b:c" under "b".
  public void extractFields(BComponent comp, String[] fields, JSONObject res)
  {  
    Tags tags = comp.tags();
    
    for (String field : fields)
    {
      if (field.contains(":"))
      {
        res.put(field.split(":")[1], getFieldValue(field, tags));
      }
    }
  }
  
  // Builds a tag Id from namespace and name when the field has a colon, otherwise from the whole
  // string, then joins the string form of every value of that tag with no separator, so values "a"
  // and "b" give "ab".
  public String getFieldValue(String field, Tags fromTags)
  {
    Id id;
    StringBuilder result = new StringBuilder();
    
    if (field.contains(":"))
    {
      String[] tg = field.split(":");
      id = Id.newId(tg[0], tg[1]);
    }
    else
    {
      id = Id.newId(field);
    }
    
    Collection<BIDataValue> v = fromTags.getValues(id);
    
    // A tag with no values still produces a string result instead of null, so extractFields always
    // has something to put.
    if (v.isEmpty())
    {
      result.append(BString.make(""));
    }
    else
    {
       v.forEach(m -> result.append(m));
    }
    
    return result.toString();
  }

  public Logger getLog()
  {
    if (null == log) 
    {
      log = Logger.getLogger(LOGGER_NAME);
    }
    
    return log;
  }
}
