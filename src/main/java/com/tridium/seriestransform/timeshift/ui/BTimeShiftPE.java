package com.tridium.seriestransform.timeshift.ui;

import com.tridium.seriestransform.timeshift.BTimeShiftNode;
import com.tridium.workbench.fieldeditors.BRelTimeFE;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.popup.BIPopupEditor;

/**
 * BTimeShiftPE is a popup editor for BTimeShiftNode that allows users to set
 * the timeshift value for the node.
 *
 */
@NiagaraType(
  agent = @AgentOn(types = { "seriesTransform:TimeShiftNode" })
)
public class BTimeShiftPE extends BWbEditor implements BIPopupEditor
{

///////////////////////////////////////////////////////////////
// BIPopupEditor
///////////////////////////////////////////////////////////////
  
  /**
   * Returns itself for the purpose of loading and saving edits 
   * without embedding into a new component type. 
   */
  @Override
  public BWbEditor getEditor()
  {
    return this;
  }
  
///////////////////////////////////////////////////////////////
// BWbEditor Overrides
///////////////////////////////////////////////////////////////

  /**
   * Loads the node's shift into a BRelTimeFE and links to the
   * BRelTimeFE's setModified action. 
   */
  @Override
  protected void doLoadValue(BObject value, Context context) throws Exception {   
    BTimeShiftNode oNode = (BTimeShiftNode)value;
    oNode.lease();
    relTimeFE = new BRelTimeFE();
    relTimeFE.loadValue(oNode.getShift());
    setContent(relTimeFE);
    linkTo(relTimeFE,BRelTimeFE.setModified, setModified);
  }
  
  @Override
  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    BTimeShiftNode oNode = (BTimeShiftNode)value;
    oNode.setShift((BRelTime)relTimeFE.saveValue());
    return oNode;
  }

  @Override
  protected void doSetReadonly(boolean b) {
    relTimeFE.setReadonly(b);
  }

  private BRelTimeFE relTimeFE;

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BTimeShiftPE.class);

}
