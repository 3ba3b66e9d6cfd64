/*
 * Runs a multi-step wizard that chooses how devices are discovered, with a mode page, a baud-rate
 * page, an address or filter page and a communication-speed page. next and back move an integer
 * step counter and skip pages according to the mode and baudRateSelectable. checkStep then swaps
 * the matching pane into one shared header layout with its button flags. init must run first,
 * because it creates the panes that navigation and the accessors read and loads the shared range
 * and filters objects into their editors. finish writes the chosen mode's editor back into those
 * objects and records the outcome, which callers read through the accessors after the wizard
 * closes.
 */
package com.tridium.mbus.ui;

import com.tridium.mbus.jobs.BMbusTxRxProfile;
import com.tridium.mbus.types.BMbusPrimaryAddressRange;
import com.tridium.mbus.types.BMbusSecondaryAddressFilters;
import com.tridium.mbus.utils.MbusToolkit;

import javax.baja.gx.BImage;
import javax.baja.gx.Size;
import javax.baja.sys.BVector;
import javax.baja.ui.BDialog;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.wizard.BWizardHeader;
import javax.baja.ui.wizard.WizardModel;

/**
 * Listens to both the mode pane and the comm-speed pane, so a change in either re-renders the
 * current page.
 */
class DiscoveryWizardModel extends WizardModel
  implements BDiscoveryModeSelectPane.DiscoveryModeListener,
             BDiscoveryCommSpeedSelectPane.DiscoveryCommSpeedListener
{
  public String getTitle()
  {
    return MbusToolkit.getText("DiscoveryWizard.title");
  }

  public Size getPreferredSizeOfSteps()
  {
    return new Size(300, 270);
  }

  public void init()
  {
    // Each pane is given this model as its listener, so selection changes call back into
    // modeChanged or speedChanged.
    modeSelectPane = new BDiscoveryModeSelectPane(this);
    commSpeedSelectPane = new BDiscoveryCommSpeedSelectPane(this);
    scanBaudRate = new BAddressAndBaudRateRange();
    // Seeds the editors from the model's own range and filters objects. Both secondary editors
    // share the one filters object, so whichever secondary mode finishes writes into it.
    addressStep.loadValue(range);
    secondaryAddressInfo.loadValue(filters);
    secondaryDirectAddressInfo.loadValue(filters);
    // Shows the mode page, since step starts at 1.
    checkStep();
  }

  public void next()
  {
    // With baud rates selectable, a range scan goes 1, 2, 3, 4 and a single device goes 1, 2, 4.
    if (baudRateSelectable)
    {
      // Single device discovery skips the address step
      if (isSingleDeviceDiscover() && step == 2) step = 4;
      else step++;
    }
    else
    {
      // Without the baud-rate page, step 2 is never reached: single device jumps from 1 to 4 and
      // other modes jump from 1 to 3.
      if (step == 1)
      {
        step = isSingleDeviceDiscover() ? 4 : 3;
      }
      else
      {
        // No upper bound is checked here; checkStep has no case above 4, so such a step leaves the
        // shown pane unchanged.
        step++;
      }
    }

    checkStep();
  }

  public void back()
  {
    if (baudRateSelectable)
    {
      // Single device discovery skips the address step
      if (isSingleDeviceDiscover() && step == 4) step = 2;
      else step--;
    }
    else
    {
      // Without the baud-rate page, both routes must land on 1 rather than 2: single device from 4
      // and other modes from 3. A non-single mode at 4 still goes back to 3.
      if (isSingleDeviceDiscover() && step == 4)
      {
        step = 1;
      }
      else if (step == 3)
      {
        step = 1;
      }
      else
      {
        step--;
      }
    }

    checkStep();
  }

  /**
   * Returns true only when the chosen mode's values are saved or confirmed; otherwise finished
   * stays false.
   */
  public boolean finish()
  {
    boolean res = false;

    if (modeSelectPane.isAddressDiscover())
    {
      try
      {
        // Writes the edited address range into range. An editor failure is reported in an error
        // dialog instead of being thrown, so finish returns false.
        addressStep.saveValue(range, null);

        res = true;
      }
      catch (Exception e)
      {
        // A failure while showing the dialog is only traced when tracing is on, and never
        // propagates.
        try
        {
          BDialog.error(getWizard(), "Error", e.getMessage(), e);
        }
        catch(Exception e1)
        {
          if (MbusToolkit.isTraceOn())
            MbusToolkit.trace("Error attempting to show exception dialog", e1);
        }
      }
    }
    else if (modeSelectPane.isSecondaryDiscover())
    {
      try
      {
        secondaryAddressInfo.saveValue(filters, null);

        res = true;
      }
      catch (Exception e)
      {
        try
        {
          BDialog.error(getWizard(), "Error", e.getMessage(), e);
        }
        catch(Exception e1)
        {
          if (MbusToolkit.isTraceOn())
            MbusToolkit.trace("Error attempting to show exception dialog", e);
        }
      }
    }
    else if (modeSelectPane.isSecondaryAddressSetupDiscover())
    {
      try
      {
      	secondaryDirectAddressInfo.setModified();
        secondaryDirectAddressInfo.saveValue(filters, null);
        res = true;
      }
      catch (Exception e)
      {
        try
        {
          BDialog.error(getWizard(), "Error", e.getMessage(), e);
        }
        catch(Exception e1)
        {
          if (MbusToolkit.isTraceOn())
            MbusToolkit.trace("Error attempting to show exception dialog", e);
        }
      }
    }
    else if (modeSelectPane.isSingleDeviceDiscover())
    {
      // Yes/no confirmation; proceed only on yes
      if (BDialog.open(getWizard(), MbusToolkit.getText("DiscoveryWizard.discovery"), MbusToolkit.getText("DiscoveryWizard.singleDisconnection"), 12) == 4)
      {
        res = true;
      }
    }
    else if (modeSelectPane.isScanDeviceDatabaseDiscover() || modeSelectPane.isSecondaryDiscover())
    {
      res = true;
    }

    // Kept so callers can read the outcome through isFinished after the dialog closes.
    finished = res;
    return res;
  }

  // Shows the pane of the current step together with its wizard button flags
  private void checkStep()
  {
    // Step values other than 1 to 4 match no case and leave the current pane and flags as they
    // were.
    switch (step)
    {
      case 1:
      {
        // The mode page's flags depend on whether the scan-database mode is chosen, which is why
        // modeChanged re-runs this method.
        int flags = modeSelectPane.isScanDeviceDatabaseDiscover() ? 4 : 2;
        setBannerWidget(modeSelectPane, MbusToolkit.getText("DiscoveryWizard.discoveryMode"), MbusToolkit.getText("DiscoveryWizard.discoveryModeSelect"), flags);
        break;
      }
      case 2:
      {
        // The flag set differs for single device discovery. ORing in 1 gives 7 for that mode and 3
        // for the others.
        int completeFlags = modeSelectPane.isSingleDeviceDiscover() ? 6 : 2;
        setBannerWidget(scanBaudRate, MbusToolkit.getText("DiscoveryWizard.baudRateTitle"), MbusToolkit.getText("DiscoveryWizard.baudRateSelect"), 1 | completeFlags);
        break;
      }
      case 3:
      {
        // Chooses the third page by mode: the filter editor for secondary discovery, the
        // known-address editor for secondary address setup, and the primary range editor for any
        // other mode reaching step 3.
        if (modeSelectPane.isSecondaryDiscover())
        {
          setBannerWidget(secondaryAddressInfo, MbusToolkit.getText("DiscoveryWizard.addressFiltersTitle"), MbusToolkit.getText("DiscoveryWizard.AddressFilterRequest"), 7);
        }
        else if (modeSelectPane.isSecondaryAddressSetupDiscover())
        {
          setBannerWidget(secondaryDirectAddressInfo, MbusToolkit.getText("DiscoveryWizard.secondaryAddressTitle"), MbusToolkit.getText("DiscoveryWizard.SecondaryAddressFilterRequest"), 7);
        }
        else
        {
          setBannerWidget(addressStep, MbusToolkit.getText("DiscoveryWizard.addressRange"), MbusToolkit.getText("DiscoveryWizard.deviceAddressRange"), 7);
        }
        break;
      }
      case 4:
      {
        setBannerWidget(commSpeedSelectPane, MbusToolkit.getText("DiscoveryWizard.commSpeedTitle"), MbusToolkit.getText("DiscoveryWizard.commSpeedSetup"), 5);
        break;
      }
    }
  }

  private void setBannerWidget(BWidget w, String title, String description, int flags)
  {
    // Every page reuses the same header and border pane; only the content and text change before
    // update is called with the flags.
    bannerBorder.setContent(w);
    banner.setTitle(title);
    banner.setDescription(description);
    super.update(bannerPane, flags);
  }

  ///////////////////////////////////////////////////////////////////////////
  // DiscoveryModeListener / DiscoveryCommSpeedListener
  ///////////////////////////////////////////////////////////////////////////

  public void modeChanged()
  {
    // Re-renders the current page so its content and flags follow the new selection.
    checkStep();
  }

  public void speedChanged()
  {
    checkStep();
  }

  ///////////////////////////////////////////////////////////////////////////
  // Accessors
  ///////////////////////////////////////////////////////////////////////////

  boolean isSingleDeviceDiscover() { return modeSelectPane.isSingleDeviceDiscover(); }
  boolean isScanDeviceDatabaseDiscover() { return modeSelectPane.isScanDeviceDatabaseDiscover(); }
  boolean isAddressDiscover() { return modeSelectPane.isAddressDiscover(); }
  boolean isFinished() { return finished; }
  BMbusPrimaryAddressRange getRange() { return range; }
  /**
   * Read from the baud-rate pane on each call rather than stored by the model.
   */
  BVector getSelectedBaudRatesVector() { return scanBaudRate.getSelectedBaudRates(); }
  public BMbusTxRxProfile getTxRxProfile() { return commSpeedSelectPane.getTxRxProfile(); }
  boolean getMultipleRecords() { return multipleRecords; }

  boolean isSecondaryDiscover() { return modeSelectPane.isSecondaryDiscover(); }
  boolean isSpecificSecondaryAddressDiscover() { return modeSelectPane.isSecondaryAddressSetupDiscover(); }
  BMbusSecondaryAddressFilters getFilters() { return filters; }

  /**
   * Changes the path that next and back take. Set it before navigating, since a step reached under
   * one setting may not map back the same way under the other.
   */
  public void setBaudSelectable(boolean newBaudRateSelectable) { baudRateSelectable = newBaudRateSelectable; }
  ///////////////////////////////////////////////////////////////////////////
  // Attributes
  ///////////////////////////////////////////////////////////////////////////
  private int step = 1;  // Stores the current step.

  private static final BImage bannerImg = BImage.make("module://icons/x32/wizard.png");
  private final BWizardHeader banner = new BWizardHeader(bannerImg, "", "");
  private final BBorderPane bannerBorder = new BBorderPane(new BNullWidget(), 10, 10, 10, 10);
  /**
   * Shared layout holding the header and the bordered content, which setBannerWidget fills for
   * each page.
   */
  private final BEdgePane bannerPane =  new BEdgePane(banner, null, null, null, bannerBorder);

  private boolean finished = false;

  private final static boolean multipleRecords = false;
  private final BGridPane primaryAddRangePane = new BGridPane();

  private final BMbusPrimaryAddressRange range = new BMbusPrimaryAddressRange();
  private final BMbusPrimaryAddressRangeFE addressStep = new BMbusPrimaryAddressRangeFE();

  /**
   * Created in init rather than here, like the two listener panes; all three are null until init
   * runs.
   */
  private BAddressAndBaudRateRange scanBaudRate;
  private BDiscoveryModeSelectPane modeSelectPane = null;
  private BDiscoveryCommSpeedSelectPane commSpeedSelectPane = null;

  /**
   * Single filters instance edited by both secondary editors and returned by getFilters.
   */
  private final BMbusSecondaryAddressFilters filters = new BMbusSecondaryAddressFilters();
  private final BMbusSecondaryAddressFE secondaryAddressInfo = new BMbusSecondaryAddressFE();
  private final BMbusSecondaryKnownAddressFE secondaryDirectAddressInfo = new BMbusSecondaryKnownAddressFE();

  /**
   * Package-visible, and also set through setBaudSelectable.
   */
  boolean baudRateSelectable = true; // If baud rate is not selectable then skip its step
}
