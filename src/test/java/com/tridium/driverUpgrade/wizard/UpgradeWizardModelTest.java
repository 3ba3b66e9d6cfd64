/*
 * Drives the upgrade wizard model through its chain of steps and checks the current step, the
 * content shown and the button flags at each point. next completes on another thread, so every
 * forward move goes through the helper, which polls until the step has changed and the owner is
 * idle. Setting a step's skipped flag before moving makes both next and back pass over it, and
 * init starts past a skipped first step. cancel answers at once on the first step but prompts once
 * a later step has been reached.
 */
package com.tridium.driverUpgrade.wizard;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.platform.license.LicenseInfo;

import javax.baja.ui.BWidget;
import javax.baja.ui.wizard.WizardModel;
import org.junit.jupiter.api.Test;

/** The upgrade wizard walks its chain of steps both ways, stepping over skipped ones. */
class UpgradeWizardModelTest
{
  /** next runs on its own thread: wait until it has left the step and the owner is no longer busy. */
  static void next(UpgradeWizardModel m) throws Exception
  {
    BUpgradeWizardStep from = m.getCurrentStep();
    m.next();
    // Polls every 10 ms for at most 500 rounds, about five seconds, and returns either way, so a
    // step that never changes shows up as a failed assertion afterwards rather than as a hang.
    for (int i = 0; i < 500 && (m.getCurrentStep() == from || m.getOwner().isBusy()); i++) Thread.sleep(10);
  }

  @Test
  void stepsFollowInOrderSkippingBothWays() throws Exception
  {
    UpgradeWizardModel m = new UpgradeWizardModel(new BWidget(), null);
    m.init();
    assertTrue(m.getContent() instanceof BFirstStep);
    assertEquals(WizardModel.NEXT, m.getFlags());
    next(m);
    assertTrue(m.getContent() instanceof BSecondStep);
    assertEquals(WizardModel.BACK | WizardModel.NEXT, m.getFlags());
    m.getCurrentStep().nextStep.skipped = true;
    next(m);
    assertTrue(m.getCurrentStep() instanceof BConnectStep, "the skipped third step is stepped over");
    m.back();
    assertTrue(m.getCurrentStep() instanceof BSecondStep, "and stepped over going back");
    for (int i = 0; i < 5; i++) next(m);
    assertTrue(m.getContent() instanceof BFinishStep);
    assertEquals(WizardModel.BACK | WizardModel.FINISH, m.getFlags());
    assertTrue(m.finish());
    assertFalse(m.getOwner().isBusy());
  }

  @Test
  void startsPastSkippedStepsAndCannotGoBackBeforeThem() throws Exception
  {
    UpgradeWizardModel m = new UpgradeWizardModel(null, null);
    m.getCurrentStep().skipped = true;
    m.init();
    assertTrue(m.getCurrentStep() instanceof BSecondStep);
    m.back();
    assertTrue(m.getCurrentStep() instanceof BSecondStep, "no step left before it");
  }

  @Test
  void cancelPromptsPastTheFirstStep() throws Exception
  {
    UpgradeWizardModel m = new UpgradeWizardModel(new BWidget(), null);
    m.init();
    next(m);
    assertFalse(m.cancel(), "the prompt's answer here is not yes");
    assertFalse(m.isCanceled());
    m.back();
    assertTrue(m.cancel(), "nothing is chosen yet: no prompt");
    assertTrue(m.isCanceled());
  }

  @Test
  void securityLicenceIsRefusedHere()
  {
    assertFalse(UpgradeWizardModel.isValidSecurityLicense(new LicenseInfo("Tridium", "4.10", "Qnx-1"), "Qnx-1"));
    assertFalse(UpgradeWizardModel.isValidSecurityLicense(null, "Qnx-1"));
  }
}
