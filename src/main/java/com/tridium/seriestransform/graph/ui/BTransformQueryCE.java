package com.tridium.seriestransform.graph.ui;

import com.tridium.seriestransform.BTransformQuery;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.celleditor.BButtonCE;

/**
 * Cell Editor to configure {@link com.tridium.seriestransform.BTransformQuery} objects.
 */
@NiagaraType(agent = @AgentOn(types = { "seriesTransform:TransformQuery" }))
public class BTransformQueryCE
  extends BButtonCE
{

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  /**
   * Opens editor for a {@link com.tridium.seriestransform.BTransformQuery}
   * @return value saved from editor
   * @throws Exception if error occurs interacting with the editor
   */
  @Override
  protected BObject dialog() throws Exception
  {
    BTransformQuery tq = (BTransformQuery)value;
    final Context cx = getCurrentContext();
    final BTransformQuery params = BTransformQueryEditor.open(this, null, tq, cx);
    return params;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BTransformQueryCE.class);
}
