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

/**
 * Grid pane on the discovery interface
 * which deals with the discovery mode selection.
 *
 */
@NiagaraType
@NiagaraAction(name = "modeChanged", parameterType = "BWidgetEvent", defaultValue = "new BWidgetEvent()")
public class BDiscoveryModeSelectPane extends BGridPane {

    @Generated
    public static final Action modeChanged = newAction(0, new BWidgetEvent(), null);

    @Generated
    public void modeChanged(BWidgetEvent parameter) {
        invoke(modeChanged, parameter, null);
    }

    @Generated
    public Type getType() {
        return TYPE;
    }

    @Generated
    public static final Type TYPE = Sys.loadType(BDiscoveryModeSelectPane.class);

    /**
     * Constructor.
     */
    public BDiscoveryModeSelectPane() {
        init();
    }

    /**
     * Constructor.
     */
    public BDiscoveryModeSelectPane(DiscoveryModeListener modeListener) {
        this.modeListener = modeListener;
        init();
    }

    /**
     * Initialization method.
     */
    private void init() {
        setColumnCount(1);
        add(null, scanDeviceDatabaseButton);
        add(null, addressDiscoverButton);
        add(null, singleDeviceButton);
        add(null, secondaryDiscoverButton);
        add(null, secondaryAddressSetupButton);

        linkTo("scanDeviceDatabaseModeLink", scanDeviceDatabaseButton, BAbstractButton.actionPerformed, modeChanged);
        linkTo("addressModeLink", addressDiscoverButton, BAbstractButton.actionPerformed, modeChanged);
        linkTo("singleModeLink", singleDeviceButton, BAbstractButton.actionPerformed, modeChanged);
        linkTo("secondaryModeLink", secondaryDiscoverButton, BAbstractButton.actionPerformed, modeChanged);
        linkTo("secondaryDirectModeLink", secondaryAddressSetupButton, BAbstractButton.actionPerformed, modeChanged);

        scanDeviceDatabaseButton.setSelected(true);
    }

    /**
     * Callback for radio button selections.
     */
    public void doModeChanged(BWidgetEvent event) {
        if (modeListener != null) {
            modeListener.modeChanged();
        }
    }

    /**
     * Is the select button for single device discovery.
     *
     * @return boolean whether the discovery mode is single device
     */
    boolean isSingleDeviceDiscover() {
        return selectionGroup.getSelected().getLabel().equals(singleDeviceButton.getText());
    }

    /**
     * Is the select button for device database scan.
     *
     * @return boolean whether the discovery mode is device database scan
     */
    boolean isScanDeviceDatabaseDiscover() {
        return selectionGroup.getSelected().getLabel().equals(scanDeviceDatabaseButton.getText());
    }

    /**
     * Is the select button for address scan mode.
     *
     * @return boolean whether the discovery mode is address scan
     */
    boolean isAddressDiscover() {
        return selectionGroup.getSelected().getLabel().equals(addressDiscoverButton.getText());
    }

    /**
     * Is the discovery mode for secondary address range.
     *
     * @return boolean whether the discovery mode is for secondary address range
     */
    boolean isSecondaryDiscover() {
        return selectionGroup.getSelected().getLabel().equals(secondaryDiscoverButton.getText());
    }

    /**
     * Is the discovery mode for secondary address setup.
     *
     * @return boolean whether the discovery mode is for secondary address setup
     */
    boolean isSecondaryAddressSetupDiscover() {
        return selectionGroup.getSelected().getLabel().equals(secondaryAddressSetupButton.getText());
    }


    ////////////////////////////////////////////////////////////////
    //Fields
    ////////////////////////////////////////////////////////////////

    private DiscoveryModeListener modeListener = null;

    private final ToggleCommandGroup<ToggleCommand> selectionGroup = new ToggleCommandGroup<>();
    private final BRadioButton scanDeviceDatabaseButton = new BRadioButton(selectionGroup, MbusToolkit.getText("BDiscoveryModeSelectPane.scanDeviceDatabaseButton"));
    private final BRadioButton addressDiscoverButton = new BRadioButton(selectionGroup, MbusToolkit.getText("BDiscoveryModeSelectPane.addressDiscoverButton"));
    private final BRadioButton singleDeviceButton = new BRadioButton(selectionGroup, MbusToolkit.getText("BDiscoveryModeSelectPane.singleDeviceButton"));
    private final BRadioButton secondaryDiscoverButton = new BRadioButton(selectionGroup, MbusToolkit.getText("BDiscoveryModeSelectPane.secondaryDiscoverButton"));
    private final BRadioButton secondaryAddressSetupButton = new BRadioButton(selectionGroup, MbusToolkit.getText("BDiscoveryModeSelectPane.secondaryAddressDiscoverButton"));


    /**
     * Monitor for mode selection change.
     */
    public interface DiscoveryModeListener {
        void modeChanged();
    }
}
