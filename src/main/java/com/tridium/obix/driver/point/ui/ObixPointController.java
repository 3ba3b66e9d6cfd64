/*
 * Manager commands for obix points: discovery submits a point discovery job from the viewed device
 * extension or folder, adding splits selected results into containers, which become new folders,
 * and the rest, which go through the inherited add, and matching a folder rebinds its href.
 */
package com.tridium.obix.driver.point.ui;

import com.tridium.workbench.transfer.TransferUtil;

import javax.baja.control.BControlPoint;
import javax.baja.driver.ui.point.PointController;
import javax.baja.nre.util.Array;
import javax.baja.obix.driver.point.BObixPointDeviceExt;
import javax.baja.obix.driver.point.BObixPointDiscoveryResult;
import javax.baja.obix.driver.point.BObixPointFolder;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.folder.BFolderManager;
import javax.baja.workbench.mgr.folder.FolderModel;

/**
 * ObixPointController models a custom add command
 * for points and folders learned by the discovery job.
 * 
 *
 */
public class ObixPointController
  extends PointController
{
  public ObixPointController(BObixPointManager mgr) {
    super(mgr); 
  }

  /**
   *
   * Separate discovered folders from points; folders are
   * added as folders, the rest by the default add.
   */
  public CommandArtifact doAdd(Context cx) throws Exception{
    if(getManager().getLearn() != null){
      Object[] dis = getLearnTable().getSelectedObjects(); 
      if(dis.length > 0){
        Array<Object> others = new Array<Object>(Object.class);
        Array<Object> folders = new Array<Object>(Object.class);
        // A result counts as a folder when its is string contains t:Container anywhere; for
        // example, an is value of obix:Point has no t:Container, so that result is added as a
        // point.
        for(int i=0; i < dis.length; i++)
          if(x(dis[i]).getIs().indexOf("t:Container") >= 0)
            folders.add(dis[i]);
          else
            others.add(dis[i]); 
      
        Object[] fAdd = folders.trim();
        // Folders are inserted first, one per result and named after its obix name, before the
        // remaining results go to the inherited add; the artifacts of the folder inserts are
        // discarded.
        for(int i=0; i < fAdd.length; i++)
          addFolder(((BObixPointDiscoveryResult)fAdd[i]).getObixName());
      
        return doAdd(others.trim(), cx);
      }
    }

    return null;    
  }

  public CommandArtifact addFolder(String folderName) throws Exception{    
    BFolderManager mgr = (BFolderManager) getManager();
    FolderModel model = (FolderModel)mgr.getModel();
    BComponent parent =(BComponent)mgr.getCurrentValue();   
    // A fresh instance of the model's folder type is inserted at index 0 under the current
    // component, with the given name, through the workbench transfer utility.
    BComponent child = (BComponent)model.getFolderType().getInstance();
    return TransferUtil.insert(mgr, 0, new Mark(child, folderName), parent, null, null);
  }


  /**
   *
   * Custom doDiscover for ObixPointDeviceExt or ObixPointFolder.
   */
  @Override
  public CommandArtifact doDiscover(Context cx) throws Exception{
    super.doDiscover(cx);

    BObject o = getManager().getCurrentValue();
    // Any current value that is not a device extension is cast to a point folder, matching the two
    // types the point manager's agent is registered on.
    if(o instanceof BObixPointDeviceExt)
      getManager().getLearn().setJob(
        ((BObixPointDeviceExt) o).submitPointDiscoveryJob());
    else
      getManager().getLearn().setJob(
        ((BObixPointFolder) o).submitPointDiscoveryJob());
    getManager().registerForComponentEvents(getManager().getLearn().getJob());
    return null;
  }


  /**
   *
   * Override doMatch to handle matches to Obix Folders.
   */
  @Override
  public CommandArtifact doMatch(Object discovery, BComponent existing, Context cx) throws Exception {
    if(existing instanceof BControlPoint){
      return super.doMatch(discovery, existing, cx);
    }
    else{ // match case of objects and folders
      // Any existing component that is not a control point is treated as an obix point folder, and
      // only its href is taken from the discovery result.
      BObixPointDiscoveryResult res = (BObixPointDiscoveryResult) discovery;
      BObixPointFolder fol = ((BObixPointFolder)existing);
      // change the href for this folder only
      fol.setHref(res.getHref());
      // rename the folder to its own name
      BComponent parent = (BComponent)fol.getParent();
      Property p = parent.getProperty(fol.getName());
      parent.rename(p, fol.getName());
      return null;
    }
  }

  private static BObixPointDiscoveryResult x(Object discovered){
    return (BObixPointDiscoveryResult)discovered;
  }
}
