package com.tridium.mbus.ui;

import com.tridium.mbus.jobs.BMbusTxRxProfile;
import com.tridium.mbus.utils.MbusToolkit;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Grid pane on the discovery interface
 * which deals with the communication speed selection.
 *
 */
@NiagaraType
@NiagaraActions(
        {
                @NiagaraAction(name = "speedChanged", parameterType = "BWidgetEvent", defaultValue = "new BWidgetEvent()"),
                @NiagaraAction(name = "customisedSpeed", parameterType = "BWidgetEvent", defaultValue = "new BWidgetEvent()")
        })
public class BDiscoveryCommSpeedSelectPane extends BGridPane {

    @Generated
    public static final Action speedChanged = newAction(0, new BWidgetEvent(), null);

    @Generated
    public void speedChanged(BWidgetEvent parameter) {
        invoke(speedChanged, parameter, null);
    }

    @Generated
    public static final Action customisedSpeed = newAction(0, new BWidgetEvent(), null);

    @Generated
    public void customisedSpeed(BWidgetEvent parameter) {
        invoke(customisedSpeed, parameter, null);
    }

    @Generated
    public Type getType() {
        return TYPE;
    }

    @Generated
    public static final Type TYPE = Sys.loadType(BDiscoveryCommSpeedSelectPane.class);

    /**
     * Constructor.
     */
    public BDiscoveryCommSpeedSelectPane() {
        init();
    }


    /**
     * Constructor.
     */
    public BDiscoveryCommSpeedSelectPane(DiscoveryCommSpeedListener speedListener) {
        this.speedListener = speedListener;
        init();
    }

    /**
     * Initialization method.
     */
    private void init() {

        setColumnCount(1);
        add(null, mbusStandardSpeedScanButton);
        add(null, mbusSlowSpeedScanButton);
        add(null, mbusCustomisedSpeedScanButton);

        speedsSelectedPane = new BGridPane();
        speedsSelectedPane.setColumnCount(2);

        BLabel retryCountLbl = new BLabel(MbusToolkit.lex.get("BDiscoveryCommSpeedPane.retryCount", "Retry count:"));
        speedsSelectedPane.add(null, retryCountLbl);
        retryFe = BWbFieldEditor.makeFor(BInteger.make(2));
        speedsSelectedPane.add(null, retryFe);

        BLabel respTimeoutLbl = new BLabel(MbusToolkit.lex.get("BDiscoveryCommSpeedPane.responseTimeout", "Response timeout:"));
        speedsSelectedPane.add(null, respTimeoutLbl);
        respTimeoutFe = BWbFieldEditor.makeFor(BRelTime.SECOND);
        speedsSelectedPane.add(null, respTimeoutFe);

        BLabel intMsgDelayLbl = new BLabel(MbusToolkit.lex.get("BDiscoveryCommSpeedPane.intermessageDelay", "Intermessage delay:"));
        speedsSelectedPane.add(null, intMsgDelayLbl);
        intMsgDelayFe = BWbFieldEditor.makeFor(BRelTime.SECOND);
        speedsSelectedPane.add(null, intMsgDelayFe);

        BLabel initDelayLbl = new BLabel(MbusToolkit.lex.get("BDiscoveryCommSpeedPane.initDelay", "Initialisation delay:"));
        speedsSelectedPane.add(null, initDelayLbl);
        initDelayFe = BWbFieldEditor.makeFor(BRelTime.SECOND);
        speedsSelectedPane.add(null, initDelayFe);

        add(null, speedsSelectedPane);

        linkTo("mbusStandardSpeedLink", mbusStandardSpeedScanButton, BAbstractButton.actionPerformed, speedChanged);
        linkTo("slowSpeedLink", mbusSlowSpeedScanButton, BAbstractButton.actionPerformed, speedChanged);
        linkTo("networkSpeedLink", mbusCustomisedSpeedScanButton, BAbstractButton.actionPerformed, speedChanged);
        if (retryFe.getTopic(BWbPlugin.pluginModified.getName()) != null) {
            linkTo(null, retryFe, BWbPlugin.pluginModified, customisedSpeed);
        }
        if (respTimeoutFe.getTopic(BWbPlugin.pluginModified.getName()) != null) {
            linkTo(null, respTimeoutFe, BWbPlugin.pluginModified, customisedSpeed);
        }
        if (intMsgDelayFe.getTopic(BWbPlugin.pluginModified.getName()) != null) {
            linkTo(null, intMsgDelayFe, BWbPlugin.pluginModified, customisedSpeed);
        }
        if (initDelayFe.getTopic(BWbPlugin.pluginModified.getName()) != null) {
            linkTo(null, initDelayFe, BWbPlugin.pluginModified, customisedSpeed);
        }

        mbusStandardSpeedScanButton.setSelected(true);
        doSpeedChanged(new BWidgetEvent(1, mbusStandardSpeedScanButton));
    }


    /**
     * Callback for modifications of the timing field editors.
     */
    public void doCustomisedSpeed(BWidgetEvent event) {
        // the widget has been modified manually and therefore
        // activate the customised speed button
        if (!mbusCustomisedSpeedScanButton.isSelected()) {
            mbusCustomisedSpeedScanButton.setSelected(true);
            return;
        }

        doSpeedChanged(event);
    }

    /**
     * Callback for speed change.
     */
    public void doSpeedChanged(BWidgetEvent event) {
        if (mbusStandardSpeedScanButton.isSelected()) {
            retryFe.loadValue(BInteger.make(2));
            respTimeoutFe.loadValue(BRelTime.makeSeconds(2));
            intMsgDelayFe.loadValue(BRelTime.make(300L));
            initDelayFe.loadValue(BRelTime.SECOND);
            speedsSelectedPane.repaint();
            return;
        }
        else if (mbusSlowSpeedScanButton.isSelected()) {
            retryFe.loadValue(BInteger.make(2));
            respTimeoutFe.loadValue(BRelTime.makeSeconds(10));
            intMsgDelayFe.loadValue(BRelTime.make(300L));
            initDelayFe.loadValue(BRelTime.makeSeconds(5));
            speedsSelectedPane.repaint();
            return;
        }

        if (speedListener != null) {
            speedListener.speedChanged();
        }
    }

    /**
     * Retrieve the scan tx/rx timing settings.
     *
     * @return BMbusTxRxProfile
     */
    public BMbusTxRxProfile getTxRxProfile() {
        BMbusTxRxProfile profile = new BMbusTxRxProfile();

        try {
            profile.setRetryCount(((BInteger) retryFe.saveValue()).getInt());
            profile.setInitialisationDelay((BRelTime) initDelayFe.saveValue());
            profile.setResponseTimeout((BRelTime) respTimeoutFe.saveValue());
            profile.setInterMessageDelay((BRelTime) intMsgDelayFe.saveValue());
        }
        catch (Throwable e) {
            if (MbusToolkit.getLogger() != null) {
                MbusToolkit.error("Error obtaining TxRxProfile", e);
            }
        }

        return profile;
    }


    ////////////////////////////////////////////////////////////////
    //Fields
    ////////////////////////////////////////////////////////////////

    private DiscoveryCommSpeedListener speedListener = null;

    private final ToggleCommandGroup<ToggleCommand> selectionGroup = new ToggleCommandGroup<>();
    private final BRadioButton mbusStandardSpeedScanButton = new BRadioButton(selectionGroup, MbusToolkit.getText("BDiscoveryCommSpeedSelectPane.mbusStandardSpeedScan"));
    private final BRadioButton mbusSlowSpeedScanButton = new BRadioButton(selectionGroup, MbusToolkit.getText("BDiscoveryCommSpeedSelectPane.mbusSlowSpeedScan"));
    private final BRadioButton mbusCustomisedSpeedScanButton = new BRadioButton(selectionGroup, MbusToolkit.getText("BDiscoveryCommSpeedSelectPane.mbusCustomisedSpeedScan"));


    private BGridPane speedsSelectedPane;
    private BWbFieldEditor retryFe;
    private BWbFieldEditor respTimeoutFe;
    private BWbFieldEditor intMsgDelayFe;
    private BWbFieldEditor initDelayFe;

    /**
     * Monitor for speed selection change.
     */
    public interface DiscoveryCommSpeedListener {
        void speedChanged();
    }
}
