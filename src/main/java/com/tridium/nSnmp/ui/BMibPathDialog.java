package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.datatypes.BStringArray;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.mgr.BAbstractManager;

/**
 * The dialog in which the user names the MIBs a discovery loads and the directories their imports
 * are searched in (comma-separated); OK saves them in the user's options.
 */
@NiagaraType
public class BMibPathDialog
  extends BDialog
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMibPathDialog.class);

  public BMibPathDialog() { this(null); }

  public BMibPathDialog(BAbstractManager owner)
  {
    this.owner = owner;
    BSnmpAutoMibOptions opts = BSnmpAutoMibOptions.getDefault();
    mibs = new BTextField(opts.getAutoLoadedMibs().encodeToString(), 60);
    dirs = new BTextField(opts.getMibDirectories().encodeToString(), 60);
  }

  public void open()
  {
    BGridPane pane = new BGridPane(2);
    pane.add(null, new BLabel("MIBs"));
    pane.add(null, mibs);
    pane.add(null, new BLabel("MIB directories"));
    pane.add(null, dirs);
    if (BDialog.open(owner, BSnmpTrapManager.lexicon.getText("mibPathDialog.command.label"), pane, OK_CANCEL) != OK) return;
    BSnmpAutoMibOptions opts = BSnmpAutoMibOptions.getDefault();
    opts.setAutoLoadedMibs((BStringArray)BStringArray.DEFAULT.decodeFromString(mibs.getText()));
    opts.setMibDirectories((BStringArray)BStringArray.DEFAULT.decodeFromString(dirs.getText()));
    opts.save();
  }

  final BTextField mibs;
  final BTextField dirs;
  private final BAbstractManager owner;
}
