package com.tridium.mbus.ui;

import com.tridium.mbus.utils.MbusToolkit;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.pane.BGridPane;

@NiagaraType
@NiagaraAction(
  name = "modeChanged",
  parameterType = "BWidgetEvent",
  defaultValue = "new BWidgetEvent()"
)
public class BPointDiscoveryModeSelectPane
  extends BGridPane
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Action "modeChanged"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>modeChanged</code> action.
   * @see com.tridium.mbus.ui.BPointDiscoveryModeSelectPane#modeChanged(BWidgetEvent parameter)
   */
  @Generated
  public static final Action modeChanged = newAction(0, new BWidgetEvent(), null);

  /**
   * Invoke the <code>modeChanged</code> action.
   * @see com.tridium.mbus.ui.BPointDiscoveryModeSelectPane#modeChanged
   */
  @Generated
  public void modeChanged(BWidgetEvent parameter) { invoke(modeChanged, parameter, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPointDiscoveryModeSelectPane.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  public BPointDiscoveryModeSelectPane()
  {
    super();
    init();
  }
  
  public BPointDiscoveryModeSelectPane(DiscoveryModeListener modeListener)
  {
    super();
    this.modeListener = modeListener;
    init();
  }
  
  private void init()
  {
    setColumnCount(1);
    this.add(null, scanDeviceDatabaseButton);
    this.add(null, liveDeviceScanButton);
    
    linkTo("scanDeviceDatabaseModeLink", scanDeviceDatabaseButton, BAbstractButton.actionPerformed, modeChanged);
    linkTo("scanLiveDeviceModeLink", liveDeviceScanButton, BAbstractButton.actionPerformed, modeChanged);
    
    scanDeviceDatabaseButton.setSelected(true);
  }

  public void doModeChanged(BWidgetEvent event)
  {
    if (modeListener != null)
    {
      modeListener.modeChanged();
    }
  }
  
  public boolean isScanDatabaseDiscover()
  {
    return(selectionGroup.getSelected().getLabel().equals(scanDeviceDatabaseButton.getText()));
  }
  
  public boolean isScanLiveDeviceDiscover()
  {
    return(selectionGroup.getSelected().getLabel().equals(liveDeviceScanButton.getText()));
  }
  
  private DiscoveryModeListener modeListener = null;
  
  private final ToggleCommandGroup<ToggleCommand> selectionGroup = new ToggleCommandGroup<ToggleCommand>();
  private final BRadioButton scanDeviceDatabaseButton = new BRadioButton(selectionGroup, MbusToolkit.getText("BPointDiscoveryModeSelectPane.scanDatabaseButton"));
  private final BRadioButton liveDeviceScanButton = new BRadioButton(selectionGroup, MbusToolkit.getText("BPointDiscoveryModeSelectPane.liveDataScanButton"));
  
  public interface DiscoveryModeListener
  {
    /**
     * modeChanged() is called whenever the user has changed the point discovery mode
     */
    public void modeChanged();
  }  
}
