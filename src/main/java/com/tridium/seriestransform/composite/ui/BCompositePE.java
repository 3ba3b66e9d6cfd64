package com.tridium.seriestransform.composite.ui;

import com.tridium.seriestransform.composite.BCompositeMap;
import com.tridium.seriestransform.composite.BCompositeNode;
import com.tridium.seriestransform.graph.ui.BConfigEditor;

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
 * BCompositePE manages the display of the CompositeBuilder. It holds onto the
 * current BCompositeNode and is responsible for 1) loading the current state
 * values into the builder and 2) save the new state set by the builder.
 */
@NiagaraType(agent = @AgentOn(types = {"seriesTransform:CompositeNode"}))
public class BCompositePE extends BWbEditor implements BIPopupEditor
{
  ////////////////////////////////////////////////////////////////
  //  Access
  ////////////////////////////////////////////////////////////////
  
  public BWbEditor getEditor()
  {
    return this;
  }

  protected void doLoadValue(BObject value, Context context) throws Exception
  {
    compositeNode = (BCompositeNode) value;
    builder = new BCompositeBuilder(compositeNode);
    setContent(builder);
    
    // listen to when the builder is modified
    linkTo(builder, BConfigEditor.setModified, setModified);
  }
  
  ////////////////////////////////////////////////////////////////
  //  Save
  ////////////////////////////////////////////////////////////////
  
  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    compositeNode.lease();
    
    // set the new mappings from the builder
    BCompositeMap compositeMappings = builder.getCompositeMappings();
    compositeNode.setMappings(compositeMappings);
    
    return compositeNode;
  }
  
  ////////////////////////////////////////////////////////////////
  //  Fields
  ////////////////////////////////////////////////////////////////
  
  private BCompositeNode compositeNode;
  private BCompositeBuilder builder;
  
////////////////////////////////////////////////////////////////
//  Type
//////////////////////////////////////////////////////////////// 
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /**
   *The type for this class
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BCompositePE.class);
}
