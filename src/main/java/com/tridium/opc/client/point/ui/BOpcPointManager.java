package com.tridium.opc.client.point.ui;

import com.tridium.opc.client.BOpcDaClient;
import com.tridium.opc.client.point.BOpcPointDeviceExt;

import javax.baja.driver.ui.point.BPointManager;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;

/**
 * BOpcPointManager is the point manager for OPC point device extensions and point folders.
 */
@NiagaraType(agent = @AgentOn(types = { "opc:OpcPointDeviceExt", "opc:OpcPointFolder" }, requiredPermissions = "r"))
public class BOpcPointManager
        extends BPointManager
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public  Type  getType () { return TYPE; }
  /** The type that represents {@code BOpcPointManager}. */
  @Generated
  public static final Type TYPE = Sys.loadType(BOpcPointManager.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  protected final MgrController makeController()
  {
    return new OpcPointController(this);
  }

  protected MgrLearn makeLearn()
  {
    return new OpcPointLearn(this);
  }

  protected final MgrModel makeModel()
  {
    return new OpcPointModel(this);
  }

  protected final MgrState makeState()
  {
    return new OpcPointState();
  }

  @Override
  public void doLoadValue(BObject obj, Context cx)
  {
    super.doLoadValue(obj, cx);
    
    if (IsUserLoggedIn && getLearn() != null && getLearn().getTable() != null)
    {
    	//clear table contents
    	((OpcPointLearn) getLearn()).getTable().removeAll();
    	
    	this.removeAll();
    }
  }

  @Override
  public void activated()
  {
    super.activated();
  }

  @Override
  public void deactivated()
  {
    super.deactivated();

    try
    {
      this.saveState();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public boolean isFocusTraversable()
  {
  	BObject obj = getCurrentValue();
  	boolean bReturn = false;
  	
  	if ((obj instanceof BOpcPointDeviceExt) && (((BOpcPointDeviceExt)obj).getParent() != null))
  	{
  		BBoolean bLoggedIn = (BBoolean)((BOpcDaClient) ((BOpcPointDeviceExt)obj).getParent()).invoke(BOpcDaClient.getServerSecured, null);
  		if (bLoggedIn.getBoolean())
  		{
  			((BOpcDaClient) ((BOpcPointDeviceExt)obj).getParent()).invoke(BOpcDaClient.setServerSecured, BBoolean.FALSE);
  			bReturn = true;
  			IsUserLoggedIn = true;
  		}
  	}
  	
  	return bReturn;
  }
  
  @Override
  public void focusGained(BFocusEvent event)
  {
  	// Clear out table and tree cursor nodes, so users must explicitly run a new discovery.
  	((OpcPointLearn)getLearn()).getTable().removeAll();
  	this.removeAll();
  	
  	// Refresh tree root, to clear out the old point discovery job node.
  	getWbShell().getRefreshCommand().invoke();
  	
  	super.focusGained(event);
  }
  
  @Override
  public void focusLost(BFocusEvent event)
  {
  	super.focusLost(event);
  }

  	public boolean IsUserLoggedIn = false;
}
