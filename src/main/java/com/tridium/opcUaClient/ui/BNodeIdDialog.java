package com.tridium.opcUaClient.ui;

import com.prosysopc.ua.stack.builtintypes.NodeId;
import com.prosysopc.ua.stack.core.ObjectIdentifiers;
import com.tridium.workbench.fieldeditors.BStringFE;

import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.ui.wizard.BWizardHeader;

/**
 * Dialog allowing user to edit a nodeId for use within a discovery summary
 * window.
 */
@NiagaraType
@NiagaraActions ( {
        @NiagaraAction(
                name = "okButtonPressed",
                parameterType = "BWidgetEvent",
                defaultValue = "new BWidgetEvent()"
        ),
        @NiagaraAction(
                name = "cancelButtonPressed",
                parameterType = "BWidgetEvent",
                defaultValue = "new BWidgetEvent()"
        ),
        @NiagaraAction(
                name = "useDefaultChanged",
                parameterType = "BWidgetEvent",
                defaultValue = "new BWidgetEvent()"
        )
})
public class BNodeIdDialog extends BDialog {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BNodeIdDialog.class);

    /**
     * Slot for the {@code okButtonPressed} action.
     * @see #okButtonPressed(BWidgetEvent parameter)
     */
    @Generated
    public static final Action okButtonPressed = newAction(0, new BWidgetEvent(),null);
    /**
     * Invoke the {@code okButtonPressed} action.
     * @see #okButtonPressed
     */
    @Generated
    public void okButtonPressed(BWidgetEvent parameter) { invoke(okButtonPressed, parameter, null); }

    /**
     * Slot for the {@code cancelButtonPressed} action.
     * @see #cancelButtonPressed(BWidgetEvent parameter)
     */
    @Generated
    public static final Action cancelButtonPressed = newAction(0, new BWidgetEvent(),null);
    /**
     * Invoke the {@code cancelButtonPressed} action.
     * @see #cancelButtonPressed
     */
    @Generated
    public void cancelButtonPressed(BWidgetEvent parameter) { invoke(cancelButtonPressed, parameter, null); }

    /**
     * Slot for the {@code useDefaultChanged} action.
     * @see #useDefaultChanged(BWidgetEvent parameter)
     */
    @Generated
    public static final Action useDefaultChanged = newAction(0, new BWidgetEvent(),null);
    /**
     * Invoke the {@code useDefaultChanged} action.
     * @see #useDefaultChanged
     */
    @Generated
    public void useDefaultChanged(BWidgetEvent parameter) { invoke(useDefaultChanged, parameter, null); }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    /**
     * Constructor that does not take in an owner of the dialog.
     * @param nodeId The initial nodeId to put in the text field
     * @param useDefaultDiscovery The value for the "Use Default Discovery" checkbox
     */
    private BNodeIdDialog(NodeId nodeId,boolean useDefaultDiscovery) {
        setTitle(lexValue("title"));

        BEdgePane edge = new BEdgePane();
        edge.setTop(buildHeader());
        edge.setBottom(buildButtonPane());
        edge.setCenter(buildBody(nodeId,useDefaultDiscovery));

        setContent(edge);

        setDefaultButton(okButton);
        this.isCancelled = false;
        this.nodeId = nodeId;
    }

    /**
     * Constructor
     *
     * @param owner               the owner of this dialog
     * @param nodeId              the initial nodeId to put in the text field
     * @param useDefaultDiscovery the value for the "Use Default Discovery" checkbox
     */
    public BNodeIdDialog(BWidget owner,NodeId nodeId,boolean useDefaultDiscovery) {
        super(owner,null,true);
        setTitle(lexValue("title"));

        BEdgePane edge = new BEdgePane();
        edge.setTop(buildHeader());
        edge.setBottom(buildButtonPane());
        edge.setCenter(buildBody(nodeId,useDefaultDiscovery));

        setContent(edge);

        setDefaultButton(okButton);
        this.isCancelled = false;
        this.nodeId = nodeId;
    }

    /**
     * Builds the wizard header with a description and icon.
     */
    private BWidget buildHeader() {
        BWizardHeader header =
                new BWizardHeader(NETWORK_32,null,lexValue("header.description"));
        return header;
    }

    /**
     * Builds the field where admin can enter a nodeId
     */
    private BWidget buildBody(NodeId nodeId,boolean useDefaultDiscovery) {
        BGridPane all = new BGridPane(1);
        all.setHalign(BHalign.center);
        all.setColumnAlign(BHalign.center);
        BGridPane field = new BGridPane(2);
        field.setHalign(BHalign.center);
        field.setColumnAlign(BHalign.center);
        field.setRowGap(5);
        field.setColumnGap(5);
        BLabel label = new BLabel(lexValue("nodeIdFE.label"));
        nodeIdFE = new BStringFE();
        nodeIdFE.loadValue(BString.make(nodeId.toString()));
        nodeIdFE.setEnabled(!useDefaultDiscovery);
        field.add("nodeIdLabel",label);
        field.add("nodeIdFE",nodeIdFE);
        field.add("break1",new BBorderPane(new BNullWidget(),5,0,0,0));
        field.add("break2",new BBorderPane(new BNullWidget(),5,0,0,0));
        BGridPane check = new BGridPane(2);
        check.setHalign(BHalign.center);
        check.setColumnAlign(BHalign.center);
        check.setRowGap(5);
        check.setColumnGap(5);
        BLabel checkLabel = new BLabel(lexValue("useDefaultCheckBox.label"));
        useDefault = new BCheckBox();
        useDefault.setSelected(useDefaultDiscovery);
        lastUseDefault=useDefaultDiscovery;
        check.add("checkBoxLabel",checkLabel);
        check.add("checkBox",useDefault);
        // Enables and disables the nodeIdFE when the checkbox changes
        linkTo("linkC",useDefault,BCheckBox.actionPerformed,BNodeIdDialog.useDefaultChanged);
        all.add("field",field);
        all.add("check",check);
        return new BBorderPane(all,INSETS);
    }

    /**
     * Builds the button pane with the ok and cancel buttons.
     */
    private BWidget buildButtonPane() {
        okButton = new BButton(UiLexicon.bajaui().getText("dialog.ok"));
        BButton cancelButton = new BButton(UiLexicon.bajaui().getText("dialog.cancel"));
        okButton.setEnabled(true);
        linkTo("linkA",okButton,BButton.actionPerformed,BNodeIdDialog.okButtonPressed);
        linkTo("linkB",cancelButton,BButton.actionPerformed,BNodeIdDialog.cancelButtonPressed);

        BGridPane buttonPane = new BGridPane(2);
        buttonPane.setColumnAlign(BHalign.fill);
        buttonPane.setUniformColumnWidth(true);
        buttonPane.add(null,okButton);
        buttonPane.add(null,cancelButton);
        return new BBorderPane(buttonPane,INSETS);
    }

    /**
     * Doing this so that it still returns the NodeId if admin still uses the default
     * discovery.
     */
    public void doOkButtonPressed(BWidgetEvent event) throws Exception {
        try {
            if (useDefault.getSelected()) {
                this.nodeId = ObjectIdentifiers.RootFolder;
            }
            else {
                NodeId ni = NodeId.parseNodeId(((BString) nodeIdFE.saveValue()).toString());
                this.nodeId = ni;
            }
            this.lastUseDefault = useDefault.getSelected();
            close();
        } catch (IllegalArgumentException e) {
            BDialog.warning(this,UiLexicon.bajaui().getText("dialog.warning"),e.getLocalizedMessage());
        }
    }

    public void doCancelButtonPressed(BWidgetEvent event) {
        this.isCancelled = true;
        close();
    }

    public void doUseDefaultChanged(BWidgetEvent event) {
        nodeIdFE.setEnabled(!(useDefault.getSelected()));
    }

    @Override
    public void windowClosing(BWindowEvent event) {
        doCancelButtonPressed(event);
    }

    public NodeId getNodeId() {
        return nodeId;
    }

    public boolean getLastUseDefault() {
        return lastUseDefault;
    }

    public boolean wasCancelled() {
        return isCancelled;
    }

    protected String lexValue(String keySuffix, Object... parameters) {
        return getLexicon().getText(lexKey(keySuffix),parameters);
    }

    protected String lexKey(String keySuffix) {
        return getType().getTypeName() + '.' + keySuffix;
    }

    private static final BInsets INSETS = BInsets.make(10);
    private static final BImage NETWORK_32 = BImage.make("module://icons/x32/network.png");

    //Used to save the nodeId admin fills in (or uses the default) NodeId
    private NodeId nodeId;

    //Button to use the nodeId
    private BButton okButton;

    //Asks if the "Use Default Discovery" property is checked
    private BCheckBox useDefault;

    //Asks if the dialog was cancelled
    private boolean isCancelled;

    //Holds the last value of useDefault
    private boolean lastUseDefault;

    //FieldEditor for nodeId
    private BStringFE nodeIdFE;
}
