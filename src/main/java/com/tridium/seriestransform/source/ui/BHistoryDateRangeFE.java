package com.tridium.seriestransform.source.ui;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.bql.util.BDynamicTimeRangeType;
import com.tridium.workbench.fieldeditors.BDynamicTimeRangeFE;
import com.tridium.workbench.fieldeditors.BTimeEditors;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BFrame;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Field editor for a dynamic time range. The start and end times
 * can be edited when the fixed time range type is selected.
 */

@NiagaraType
@NiagaraActions(
        {
                @NiagaraAction(name = "editTimeRange"),
                @NiagaraAction(name = "updateLayout")
        }
)
public class BHistoryDateRangeFE extends BWbFieldEditor {

    public BHistoryDateRangeFE() {
        editButton.setButtonStyle(BButtonStyle.toolBar);
        editButton.setEnabled(false);

        pane = new BGridPane(1);
        BGridPane p = new BGridPane(2);
        p.add("typeChoice", typeChoice);
        p.add("editButton", editButton);
        pane.add(null, p);
        pane.add("rangeLabel", timeRangeLabel);
        linkTo(typeChoice, BListDropDown.listActionPerformed, updateLayout);
        linkTo(typeChoice, BListDropDown.listActionPerformed, setModified);
        linkTo(typeChoice.getList(), BList.selectionModified, setModified);
        linkTo(editButton, BAbstractButton.actionPerformed, editTimeRange);
        setContent(pane);
    }

    /**
     * @param value BDynamicTimeRange
     */
    public void doLoadValue(BObject value, Context cx) {
        BDynamicTimeRange range = (BDynamicTimeRange) value;
        typeChoice.setSelectedItem(range.getRangeType());

        if (range.getRangeType() == BDynamicTimeRangeType.timeRange) {
            startTime = range.getFixedStartTime();
            endTime = range.getFixedEndTime();
        }

        if (startTime == null) startTime = BAbsTime.NULL;
        if (endTime == null) endTime = BAbsTime.NULL;

        if (range.getRangeType() == BDynamicTimeRangeType.timeRange) {
            editButton.setEnabled(!isReadonly());
            timeRangeLabel.setText(formatTimeRange(range.getFixedStartTime(), range.getFixedEndTime()));
        }
        relayout();
    }

    public BObject doSaveValue(BObject value, Context cx) throws Exception {
        BDynamicTimeRangeType rangeType = (BDynamicTimeRangeType) typeChoice.getSelectedItem();
        if (rangeType != BDynamicTimeRangeType.timeRange) {
            return BDynamicTimeRange.make(rangeType);
        }
        else {
            return BDynamicTimeRange.make(startTime, endTime);
        }
    }

    protected void doSetReadonly(boolean readonly) {
        setReadonly(readonly);
        typeChoice.setEnabled(!readonly);
        editButton.setEnabled(!readonly);
    }

    public void doUpdateLayout() {
        BDynamicTimeRangeType type = (BDynamicTimeRangeType) typeChoice.getSelectedItem();
        if (type == BDynamicTimeRangeType.timeRange) {
            editButton.setEnabled(!isReadonly());
            timeRangeLabel.setText(formatTimeRange(startTime, endTime));
        }
        else {
            timeRangeLabel.setText("");
            editButton.setEnabled(false);
        }
    }

    public void doEditTimeRange() {
        BAbsTime tempStartTime = startTime;
        BAbsTime tempEndTime = endTime;

        while (true) {
            BTimeEditors eds = new BTimeEditors(tempStartTime, tempEndTime, getCurrentContext());
            // 3 = ok and cancel buttons, 2 = cancel result
            int rc = BDialog.open(this, lex.getText("dynamicTimeRangeFE.editTimeRange"), eds, 3);
            if (rc == 2) {
                return;
            }

            tempStartTime = eds.getStartTime();
            tempEndTime = eds.getEndTime();

            if (tempStartTime.equals(BAbsTime.NULL) || tempEndTime.equals(BAbsTime.NULL) || tempEndTime.isAfter(tempStartTime)) {
                break;
            }
            BDialog.error(this, lex.getText("dynamicTimeRangeFE.timeSequenceError"));
        }

        startTime = tempStartTime;
        endTime = tempEndTime;
        timeRangeLabel.setText(formatTimeRange(startTime, endTime));
        setModified();
    }

    private String formatTimeRange(BAbsTime startTime, BAbsTime endTime) {
        StringBuilder s = new StringBuilder(prefTemplate.length());
        if (startTime == null || startTime.isNull()) {
            s.append(lex.getText("dynamicTimeRangeFE.epoch"));
        }
        else {
            s.append(startTime.toString(getCurrentContext()));
        }
        s.append("  ").append(lex.getText("dynamicTimeRangeFE.to")).append("  ");

        if (endTime == null || endTime.isNull()) {
            s.append(lex.getText("dynamicTimeRangeFE.now"));
        }
        else {
            s.append(endTime.toString(getCurrentContext()));
        }
        return s.toString();
    }

    /**
     * Populates the dropdown with the dynamic time range types.
     */
    public static BListDropDown makeTypeChoice() {
        BListDropDown typeChoice = new BListDropDown();
        BList typeList = typeChoice.getList();
        BEnumRange range = BDynamicTimeRangeType.today.getRange();
        int[] ords = range.getOrdinals();
        for (int ord : ords) {
            typeList.addItem(range.get(ord));
        }

        typeChoice.setSelectedItem(BDynamicTimeRangeType.today);

        return typeChoice;
    }

    private static final Lexicon lex = Lexicon.make("bql");

    ////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
    private final BGridPane pane;
    private final BListDropDown typeChoice = makeTypeChoice();
    private final BLabel timeRangeLabel = new BLabel();
    private final BButton editButton = new BButton(BImage.make(BIcon.std("clock.png")));
    private BAbsTime startTime, endTime;
    private static final String prefTemplate = "WW-WWW-WWWW WW:WWWW to WW-WWW-WWWW WW:WWWW WWWWWWWWWWW";


    ////////////////////////////////////////////////////////////////
// Test
////////////////////////////////////////////////////////////////

    public static void main(String[] args) {
        BEdgePane main = new BEdgePane();
        BDynamicTimeRangeFE ed = new BDynamicTimeRangeFE();
        ed.loadValue(BDynamicTimeRange.make(BDynamicTimeRangeType.today));
        main.setTop(ed);
        BFrame f = new BFrame();
        f.setContent(main);
        f.setScreenBounds(200, 10, 700, 150);
        f.open();
    }

////////////////////////////////////////////////////////////////
// Type Info
////////////////////////////////////////////////////////////////

    @Generated
    @Override
    public Type getType() { return TYPE; }

    @Generated
    public static final Type TYPE = Sys.loadType(BHistoryDateRangeFE.class);

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

    @Generated
    public static final Action editTimeRange = newAction(0, null);

    @Generated
    public void editTimeRange() {
        invoke(editTimeRange, null, null);
    }

    @Generated
    public static final Action updateLayout = newAction(0, null);

    @Generated
    public void updateLayout() {
        invoke(updateLayout, null, null);
    }

}
