package com.tridium.seriestransform.scale.ui;

import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.scale.BScaleFactors;
import com.tridium.seriestransform.scale.BScaleNode;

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
 * Popup editor for a BScaleNode, editing its scale factors.
 */
@NiagaraType(
   agent = @AgentOn(types = { "seriesTransform:ScaleNode" })
)
public class BScalePE
    extends BWbEditor implements BIPopupEditor
{
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType( BScalePE.class );
  
  public BWbEditor getEditor()
  {
    return this;
  }

  /** Does the actual loading of the value.
   * The pe should display the passed in value.
   */
  @Override
  protected void doLoadValue( BObject value, Context context )
      throws Exception
  {
    scaleNode = (BScaleNode) value;
    BScaleFactors factors = scaleNode.getScaleFactors();
    factors.lease();
    sfe = new BScaleFactorsEditor( factors );
    setContent( sfe );
    linkTo( sfe, BConfigEditor.setModified, setModified );
  }
  
  @Override
  protected BObject doSaveValue( BObject value, Context cx )
      throws Exception
  {
    BScaleNode node = (BScaleNode) value;
    // Replace the scaleFactors with the one from the current editor
    BScaleFactors factors = sfe.getFactors();
    node.setScaleFactors( factors );
    return node;
  }
  
  //////////////////////////////////////////////////////////////////
  // Attributes
  //////////////////////////////////////////////////////////////////


  private BScaleNode scaleNode;
  private BScaleFactorsEditor sfe;

}
