package com.tridium.mobile.ux.history;

import com.tridium.history.BRootHistoryFolder;

import java.util.Arrays;
import java.util.Comparator;

import javax.baja.box.BIServerSideCallHandler;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.history.BHistoryGroupings;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryScheme;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BIProtected;
import javax.baja.security.BPermissions;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BAbsTimeRange;
import javax.baja.util.BTypeSpec;
import javax.baja.util.BUnrestrictedFolder;

/**
 * Client-callable API to obtain data for History Views in the client.
 *
 */
@NiagaraType(agent=@AgentOn(types="baja:Component",requiredPermissions="r", app = "defaultMobile"))
@NiagaraSingleton
public final class BHistoryServerSideHandler extends BSingleton implements BIServerSideCallHandler 
{
  @Generated
  public static final BHistoryServerSideHandler INSTANCE = new BHistoryServerSideHandler();
  
  ////////////////////////////////////////////////////////////////
  // Identity
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BHistoryServerSideHandler.class);
  
  private BHistoryServerSideHandler() { }
  
  public BValue getHistoryRange(BComponent comp, BValue value, Context cx)
  {
    BOrd ord = BOrd.NULL;
    BAbsTimeRange range = new BAbsTimeRange();
    if (value instanceof BOrd)
    {
      ord = (BOrd) value;
      OrdQuery[] qs = ord.parse();
      for (int i = 0; i < qs.length; i++) 
      {
        OrdQuery q = qs[i];
        if (q.getScheme().equals(BHistoryScheme.INSTANCE.getId()))
        {
          String qAsStr = q.getBody();
          
          // check if the query contains any time related parameters
          BAbsTime startTime = BAbsTime.DEFAULT;
          BAbsTime endTime = BAbsTime.DEFAULT;
          
          int posQueryEnd = qAsStr.indexOf('?');
          if (posQueryEnd > 0)
          {
            String parameters = qAsStr.substring(posQueryEnd + 1); 
            qAsStr = qAsStr.substring(0, posQueryEnd);
            
            // Gather the time query values.
            int posStart = parameters.indexOf(QUERY_PARAM_START);
            int posEnd = parameters.indexOf(QUERY_PARAM_END);
            String endTimeStr = null;
            String startTimeStr = null;
            
            if (posStart >= 0 && posEnd >= 0)
            {
              startTimeStr = parameters.substring(posStart); //May also contain the end parameter
              startTimeStr = startTimeStr.substring(QUERY_PARAM_START.length(), startTimeStr.indexOf(";") < 0 ? startTimeStr.length() : startTimeStr.indexOf(";"));
              
              endTimeStr = parameters.substring(posEnd);
              endTimeStr = endTimeStr.substring(QUERY_PARAM_END.length(), endTimeStr.indexOf(";") < 0 ? endTimeStr.length() : endTimeStr.indexOf(";"));
              
              try
              {
                // Origional query contains the desired time date range
                startTime = (BAbsTime) startTime.decodeFromString(startTimeStr);
                endTime = (BAbsTime) endTime.decodeFromString(endTimeStr);
                range.setStartTime(startTime);
                range.setEndTime(endTime);
                return range;
              }
              catch (Exception e)
              {
                log.error("failed to parse time query data for history query: " + q.toString(), e);
              }
            }
          }

          BHistoryService svc = (BHistoryService) Sys.getService(BHistoryService.TYPE);
          BHistoryId histId = BHistoryId.make(qAsStr);
          BHistoryDatabase hDB = svc.getDatabase();
          try (HistoryDatabaseConnection hDBCon = hDB.getDbConnection(cx))
          {
            BIHistory history = hDBCon.getHistory(histId);
            startTime = hDBCon.getFirstTimestamp(history);
            endTime = hDBCon.getLastTimestamp(history);
            range.setStartTime(startTime);
            range.setEndTime(endTime);
          }
          
          break;
        }
      }
    }
    
    return range;
  }
  
  /**
   * Get a list of history data against the whole history database
   * @param comp not used
   * @param cx the context
   * @return list of history data
   */
  public BValue getHistoryNavList(BComponent comp, Context cx)
  {
    BHistoryService svc = (BHistoryService) Sys.getService(BHistoryService.TYPE);
    BINavNode[] navNodes = svc.getDatabase().getNavChildren();  
    return encodeNavNodePaths(navNodes,cx);
  }
  
  /**
   * Return the children of the given table row.
   * @param comp component without slots to act upon (singleton handler)
   * @param value ord to act upon (typically row)
   * @param cx the context
   * @return a {@link BComponent} representing ord children of the row.
   */
  public BValue getNavChildren(BComponent comp, BValue value, Context cx)
  {
    BOrd rowOrd = (BOrd)value;
    BObject bo = rowOrd.get();
    if(bo instanceof BINavNode)
    {
      BINavNode navNode = ((BINavNode)bo);
      return encodeNavNodePaths(navNode.getNavChildren(),cx);
    }
    
    return null;
  }
  
  /**
   * Obtain the nav display name of an object based on its ord
   * @param comp not used
   * @param ord ord of a nav node 
   * @param cx the context
   * @return display name for the object represented by the given ord
   */
  public BValue getOrdDisplayName(BComponent comp, BValue ord, Context cx)
  {
    BOrd bOrd = (BOrd)ord;
    BINavNode node = (BINavNode)bOrd.get();  
    return BString.make(node.getNavDisplayName(cx));
  }

  /**
   * Get information about all available histories under the given folder.
   * @param comp not used
   * @param devName the folder under which histories are desired
   * @param cx the context
   * @return {@link BComponent} with a row for each history.
   */
  public BValue getDeviceHistories(BComponent comp, BValue devName, Context cx)
  {
    if(null == devName)
    {
      return null;
    }
    String folderName = devName.toString();
    String qb = "history:|bql:select " + COL_ID + " order by " + COL_ID;
    
    BOrd q = BOrd.make(qb);    
    BITable<?> tButton = (BITable<?>) q.get();
    return encodeDeviceNavPaths(tButton, folderName, cx);
  }
  
  //local helper to return encoded list of nav nodes
  private static BComponent encodeNavNodePaths(BINavNode[] navNodes, Context cx)
  {
    Arrays.sort(navNodes, new SortNavNodesByDisplay(cx));
    
    BHistoryService svc = (BHistoryService) Sys.getService(BHistoryService.TYPE);
    BHistoryGroupings g = svc.getHistoryGroupings();
    BComponent navs = new BComponent();
    
    try(HistoryDatabaseConnection dbCon = svc.getDatabase().getDbConnection(cx))
    {
      for(int i = 0; i < navNodes.length; i++)
      {
        BINavNode nn = navNodes[i];

        if ((nn instanceof BIProtected) && !cx.getUser().getPermissionsFor((BIProtected) nn).hasOperatorRead())
        {
          //Don't add if user likely cannot view the object.
          continue;
        }
        
        BComponent row = new BUnrestrictedFolder();
        //If the nav node is a top level folder or a device folder of type BHistoryDevice then time data is not needed.
        BFacets timeFacets = BFacets.NULL;
        BOrd ord = nn.getNavOrd();
        BObject objOrd = ord.get();
        
        if(objOrd instanceof BIHistory)
        {
          BIHistory history = (BIHistory)objOrd;
          BHistoryId histId = history.getId();
          BAbsTime first = dbCon.getFirstTimestamp(history);
          BAbsTime last = dbCon.getLastTimestamp(history);
          
          BTypeSpec recordType = history.getRecordType();
          
          timeFacets = BFacets.make(FACETS_START_TIME, first, FACETS_END_TIME, last);
          row.add(SlotPath.escape(COL_REC_TYPE), recordType.newCopy(true));
          row.add(SlotPath.escape(COL_ID), BString.make(histId.getHistoryName()));
        }
        
        OrdQuery[] ordQ = ord.parse();
        BOrd tempOrd = ord;
        for(int j = 0; j < ordQ.length; j++)
        {
          OrdQuery q = ordQ[j];
          String scheme = q.getScheme(); //No need to escape this for comparison purposes
          if(scheme.equals(BHistoryScheme.INSTANCE.getId()))
          {
            tempOrd = BOrd.make(q);
            break;
          }
        }
        ord = tempOrd;
        
        row.add(SlotPath.escape(COL_ORD), ord.newCopy(true));
        
        String displayName = nn.getNavDisplayName(cx);
        if(nn instanceof BRootHistoryFolder)
        {
          Property prop = g.getProperty(displayName);
          if(null != prop)
          {
            displayName = g.getDisplayName(prop, cx);
          }
        }
        row.add(SlotPath.escape(COL_DISPLAY), BString.make(displayName));
        
        navs.add("row?", row, 0, timeFacets, null);
      }
    }
    return navs;
  }

  private static BComponent encodeDeviceNavPaths(BITable<?> table, Context cx)
  {
    return encodeDeviceNavPaths(table, null, cx);
  }

  private static BComponent encodeDeviceNavPaths(BITable<?> table, String deviceName, Context cx)
  {
    BHistoryService svc = (BHistoryService) Sys.getService(BHistoryService.TYPE);

    BComponent navs = new BComponent();
    Column[] cols = table.getColumns().list();
    
    try (TableCursor<?> cursor = table.cursor())
    {
      try(HistoryDatabaseConnection dbCon = svc.getDatabase().getDbConnection(cx))
      {
        while(cursor.next())
        {
          BComponent row = new BUnrestrictedFolder();
          BPermissions p = BPermissions.DEFAULT;
          
          for (int j = 0; j < cols.length; j++)
          {
            BObject obj = (BObject) cursor.cell(cols[j]);
            if (obj instanceof BHistoryId)
            {
              BHistoryId hisId = (BHistoryId) obj;
              if (deviceName != null && !deviceName.equals(hisId.getDeviceName()))
              {
                continue;
              }
              BIHistory history = dbCon.getHistory(hisId);
              if(history instanceof BIProtected)
              {
                p = cx.getUser().getPermissionsFor(history);
                //Don't add if user likely cannot view the object.
                if(!p.hasOperatorRead())
                {
                  continue;
                }
              }
              
              BAbsTime first = dbCon.getFirstTimestamp(history);
              BAbsTime last = dbCon.getLastTimestamp(history);
              
              BFacets timeFacets = BFacets.make(FACETS_START_TIME, first, FACETS_END_TIME, last);
              BTypeSpec recordType = history.getRecordType();
              row.add(COL_DISPLAY, BString.make(history.getNavDisplayName(cx)));
              row.add(COL_ORD, history.getOrdInSpace());              
              row.add(COL_REC_TYPE, recordType.newCopy(true));
              row.add(COL_ID, BString.make(hisId.getHistoryName()));
              
              navs.add("row?", row, 0, timeFacets, null);
            }
          }
        }
      }
    }
    return navs;
  }
  
  private static class SortNavNodesByDisplay implements Comparator<BINavNode>
  {
    private Context cx;
    public SortNavNodesByDisplay(Context cx)
    {
      this.cx = cx;
    }
    
    public int compare(BINavNode n1, BINavNode n2)
    {
      if(n1 == null)
      {
        return n2 == null ? 0 : 1;
      }
      else if(n2 == null)
      {
        return -1;
      }
      else
      {
        String disp1 = n1.getNavDisplayName(cx);
        String disp2 = n2.getNavDisplayName(cx);
        
        return disp1.compareTo(disp2);
      }
    }
  }
  
  
  private static final Log log = Log.getLog("MobileHistoryApp");
  
  private static final String COL_ID = "id"; 
  private static final String  COL_REC_TYPE = "recordType";
  private static final String  COL_DISPLAY = "displayName";
  private static final String  COL_ORD = "ord";

  private static final String QUERY_PARAM_END = "end=";
  private static final String QUERY_PARAM_START = "start=";
  
  private static final String FACETS_END_TIME = "END_TIME";
  private static final String FACETS_START_TIME = "START_TIME";
}
