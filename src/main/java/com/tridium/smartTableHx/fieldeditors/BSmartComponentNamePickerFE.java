package com.tridium.smartTableHx.fieldeditors;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.workbench.fieldeditors.BComponentNamePickerFE;

/**
 * BSmartComponentNamePickerFE is the smart table's picker of a component by name (a PDF style,
 * for instance); subclasses say which components it offers.
 */
@NiagaraType
public abstract class BSmartComponentNamePickerFE
  extends BComponentNamePickerFE
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSmartComponentNamePickerFE.class);
}
