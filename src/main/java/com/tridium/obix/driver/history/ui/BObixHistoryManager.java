package com.tridium.obix.driver.history.ui;

import javax.baja.driver.ui.history.BHistoryImportManager;
import javax.baja.driver.ui.history.ImportModel;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrState;

/**
 * BObixHistoryManager is the history import manager view
 * for the obix history device extension.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "obixDriver:ObixHistoryDeviceExt" },
    requiredPermissions = "r"
  )
)
public class BObixHistoryManager
  extends BHistoryImportManager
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
  public static final Type TYPE = Sys.loadType(BObixHistoryManager.class);

  //endregion NiagaraType integrations
/*+ ------------------------------------------------------------------------------------ +*/
/*+                               End NiagaraType integrations                           +*/
/*+ ------------------------------------------------------------------------------------ +*/
  
  public BObixHistoryManager(){}

/*+ ------------------------------------------------------------------------------------ +*/
/*+                                 BMgr and Children                                    +*/
/*+ ------------------------------------------------------------------------------------ +*/
  //region  BMgr and Children         

  /**
   *
   * Builds a new ObixHistoryController to customize
   * the manager controls.
   */
  protected MgrController makeController(){
    return new ObixHistoryController(this);
  }

  /**
   *
   * Builds a new ObixHistoryModel to customize
   * the table row models.
   * @return a new ObixHistoryModel
   */
  protected ImportModel makeImportModel(){ 
    return new ObixHistoryModel(this);
  }  


  /**
   *
   * Builds a new ObixHistoryLearn to customize
   * the discovery process.
   * @return a new ObixHistoryLearn
   */
  protected MgrLearn makeLearn(){ 
    return new ObixHistoryLearn(this); 
  }


  /**
   *
   * Builds a new ObixHistoryState to customize
   * the state save controls.
   * @return a new ObixHistoryState
   */
  protected MgrState makeState(){
    return new ObixHistoryState();
  }

  //endregion BMgr and Children
/*+ ------------------------------------------------------------------------------------ +*/
/*+                             End BMgr and Children                                    +*/
/*+ ------------------------------------------------------------------------------------ +*/
}
