package com.tridium.nrio.points;

import com.tridium.nrio.BNrioInputOutputModule;
import com.tridium.nrio.messages.IoModuleIOStatus;
import com.tridium.nrio.messages.NrioMessageConst;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioIOPoints is the point device extension for an NRIO
 * input/output module.
 */

@NiagaraType
public class BNrioIOPoints
  extends BNrioPointDeviceExt
  implements NrioMessageConst
{

/*+ ---------- BEGIN BAJA AUTO GENERATED CODE ---------- +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  /**
   * Type
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BNrioIOPoints.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  //////////////////////////////////////////////////////////
  // PointDeviceExt
  //////////////////////////////////////////////////////////  

  @Override
  public Type getProxyExtType() { return BNrioProxyExt.TYPE; }
  
  @Override
  public Type getPointFolderType() { return BNrioIOPointFolder.TYPE; }  

  @Override
  public boolean isParentLegal(BComponent c)
  {
    return (c instanceof BNrioInputOutputModule); 
  }    

  //////////////////////////////////////////////////////////
  // Component
  //////////////////////////////////////////////////////////
  
  @Override
  public void started() throws Exception
  {
    super.started();
    
    // Preload lexicon text for digital input and relay output states
    
    getLexicon().getText("di.text.active");
    getLexicon().getText("di.text.inactive");
    getLexicon().getText("ro.text.active");
    getLexicon().getText("ro.text.inactive");
  }
  
  //////////////////////////////////////////////////////////
  // NRIO
  //////////////////////////////////////////////////////////
  
  public void setIoStatus(IoModuleIOStatus io) 
  {
	  setDynamicPoints();
  }
}
