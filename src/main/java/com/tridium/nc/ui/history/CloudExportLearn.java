/*
 * Learn behavior for the cloud history export manager. It matches discovered histories against
 * existing exports and turns each history into a row whose name and id come from its shorthand id
 * relative to the station enclosing the learn target. getDiscovery stores that station name in a
 * field that isExisting and toRow read later, so discovery must run first for them to use the
 * current station.
 */
package com.tridium.nc.ui.history;

import java.util.ArrayList;
import java.util.Collections;

import javax.baja.driver.history.BHistoryExport;
import javax.baja.driver.ui.history.ArchiveModel;
import javax.baja.driver.ui.history.BHistoryExportManager;
import javax.baja.driver.ui.history.ExportLearn;
import javax.baja.history.BHistoryId;
import javax.baja.history.BIHistory;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;

/**
 * CloudExportLearn is the learn behavior used by the 
 * BCloudHistoryExportManager.
 */
public class CloudExportLearn
  extends ExportLearn
{
  public CloudExportLearn(BHistoryExportManager manager)
  {
    super(manager);
  }  
  
  
  /**
   * Records the name of the station enclosing the target, then returns
   * the discovered items of ExportLearn.getDiscovery unchanged.
   */
  public Object[] getDiscovery(BComponent target)
  {                                     
    final Object[] result = super.getDiscovery(target);
    
    // Reset before the walk so a target outside any station leaves the name null rather than one
    // from an earlier discovery.
    parentStationName = null;
    
    BComplex p = target;
    
    while (p != null)
    {
      if (p instanceof BStation)
      {
        parentStationName = ((BStation)p).getStationName();
        break;
      }
      
      p = (BComplex)p.getParent();
    }    

    final ArrayList<Object> list = new ArrayList<Object>(result.length);
    Collections.addAll(list, result);
    
    return list.toArray();
  }
  
  @Override
  public boolean isExisting(Object discovery, BComponent component)
  {
    if (!(discovery instanceof BIHistory))
      return false;
    
    if (!(component instanceof BHistoryExport))
      return false;
    
    final BIHistory h = (BIHistory)discovery;
    final BHistoryExport exp = (BHistoryExport)component;
    final BHistoryId id = h.getId();
    final BHistoryId expId = exp.getHistoryId();
    
    // An export matches when it holds the history id either in full or in shorthand form relative
    // to the enclosing station.
    return id.equals(expId) || 
      expId.equals(id.toShorthand(parentStationName));
  }
  
  @Override
  protected MgrColumn[] makeColumns()
  {                       
    return new MgrColumn[]
    {
      new HistoryNavNameColumn(histLex.getText("historyId")),
    };
  }
  
  @Override
  public void toRow(Object discovery, MgrEditRow row)
    throws Exception
  {
    final BIHistory history = (BIHistory)discovery;
    final BHistoryId shorthandId = history.getId().toShorthand(parentStationName);
    String name = shorthandId.toString();
    
    // A leading "^" is swapped for the localized local label plus an underscore, and any other
    // first character is dropped; then slashes become underscores. For example, "^a/b" gives label
    // + "_a_b" and "/s/b" gives "s_b".
    if (name.startsWith("^", 0))
    {
      name = lexLocal + '_' + name.substring(1);
    }
    else 
    {
      name = name.substring(1);
    }
    
    name = name.replace('/', '_');
   
    row.setDefaultName(name);
    // The id cell gets the shorthand id, not the full id, through idCol; this assumes the
    // manager's model is an ArchiveModel.
    row.setCell(((ArchiveModel)(getManager().getModel())).idCol, shorthandId);
  }

  private static final Lexicon lex = Lexicon.make(BCloudHistoryExportManager.class);
  private static final String lexLocal = lex.getText("historyExportManager.local");

  /**
   * Empty until the first getDiscovery, which may then set it to null when the target has no
   * enclosing station.
   */
  private String parentStationName = "";
}
