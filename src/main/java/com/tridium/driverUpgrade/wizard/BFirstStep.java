package com.tridium.driverUpgrade.wizard;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Only the cancel prompt differs from BUpgradeWizardStep. Canceling still marks the model
 * canceled.
 */
public class BFirstStep
  extends BUpgradeWizardStep
{
  public BFirstStep(UpgradeWizardModel model)
  {
    super(model);
  }

  /**
   * Nothing is chosen yet on the first step: cancel needs no prompt.
   */
  public boolean showCancelPrompt()
  {
    return false;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFirstStep.class);
}
