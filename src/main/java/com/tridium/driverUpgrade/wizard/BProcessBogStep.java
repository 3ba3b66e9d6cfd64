/*
 * Declares a wizard step whose only additions to BUpgradeWizardStep are the model-passing
 * constructor and its registered Type.
 */
package com.tridium.driverUpgrade.wizard;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BProcessBogStep
  extends BUpgradeWizardStep
{
  public BProcessBogStep(UpgradeWizardModel model)
  {
    super(model);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProcessBogStep.class);
}
