/*
 * Runs a multi-step upgrade wizard. The constructor builds a fixed chain of steps, and init, next
 * and back walk that chain, passing over any step whose isSkipped returns true before making the
 * step reached current. Public fields hold state the steps share, such as the host, connection
 * handlers, credentials, chosen station directory, backup path and license data. next does its
 * transition on a new thread with the owner marked busy, while back runs on the caller's thread.
 * Errors in either transition are shown in an error dialog rather than thrown.
 */
package com.tridium.driverUpgrade.wizard;

import com.tridium.file.types.bog.BBogFile;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.install.BDaemonPlatform;
import com.tridium.install.InstallScenario;
import com.tridium.platform.daemon.BDaemonSession;
import com.tridium.platform.license.LicenseInfo;
import com.tridium.platform.ui.BDaemonCnxHandler;
import com.tridium.workbench.nav.BFoxCnxHandler;

import javax.baja.file.BDirectory;
import javax.baja.file.FilePath;
import javax.baja.fox.BFoxProxySession;
import javax.baja.gx.Size;
import javax.baja.naming.BHost;
import javax.baja.nre.util.Array;
import javax.baja.platform.ICancelHint;
import javax.baja.security.BICredentials;
import javax.baja.security.BIUserCredentials;
import javax.baja.sys.Context;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.wizard.WizardModel;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;

public class UpgradeWizardModel
  extends WizardModel
  implements ICancelHint
{
  public UpgradeWizardModel(BWidget owner, Context cx)
    throws Exception
  {
    this.owner = owner;
    this.cx = cx;


    BFirstStep wsFirstStep = new BFirstStep(this);
    // The wizard starts at the first step, but init moves past it if it reports itself skipped.
    currentStep = wsFirstStep;

    BSecondStep wsSecondStep = new BSecondStep(this);
    // The order of these setStepAfterSection calls fixes the step sequence: first, second, third,
    // connect, backup filename, process bog, review, finish.
    wsFirstStep.setStepAfterSection(wsSecondStep);

    BThirdStep wsThirdStep = new BThirdStep(this);
    wsSecondStep.setStepAfterSection(wsThirdStep);

    BConnectStep wsConnectStep = new BConnectStep(this);
    wsThirdStep.setStepAfterSection(wsConnectStep);

    BChooseBackupFilenameStep wsChooseBackupFilename = new BChooseBackupFilenameStep(this);
    wsConnectStep.setStepAfterSection(wsChooseBackupFilename);

    BProcessBogStep wsProcessBogStep = new BProcessBogStep(this);
    wsChooseBackupFilename.setStepAfterSection(wsProcessBogStep);

    BUpgradeReviewStep upgradeReviewStep = new BUpgradeReviewStep(this);
    wsProcessBogStep.setStepAfterSection(upgradeReviewStep);

    BFinishStep finishStep = new BFinishStep(this);
    upgradeReviewStep.setStepAfterSection(finishStep);
  }

  public Context getContext()
  {
    return cx;
  }

  public BWidget getOwner()
  {
    return owner;
  }

  public BUpgradeWizardStep getCurrentStep()
  {
    return currentStep;
  }

/////////////////////////////////////////////////////////////////////////
// Fields
/////////////////////////////////////////////////////////////////////////

  public BWidget owner;
  public Context cx;
  public BUpgradeWizardStep currentStep;
  public BHost host;
  public BDaemonCnxHandler platformCnxHandler;
  public BFoxCnxHandler stationCnxHandler;
  public BICredentials platformCredentials;
  public BIUserCredentials stationCredentials;

  public BDaemonPlatform platform = null;
  public FilePath backupPath = null;
  public Array<String> upgrades = new Array<String>(String.class);

  public InstallScenario solution = null;
  public InstallScenario upgradeSolution = null;

  public BDirectory[] stationDirs = null;
  /**
   * Index into stationDirs; it defaults to 0, so getDirToUpgrade returns the first directory
   * unless a step changes it.
   */
  public int selectedStation = 0;
  public BDirectory getDirToUpgrade()
  {
    // stationDirs must be set before this call; with stationDirs null or selectedStation out of
    // range, the lookup throws.
    return stationDirs[selectedStation];
  }

  public BBogFile bogFile = null;

  protected BDaemonSession daemonSession = null;
  
  String brandId = null;
 
  Array<LicenseInfo> currentLicenses = new Array<LicenseInfo>(LicenseInfo.class);
  Version currentLicenseVersion = null;

  boolean skipLicense = false;
  boolean canSkipLicense = true;

/////////////////////////////////////////////////////////////////////////
// Defaults / Constants
/////////////////////////////////////////////////////////////////////////

  public static final Lexicon LEX = Lexicon.make("driverUpgrade");
  public static final Version NIAGARA_VERSION = new Version("3.6");


/////////////////////////////////////////////////////////////////////////
// Methods
/////////////////////////////////////////////////////////////////////////

  public BFoxSession foxSession()
  {
    // Uses the stored host, stationCnxHandler's port and secure flag, and stationCredentials, so
    // all of these must be filled in before calling.
    return foxSession(host, stationCnxHandler.getPort(),
          stationCnxHandler.isSecure(), stationCredentials);
  }

  public BFoxSession foxSession(BHost host, int port, boolean useFoxs, BIUserCredentials credentials)
  {
    // The cast through Object lets the compiler accept the conversion; it still fails at runtime
    // with ClassCastException if the made session is not a BFoxSession.
    return (BFoxSession)(Object)BFoxProxySession.make(host, port, useFoxs, credentials);
  }

  public boolean isValidSecurityLicense(LicenseInfo info)
  {
    // Checks against the connected platform's host id, so platform must be set first.
    return isValidSecurityLicense(info, platform.getHostId());
  }
  public static boolean isValidSecurityLicense(LicenseInfo info, String hostId)
  {
    // Every test must pass. A null info gives false. The vendor match ignores case, but the host
    // id match is exact. For the version check, 3.5 fails while 3.6 and 3.8 pass.
    return info != null
      && info.vendorLicense.getVendor().equalsIgnoreCase("tridium")
      && info.vendorLicense.getVersion().compareTo(NIAGARA_VERSION) >= 0
      && info.vendorLicense.getFeature("entSecurity") != null
      && info.vendorLicense.getFeature("intrusion") != null
      && info.vendorLicense.getHostId().equals(hostId);
  }

  ////////////////////////////////////////////////////////////////////////////
  // WizardSteps
  ////////////////////////////////////////////////////////////////////////////

  public String getTitle()
  {
    return LEX.getText("UpgradeWizard.title");
  }

  public void init()
  {
    BUpgradeWizardStep step = currentStep;
    // Steps forward from the current step to the first one not skipped. Here update runs before
    // enter, so currentStep already points at the new step when it is entered.
    while(step != null && step.isSkipped())
      step = step.nextStep;

    update(step);
    step.enter();
  }

  public boolean cancel()
  {
    // The confirmation appears only when the step asks for one; declining returns false and keeps
    // the wizard open.
    if (getCurrentStep().showCancelPrompt())
    {
      // 4 is the dialog's "yes" result
      boolean reallyCancel = BDialog.confirm(getWizard(),
        LEX.getText("UpgradeWizard.cancel.title"),
        LEX.getText("UpgradeWizard.cancel.message"))
        == 4;

      if (!reallyCancel)
        return false;
    }

    // return true if step cancel was successful or was never called/not required
    return getCurrentStep().cancel();
  }

  public void next()
  {
    // Validation runs on the caller's thread, so a failed check returns before any worker thread
    // starts.
    if (!getCurrentStep().checkNext())
      return;

    Thread t = new Thread()
    {
      public void run()
      {
        try
        {
          // Busy state brackets the whole transition, and the finally block ends it even when exit
          // or enter throws.
          if(owner != null) owner.enterBusy();

          BUpgradeWizardStep nextStep = getCurrentStep().nextStep;
          // exit code 2 = leaving via "next"
          if (nextStep != null && getCurrentStep().exit(2))
          {
            // If every later step is skipped, nextStep ends null and the wizard stays on the
            // current step, even though that step's exit already returned true.
            while(nextStep != null && nextStep.isSkipped())
              nextStep = nextStep.nextStep;

            if(nextStep != null)
            {
              // Unlike init and back, enter runs before update here, so during enter currentStep
              // still refers to the step being left.
              nextStep.enter();
              update(nextStep);
            }
          }
        }
        catch (Throwable e)
        {
          // Catching Throwable reports errors as well as exceptions. If the failure comes before
          // update, the current step is unchanged.
          BDialog.error(getWizard(),
            LEX.getText("UpgradeWizard.error.dlgTitle"),
            LEX.getText("UpgradeWizard.error.dlgMessage"), e);
        }
        finally
        {
          if(owner != null) owner.exitBusy();
        }
      }
    };
    t.start();
  }

  public void back()
  {
    try
    {
      if (!getCurrentStep().checkBack())
        return;

      BUpgradeWizardStep priorStep = getCurrentStep().priorStep;
      // exit code 1 = leaving via "back"
      if (priorStep != null && getCurrentStep().exit(1))
      {
        // Mirrors the forward walk, using priorStep links to find the nearest earlier step that is
        // not skipped.
        while(priorStep != null && priorStep.isSkipped())
          priorStep = priorStep.priorStep;

        if (priorStep != null)
        {
          update(priorStep);
          priorStep.enter();
        }
      }
    }
    catch (Throwable e)
    {
      BDialog.error(getWizard(),
        LEX.getText("UpgradeWizard.error.dlgTitle"),
        LEX.getText("UpgradeWizard.error.dlgMessage"), e);
    }
  }

  /**
   * The wizard finishes only if the current step's exit accepts the finish code.
   */
  public boolean finish()
  {
    // exit code 4 = leaving via "finish"
    if (getCurrentStep().exit(4))
      return true;
    return false;
  }

  public void update(BUpgradeWizardStep nextStep)
  {
    // currentStep is assigned first so that the inherited update and later getCurrentStep calls
    // both see the new step.
    currentStep = nextStep;
    update(currentStep, currentStep.getMode());
  }

  public Size getPreferredSizeOfSteps()
  {
    return new Size(680, 480);
  }

  public int getDefaultPlatformPort()
  {
    return DEFAULT_PLATFORM_PORT;
  }
  public int getDefaultStationPort()
  {
    return DEFAULT_STATION_PORT;
  }

  public boolean isCanceled()
  {
    return canceled;
  }

  /**
   * Starts false and backs isCanceled.
   */
  public boolean canceled = false;
  /**
   * Default ports returned by getDefaultPlatformPort and getDefaultStationPort.
   */
  private static final int DEFAULT_PLATFORM_PORT = 3011;
  private static final int DEFAULT_STATION_PORT = 1911;
}
