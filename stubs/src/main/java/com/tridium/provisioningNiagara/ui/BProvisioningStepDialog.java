// Stand-in for the host's provisioning workbench: the dialog that makes or edits a job step, a header over the body its subclass builds, with OK.
package com.tridium.provisioningNiagara.ui;

import javax.baja.batchJob.BJobStep;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.pane.BEdgePane;

public abstract class BProvisioningStepDialog
  extends BDialog
{
  /** The dialog sits in its owner's shell; its header and body are built at once. */
  protected BProvisioningStepDialog(BWidget owner)
  {
    super(owner, null, true);
    if (owner != null) setShell(owner.getShell());
    setContent(new BEdgePane(buildHeader(), buildBody(), null));
  }

  protected abstract BWidget buildHeader();

  protected abstract BWidget buildBody(BObject... optionalArgs);

  /** The user pressed OK: the subclass sets the result and closes. */
  public abstract void doOkButtonPressed(BWidgetEvent event) throws Exception;

  /** With no user here the dialog is answered OK at once, as filled in. */
  public void open()
  {
    super.open();
    try { doOkButtonPressed(null); }
    catch (Exception e) { BDialog.error(this, TITLE_ERROR, e.getMessage(), e); }
  }

  /** The step made or edited; null until OK. */
  public BJobStep getResult() { return result; }

  protected String lexValue(String key) { return getLexicon().getText(key); }

  protected BJobStep result;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProvisioningStepDialog.class);
}
