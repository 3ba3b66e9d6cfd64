package com.tridium.mbus.ui;

import javax.baja.gx.BInsets;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * This FE houses two drop downs. The first is the parent drop down
 * and controls the second drop down.
 *
 */
@NiagaraType
@NiagaraAction(name = "parentDropDownChanged")
public abstract class BAbstractDualDropDownFE extends BWbFieldEditor {

    @Generated
    public static final Action parentDropDownChanged = newAction(0, null);

    @Generated
    public void parentDropDownChanged() {
        invoke(parentDropDownChanged, null, null);
    }

    @Generated
    public Type getType() {
        return TYPE;
    }

    @Generated
    public static final Type TYPE = Sys.loadType(BAbstractDualDropDownFE.class);

    /**
     * Constructor.
     */
    public BAbstractDualDropDownFE() {
        BFlowPane pane = new BFlowPane(BHalign.left);

        // now add parent and other drop down to the top container
        pane.add(null, parentDropDown);
        childDropBorderPane = new BBorderPane(childDropDown, 0, 0, 0, 2.0);
        pane.add(null, childDropBorderPane);

        linkTo(null, parentDropDown, BListDropDown.listActionPerformed, parentDropDownChanged);
        linkTo(null, childDropDown, BListDropDown.listActionPerformed, setModified);

        setContent(new BBorderPane(pane, 2.0, 0, 2.0, 0));
    }

    /**
     * Ensures parent and other drop downs have null selection.
     */
    protected void doLoadValue(BObject value, Context cx) throws Exception {
        parentDropDown.getList().setSelectedItem(null);
        childDropDown.getList().setSelectedItem(null);

        parentDropDown.getList().removeAllItems();
        childDropDown.getList().removeAllItems();

        parentDropDown.setEnabled(!isReadonly());
        childDropDown.setEnabled(!isReadonly());
    }

    protected void doSetReadonly(boolean isReadonly) {
        parentDropDown.setEnabled(!isReadonly);
        childDropDown.setEnabled(!isReadonly);
    }

    public final void doParentDropDownChanged() {
        onParentDropDownChanged();
        setModified();
    }

    /**
     * When the parent drop down changes, this method must update the child
     * drop down options.
     */
    protected abstract void onParentDropDownChanged();

    /**
     * If the parent drop down is populated with items, but no selection has been made,
     * then this method will auto select the first one.
     */
    public void selectIfNothingSelected() {
        if (parentDropDown.getList().getItemCount() > 0 && parentDropDown.getList().getSelectedIndex() <= -1) {
            parentDropDown.getList().setSelectedIndex(0);
            parentDropDownChanged();
        }
    }

    /**
     * Check for empty of parent drop down.
     */
    public boolean isEmpty() {
        return parentDropDown.getList().getItemCount() <= 0;
    }

    protected final void hideParentDropDown() {
        parentDropDown.setVisible(false);
        childDropBorderPane.setPadding(BInsets.make(0, 0, 0, 0));
    }

    ////////////////////////////////////////////////////////////////
    //Fields
    ////////////////////////////////////////////////////////////////

    protected BListDropDown parentDropDown = new BListDropDown();

    protected BListDropDown childDropDown = new BListDropDown();

    private BBorderPane childDropBorderPane = null;

}
