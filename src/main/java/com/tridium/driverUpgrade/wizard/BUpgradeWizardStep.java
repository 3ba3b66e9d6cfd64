package com.tridium.driverUpgrade.wizard;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.wizard.WizardModel;

/**
 * One step of the driver upgrade wizard: a link of the model's doubly linked chain of steps, shown
 * as the wizard's content while it is the current step. The exit codes are the wizard's move flags:
 * 1 back, 2 next, 4 finish.
 */
public abstract class BUpgradeWizardStep
  extends BWidget
{
  protected BUpgradeWizardStep(UpgradeWizardModel model)
  {
    this.model = model;
  }

  /**
   * Links the step that follows this one, and this one as its prior.
   */
  public void setStepAfterSection(BUpgradeWizardStep step)
  {
    nextStep = step;
    // Links both directions at once. The step passed must not be null.
    step.priorStep = this;
  }

  /**
   * A skipped step is stepped over by next and back.
   */
  public boolean isSkipped()
  {
    return skipped;
  }

  public void enter()
  {
  }

  public boolean checkNext()
  {
    return true;
  }

  public boolean checkBack()
  {
    return true;
  }

  /**
   * False keeps the wizard on this step.
   */
  public boolean exit(int how)
  {
    return true;
  }

  public boolean showCancelPrompt()
  {
    return true;
  }

  /**
   * Marks the wizard canceled, so a platform operation under way can stop.
   */
  public boolean cancel()
  {
    // The flag is set on the shared model, so every step sees it. Cancel always succeeds.
    model.canceled = true;
    return true;
  }

  /**
   * Back where a step comes before, next where one follows, else finish.
   */
  public int getMode()
  {
    // A middle step gives 1|2 = 3. A last step with a prior gives 1|4 = 5. A lone step gives 4.
    return (priorStep != null ? WizardModel.BACK : 0)
      | (nextStep != null ? WizardModel.NEXT : WizardModel.FINISH);
  }

  public final UpgradeWizardModel model;
  public BUpgradeWizardStep nextStep;
  public BUpgradeWizardStep priorStep;
  /**
   * Steps start unskipped.
   */
  boolean skipped = false;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUpgradeWizardStep.class);
}
