package com.tridium.ace.ui;

import com.tridium.ace.datatypes.BAceStatus;
import com.tridium.workbench.fieldeditors.BStatusFE;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  Field editor for BAceStatus values, editing them through the
 *  BStatusFE logic as a BStatus.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "ace:AceStatus" }
  )
)
public class BAceStatusFE
  extends BStatusFE
{

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceStatusFE.class);

  //endregion Type

////////////////////////////////////////////////////////////////
// BFieldEditor
////////////////////////////////////////////////////////////////

  @Override
  protected void doLoadValue(BObject value, Context cx)
  {
    BStatus status = BStatus.make(((BAceStatus)value).getValue());
    super.doLoadValue(status, cx);
  }

  /**
   * Save the edited BStatus as a BAceStatus
   */
  @Override
  protected BObject doSaveValue(BObject value, Context cx)
  {
    BStatus status = (BStatus)super.doSaveValue(value, cx);
    return BAceStatus.make(status);
  }
}
