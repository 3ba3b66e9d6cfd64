package com.tridium.seriestransform.composite.ui;

import com.tridium.seriestransform.composite.BCompositeMap;
import com.tridium.seriestransform.composite.BCompositeNode;
import com.tridium.workbench.fieldeditors.BDialogFE;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPermissions;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BCompositeMapFE FieldEditor provides an button to open up a modal popupEditor for editing CompositeMap.
 */
@NiagaraType(
        agent = @AgentOn(types = "seriesTransform:CompositeMap")
)
public class BCompositeMapFE
        extends BDialogFE
{
  private BCompositeNode compositeNode;

  private BCompositeMap compositeMap;

  protected void doLoadValue(BObject value, Context context)
      throws Exception
  {
    compositeMap = (BCompositeMap)value;
    compositeMap.lease();
    compositeNode = (BCompositeNode)compositeMap.getParent();
    BPermissions permissions = compositeNode.getPermissions(context);
    setReadonly(!permissions.hasOperatorWrite());
    setContent(getEditButton());
  }

  protected BObject doSaveValue(BObject value, Context cx)
      throws Exception
  {
    return compositeMap;
  }

  @Override
  public void doEditPressed()
  {
    BCompositeMap map = BCompositeBuilder.open(this, compositeNode, isReadonly());
    if(null != map)
    {
      if(!compositeMap.equivalent(map))
      {
        this.compositeMap = map;
        setModified();
        loadValue(compositeMap);
      }
    }
  }

//region /Generated Code/
//<editor-fold name="**Generated Code---DO NOT EDIT**">
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCompositeMapFE.class);

//</editor-fold>
//endregion
}
