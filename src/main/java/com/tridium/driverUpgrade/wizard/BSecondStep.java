/*
 * Declares a wizard step that hands the model to BUpgradeWizardStep and adds nothing but its Type.
 */
package com.tridium.driverUpgrade.wizard;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSecondStep
  extends BUpgradeWizardStep
{
  public BSecondStep(UpgradeWizardModel model)
  {
    super(model);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSecondStep.class);
}
