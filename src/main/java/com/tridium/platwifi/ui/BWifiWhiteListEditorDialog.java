package com.tridium.platwifi.ui;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;

/**
 *
 * BWifiWhiteListEditorDialog is a modal dialog holding the editor of the
 * access point's MAC address white list.
 *
 */
@NiagaraType
public class BWifiWhiteListEditorDialog
  extends BDialog
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiWhiteListEditorDialog.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
