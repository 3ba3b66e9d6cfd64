package com.tridium.seriestransform.terminal.ui;

import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.terminal.BTerminalMap;
import com.tridium.seriestransform.terminal.BTerminalNode;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.popup.BIPopupEditor;

/**
 * This is the popup editor for the Terminal node, editing its output
 * mappings with a BTerminalBuilder
 */
@NiagaraType(agent = @AgentOn(types = {"seriesTransform:TerminalNode"}))
public class BTerminalPE extends BWbEditor implements BIPopupEditor {

  @Override
  public BWbEditor getEditor() { return this; }

  ///////////////////////////////////////////////////////////////////
  // WbEditor
  ///////////////////////////////////////////////////////////////////
  protected void doLoadValue(BObject value, Context c) throws Exception
  {
    terminalNode = (BTerminalNode)value;
    terminalNode.lease(1);

    // create widget
    builder = new BTerminalBuilder(terminalNode);

    setContent(builder);

    linkTo(builder, BConfigEditor.setModified, setModified);
  }
  
  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  { 
    terminalNode.lease();
    BTerminalMap terminalMappings = builder.getTerminalMappings();
    terminalNode.setMappings(terminalMappings);
    return terminalNode;
  }

///////////////////////////////////////////////////////////////////
// Fields
///////////////////////////////////////////////////////////////////

  private BTerminalNode terminalNode;
  private BTerminalBuilder builder;

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BTerminalPE.class);

}
