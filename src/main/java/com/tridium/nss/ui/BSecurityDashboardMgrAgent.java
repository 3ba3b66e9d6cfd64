package com.tridium.nss.ui;

import com.tridium.nss.dashboard.BSecurityDashboardDeviceExt;

import java.util.List;

import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.driver.util.BDescriptor;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BMixinMgrAgent;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrColumn.MixinProp;

/**
 * BSecurityDashboardMgrAgent defines the manager columns shown
 * for BSecurityDashboardDeviceExt mixins.
 *
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "nss:SecurityDashboardDeviceExt" }
  )
)
public final class BSecurityDashboardMgrAgent
  extends BMixinMgrAgent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nss.ui.BSecurityDashboardMgrAgent(2133004139)1.0$ @*/

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSecurityDashboardMgrAgent.class);


/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override
  public MgrColumn[] getColumns()
  {
    return cols;
  }
  
  @Override
  public void addDescendentsToManagerSubscription(BIMixIn mixin, List<BComponent> subscriptionList)
  {
    if(mixin instanceof BSecurityDashboardDeviceExt)
    {
      BSecurityDashboardDeviceExt dev = (BSecurityDashboardDeviceExt)mixin;
      subscriptionList.add(dev.getDataImporter());
      subscriptionList.add(dev.getDataImporter().getExecutionTime());
    }
  }
  
  // Private
  private static final Lexicon LEX= Lexicon.make(BSecurityDashboardMgrAgent.class);
  private static final String LEX_STATUS          = LEX.getText("securityDashboardMgrCol.status");
  private static final String LEX_STATE           = LEX.getText("securityDashboardMgrCol.state");
  private static final String LEX_ENABLED         = LEX.getText("securityDashboardMgrCol.enabled");
  private static final String LEX_EXECUTION_TIME  = LEX.getText("securityDashboardMgrCol.executionTime");
  private static final String LEX_LAST_ATTEMPT    = LEX.getText("securityDashboardMgrCol.lastAttempt");
  private static final String LEX_LAST_SUCCESS    = LEX.getText("securityDashboardMgrCol.lastSuccess");
  private static final String LEX_LAST_FAILURE    = LEX.getText("securityDashboardMgrCol.lastFailure");
  private static final String LEX_FAULT_CAUSE     = LEX.getText("securityDashboardMgrCol.faultCause");
  
  MgrColumn colStatus = new MixinProp(BSecurityDashboardDeviceExt.TYPE, LEX_STATUS, new Property[]{BSecurityDashboardDeviceExt.dataImporter, BDescriptor.status},                          2);
  MgrColumn colState = new MixinProp(BSecurityDashboardDeviceExt.TYPE, LEX_STATE, new Property[]{BSecurityDashboardDeviceExt.dataImporter, BDescriptor.state},                            2);
  MgrColumn colEnabled = new MixinProp(BSecurityDashboardDeviceExt.TYPE, LEX_ENABLED, new Property[]{BSecurityDashboardDeviceExt.dataImporter, BDescriptor.enabled},                          3);
  MgrColumn colExecutionTime = new MixinProp(BSecurityDashboardDeviceExt.TYPE, LEX_EXECUTION_TIME, new Property[]{BSecurityDashboardDeviceExt.dataImporter, BDescriptor.executionTime, BTimeTrigger.triggerMode}, 3);
  MgrColumn colLastAttempt = new MixinProp(BSecurityDashboardDeviceExt.TYPE, LEX_LAST_ATTEMPT, new Property[]{BSecurityDashboardDeviceExt.dataImporter, BDescriptor.lastAttempt},                    2);
  MgrColumn colLastSuccess = new MixinProp(BSecurityDashboardDeviceExt.TYPE, LEX_LAST_SUCCESS, new Property[]{BSecurityDashboardDeviceExt.dataImporter, BDescriptor.lastSuccess},                    2);
  MgrColumn colLastFailure = new MixinProp(BSecurityDashboardDeviceExt.TYPE, LEX_LAST_FAILURE, new Property[]{BSecurityDashboardDeviceExt.dataImporter, BDescriptor.lastFailure},                     2);
  MgrColumn colFaultCause = new MixinProp(BSecurityDashboardDeviceExt.TYPE, LEX_FAULT_CAUSE, new Property[]{BSecurityDashboardDeviceExt.dataImporter, BDescriptor.faultCause},   2);
  
  MgrColumn[] cols = 
  { 
    colStatus, colState, colEnabled, colExecutionTime,                                                                                                                                    
    colLastAttempt, colLastSuccess, colLastFailure,
    colFaultCause                                                                                                                
  };  
}
