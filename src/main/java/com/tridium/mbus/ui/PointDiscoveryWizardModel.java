/*
 * Runs a two-page point discovery wizard for one device: a mode page choosing between a database
 * scan and a live device scan, then a page of live-scan limits. next and back move currentStep
 * between 0 and 1, and checkStep shows the matching pane in one shared header layout. setDevice
 * must be called before init, because init passes the stored device reference to the limits pane.
 * finish validates the limits for a live scan and records completion, which callers read through
 * isUserFinished and getPointDiscoverOptions.
 */
package com.tridium.mbus.ui;

import com.tridium.mbus.actionArgSets.BLivePointSearchDiscoverOptions;
import com.tridium.mbus.utils.MbusToolkit;

import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.ui.BDialog;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.wizard.BWizardHeader;
import javax.baja.ui.wizard.WizardModel;

/**
 * Listens to the mode pane, so a new selection re-renders the current page.
 */
class PointDiscoveryWizardModel extends WizardModel
  implements BPointDiscoveryModeSelectPane.DiscoveryModeListener
{

  public void setDevice(BOrd deviceOrd) { currentDevice = deviceOrd;}

  public String getTitle()
  {
    return MbusToolkit.getText("PointDiscoveryWizard.title");
  }

  public void init()
  {
    pointDiscoveryModeSelectPane = new BPointDiscoveryModeSelectPane(this);
    liveScanLimitsPane = new BPointLiveScanOptionsPane();
    // Copies currentDevice at this point, so a later setDevice call does not reach the pane.
    liveScanLimitsPane.setDeviceRef(currentDevice);
    checkStep();
  }

  public void next()
  {
    // No bounds check; steps other than 0 and 1 match no case in checkStep and leave the page
    // unchanged.
    currentStep++;
    checkStep();
  }

  public void back()
  {
    currentStep--;
    checkStep();
  }

  public boolean finish()
  {
    // Only a live scan needs valid limits. On failure an error dialog is shown and false is
    // returned, leaving userCompleted false.
    if(isLivePointScan() && !liveScanLimitsPane.validate())
    {
      BDialog.error(getWizard(), MbusToolkit.getText("PointDiscoveryWizard.scanLimitCorrectionReq"));
      return false;
    }

    userCompleted = true;
    return true;
  }

  // Shows the pane of the current step together with its wizard button flags
  private void checkStep()
  {
    switch (currentStep)
    {
      case 0:
      {
        // The mode page's flags depend on whether a database scan is chosen, which is why
        // modeChanged re-runs this method.
        int modelFlags = isDatabasePointScan()? 4 : 6;
        setBannerWidget(pointDiscoveryModeSelectPane, MbusToolkit.getText("PointDiscoveryWizard.discoveryMode"), MbusToolkit.getText("PointDiscoveryWizard.discoveryPointModeSelect"), modelFlags);
        break;
      }
      case 1:
      {
        int modelFlags = 5;
        setBannerWidget(liveScanLimitsPane, MbusToolkit.getText("PointDiscoveryWizard.scanLimitSetup"), MbusToolkit.getText("PointDiscoveryWizard.scanLimitSetupDesc"), modelFlags);
        break;
      }
    }
  }

  private void setBannerWidget(BWidget w, String title, String description, int flags)
  {
    bannerBorder.setContent(w);
    banner.setTitle(title);
    banner.setDescription(description);
    super.update(bannerPane, flags);
  }

  ///////////////////////////////////////////////////////////////////////////
  // Wizard Model data accessor methods
  ///////////////////////////////////////////////////////////////////////////

  public boolean isUserFinished() { return userCompleted; }
  public boolean isDatabasePointScan() { return pointDiscoveryModeSelectPane.isScanDatabaseDiscover(); }
  public boolean isLivePointScan() { return pointDiscoveryModeSelectPane.isScanLiveDeviceDiscover(); }
  public BLivePointSearchDiscoverOptions getPointDiscoverOptions()
  {
    // Built fresh on each call from the pane's current maximum-reads value, which is the only
    // option set here.
    BLivePointSearchDiscoverOptions discoveryOpts =  new BLivePointSearchDiscoverOptions();
    discoveryOpts.setMaxSequentialReads(liveScanLimitsPane.getMaximumReadsLimit());
    return discoveryOpts;
  }

  ///////////////////////////////////////////////////////////////////////////
  // DiscoveryModeListener
  ///////////////////////////////////////////////////////////////////////////

  public void modeChanged()
  {
    checkStep();
  }

  ///////////////////////////////////////////////////////////////////////////
  // Attributes
  ///////////////////////////////////////////////////////////////////////////
  private static final BImage bannerImg = BImage.make("module://icons/x32/wizard.png");
  private final BWizardHeader banner = new BWizardHeader(bannerImg, "", "");
  private final BBorderPane bannerBorder = new BBorderPane(new BNullWidget(), 10, 10, 10, 10);
  private final BEdgePane bannerPane =  new BEdgePane(banner, null, null, null, bannerBorder);
  private int currentStep = 0;
  private boolean userCompleted = false;
  private BPointDiscoveryModeSelectPane pointDiscoveryModeSelectPane = null;
  private BPointLiveScanOptionsPane liveScanLimitsPane = null;
  /**
   * Set through setDevice and read only in init.
   */
  protected BOrd currentDevice = null;
}
