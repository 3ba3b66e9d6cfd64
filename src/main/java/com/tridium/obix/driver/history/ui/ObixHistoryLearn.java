package com.tridium.obix.driver.history.ui;

import com.tridium.obix.driver.ui.BObixLearnTable;

import javax.baja.driver.ui.history.ArchiveModel;
import javax.baja.gx.BImage;
import javax.baja.history.BHistoryId;
import javax.baja.job.BJob;
import javax.baja.obix.driver.history.BObixHistoryDeviceExt;
import javax.baja.obix.driver.history.BObixHistoryDiscoveryJob;
import javax.baja.obix.driver.history.BObixHistoryDiscoveryResult;
import javax.baja.obix.driver.history.BObixHistoryImport;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.workbench.mgr.BLearnTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * ObixHistoryLearn models a Learn component for the ObixHistoryManager
 * type.
 *
 */
public class ObixHistoryLearn
  extends MgrLearn
{ 
  public ObixHistoryLearn(BObixHistoryManager mgr) {
    super(mgr);
  }  

  /**
   *
   * Override getChildren call for a 
   * discovered object to deliver the kids list
   * from the discovery results.
   */
  @Override
  public Object[] getChildren(Object discovered){
    // The manager stays busy while results build their children and always leaves busy in finally,
    // even when the cast or lookup throws.
    try{
      getManager().enterBusy();
      BObixHistoryDiscoveryResult result = x(discovered);
      // Children depend on the completed job, so obixJob must be set by jobComplete or restored
      // state before the tree expands.
      return result.getChildren(obixJob); 
    }
    finally{ getManager().exitBusy(); }
  }

  /**
   *
   * Pick the icon image based on
   * discovery node attributes.
   */
  @Override
  public BImage getIcon(Object discovered){    
    // A nonempty query marks a history node; otherwise the name "lobby" picks the obix icon and
    // anything else the object icon.
    if(!x(discovered).getQuery().equals(""))
      return historyImg;
    else
      if(x(discovered).getObixName().equals("lobby"))
        return obixImg;
      else
        return objImg;
  }

  /**
   *
   * Query the discovery result to determine if the discovered
   * object is a parent of another object in the tree.
   */
  @Override
  public boolean hasChildren(Object discovered){
    BObixHistoryDiscoveryResult result = x(discovered);
    // A node has children only when its kids component holds at least one slot.
    return result.getKids().getSlotCount() > 0;
  }
  /**
   *
   * Override to enable expand and collapse for top level
   * obix discovery tree.
   */
  @Override
  public boolean isDepthExpandable(int depth){ return true; } 

  /**
   *
   * An existing history import matches if its href equals
   * the href of the discovered object.
   */
  public boolean isExisting(Object discovered, BComponent db){

    BObixHistoryDiscoveryResult res = x(discovered);
    // Only history imports can match, and only when their href equals the discovered href exactly.
    if(db instanceof BObixHistoryImport)
      return proxy(db).getHref().equals(res.getHref());
    return false;
  }


  
  /**
   * 
   * Override isGroup to return false.
   */
  @Override
  public boolean isGroup(Object discovered){ return false; }

  /**
   *
   * A discovered group can match history imports only.
   */
  public boolean isMatchable(Object discovered, BComponent db){    
    // isGroup always returns false here, so this always returns false.
    if(isGroup(discovered) && db instanceof BObixHistoryImport)
      return true;
    return false;
  }

  /**
   * This method is called when a job is completed.
   */
   public void jobComplete(BJob job)
   {
     // Kept so getChildren can ask results for their children and so ObixHistoryState can save it
     // with the roots.
     obixJob = (BObixHistoryDiscoveryJob)job;
     // Lease as long as possible.
     job.lease(Integer.MAX_VALUE);
     // The job's child components become the roots of the discovery tree.
     updateRoots(job.getChildComponents());
   }   
   
  /**
   *
   * Configure manager table to preserve root level obix
   * discovery tree.
   */
  protected BLearnTable makeTable(){
    // The custom table keeps the root level of the discovery tree.
    return new BObixLearnTable(this);
  }

  /**
   * Fill the row from the discovery result.
   */
  public void toRow(Object discovered, MgrEditRow row)
    throws Exception
  {
    BObixHistoryDiscoveryResult res = x(discovered);
    // The cast assumes the manager's model was built by makeImportModel.
    ObixHistoryModel m = (ObixHistoryModel) getManager().getModel();
    
    row.setDefaultName(res.getObixName());
    // The href column takes the discovery query string, not the result's href.
    row.setCell(m.href, BString.make(res.getQuery()));
    
    // make the history id column
    BHistoryId hid = BHistoryId.make(((BObixHistoryDeviceExt)getManager().getCurrentValue()).getDevice().getName(), res.getObixName());
    // The history id joins the device name and the obix name, so two results with one name on one
    // device get the same id.
    row.setCell( ((ArchiveModel)getManager().getModel()).idCol, hid);
    
  }

  /**
   *
   * Define templates from type information
   * available in the discovery data.
   */
  public MgrTypeInfo[] toTypes(Object discovered)
  {
    BObixHistoryDiscoveryResult res = x(discovered);
    // Only history results give a template; others return an empty array and cannot be added.
    if(res.isHistory())
      return new MgrTypeInfo[]{ MgrTypeInfo.make(BObixHistoryImport.TYPE) };
    else
      return new MgrTypeInfo[0];
  }


  /**
   *
   * Clear the selection and force an update of the table.
   */
  public void updateTable()
  {    
    // The selection is cleared first so no rows stay selected that the rebuilt tree may no longer
    // hold.
    getTable().getSelection().deselectAll();
    ((BObixLearnTable)getTable()).treeTableModel.updateTreeTable(true);
  }

  /**
   * Column order sets the learn table's column order.
   */
  protected MgrColumn[] makeColumns(){
    return new MgrColumn[]{
      new MgrColumn.Prop(BObixHistoryDiscoveryResult.obixName),
      new MgrColumn.Prop(BObixHistoryDiscoveryResult.href),
      new MgrColumn.Prop(BObixHistoryDiscoveryResult.start),
      new MgrColumn.Prop(BObixHistoryDiscoveryResult.end),      
      new MgrColumn.Prop(BObixHistoryDiscoveryResult.count),
      new MgrColumn.Prop(BObixHistoryDiscoveryResult.query)
    };
  }

  
/*+ ------------------------------------------------------------------------------------ +*/
/*+                                    members                                           +*/
/*+ ------------------------------------------------------------------------------------ +*/
  private static BObixHistoryImport proxy(Object o){ return (BObixHistoryImport)o; }
  /**
   * Every discovered object is taken to be a history discovery result; anything else throws
   * ClassCastException.
   */
  private static  BObixHistoryDiscoveryResult  x(Object discovered){ 
    return (BObixHistoryDiscoveryResult)discovered; 
  }
  
  private static BImage historyImg = BImage.make(BIcon.std("history.png"));
  private static BImage obixImg = BImage.make(BIcon.std("obix.png"));
  private static BImage objImg = BImage.make(BIcon.std("object.png"));  
  
  BObixHistoryDiscoveryJob obixJob;
}
