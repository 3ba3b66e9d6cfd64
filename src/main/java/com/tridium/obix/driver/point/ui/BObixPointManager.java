package com.tridium.obix.driver.point.ui;

import javax.baja.driver.ui.point.BPointManager;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;

/**
 * BObixPointManager models manager commands for
 * use by points and features of discovery learn
 * results from the Point Discovery Job.
 *
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "obixDriver:ObixPointDeviceExt", "obixDriver:ObixPointFolder" },
    requiredPermissions = "r"
  )  
)
public class BObixPointManager
  extends BPointManager
{
/*+ ------------------------------------------------------------------------------------ +*/
/*+                               NiagaraType integrations                               +*/
/*+ ------------------------------------------------------------------------------------ +*/
 //region NiagaraType integrations
////////////////////////////////////////////////////////////////////////////////
//// Type
////////////////////////////////////////////////////////////////////////////////


   @Override
   @Generated
   public Type getType() { return TYPE; }

   @Generated
   public static final Type TYPE = Sys.loadType(BObixPointManager.class);

  //endregion NiagaraType integrations
/*+ ------------------------------------------------------------------------------------ +*/
/*+                               End NiagaraType integrations                           +*/
/*+ ------------------------------------------------------------------------------------ +*/
  
  public BObixPointManager(){}

/*+ ------------------------------------------------------------------------------------ +*/
/*+                                 BMgr and Children                                    +*/
/*+ ------------------------------------------------------------------------------------ +*/
  //region  BMgr and Children   
      
  /**
   *
   * Builds a new ObixPointController to customize
   * the manager controls.
   */
  protected MgrController makeController(){
    return new ObixPointController(this);
  }


  /**
   *
   * Builds a new ObixPointLearn to customize
   * the discovery of new points.
   * @return a new ObixPointLearn
   */
  protected MgrLearn makeLearn(){ 
    return new ObixPointLearn(this); 
  }


  /**
   *
   * Builds a new ObixPointModel to customize
   * the table row models.
   * @return a new ObixPointModel
   */
  protected MgrModel makeModel(){ 
    return new ObixPointModel(this); 
  }

  /**
   *
   * Builds a new ObixPointState to customize
   * the state save controls.
   * @return a new ObixPointState
   */
  protected MgrState makeState(){ 
    return new ObixPointState(); 
  }

  //endregion BMgr and Children
/*+ ------------------------------------------------------------------------------------ +*/
/*+                             End BMgr and Children                                    +*/
/*+ ------------------------------------------------------------------------------------ +*/
}
