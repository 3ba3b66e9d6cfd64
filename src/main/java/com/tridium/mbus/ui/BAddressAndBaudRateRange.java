package com.tridium.mbus.ui;

import com.tridium.mbus.enums.BMbusBaudRate;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BGridPane;

/**
 * Address and baud rate range.
 *
 */
@NiagaraType
public class BAddressAndBaudRateRange extends BGridPane {

    @Generated
    public Type getType() {
        return TYPE;
    }

    @Generated
    public static final Type TYPE = Sys.loadType(BAddressAndBaudRateRange.class);

    /**
     * Constructor.
     */
    public BAddressAndBaudRateRange() {
        init();
    }

    /**
     * Constructor.
     */
    public BAddressAndBaudRateRange(BWidget mainWidget) {
        init();
    }

    /**
     * Initialization method.
     */
    private void init() {
        setColumnCount(1);

        baudRatesPane.setRowGap(20);
        baudRatesPane.setColumnGap(10);
        baudRatesPane.setHalign(BHalign.left);
        baudRatesPane.setValign(BValign.center);
        baudRatesPane.setColumnCount(3);

        int[] rangeOrdinals = BMbusBaudRate.baud300.getRange().getOrdinals();
        for (int i = rangeOrdinals.length - 1; i > -1; i--) {
            BCheckBox newOption = new BCheckBox(BMbusBaudRate.make(rangeOrdinals[i]).getDisplayTag(null), rangeOrdinals[i] == 300);

            baudRatesPane.add(SlotPath.escape(String.valueOf(rangeOrdinals[i])), newOption);
        }
        add("baudRatesPane", baudRatesPane);
    }


    /**
     * Gets the selected baud rates.
     *
     * @return BVector which composes of baud rates to be scanned based on DataRangeSelector.
     */
    public BVector getSelectedBaudRates() {
        BVector results = new BVector();

        Object[] chkBoxes = baudRatesPane.getChildren(BCheckBox.class);
        for (int i = 0; i < chkBoxes.length; i++) {
            BCheckBox currentItem = (BCheckBox) (chkBoxes[i]);
            if (currentItem.getSelected()) {
                results.add(null, BMbusBaudRate.make(Integer.parseInt(SlotPath.unescape(currentItem.getName()))));
            }
        }

        return results;
    }

    ////////////////////////////////////////////////////////////////
    //Fields
    ////////////////////////////////////////////////////////////////
    private final BGridPane baudRatesPane = new BGridPane();

}
