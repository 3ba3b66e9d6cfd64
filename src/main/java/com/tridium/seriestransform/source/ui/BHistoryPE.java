package com.tridium.seriestransform.source.ui;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.graph.ui.BFormatOrdFE;
import com.tridium.seriestransform.interval.BSeriesInterval;
import com.tridium.seriestransform.interval.ui.BSeriesIntervalFE;
import com.tridium.seriestransform.schema.ui.BNodeSchemaFE;
import com.tridium.seriestransform.source.BHistorySourceNode;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BPane;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.popup.BIPopupEditor;

@NiagaraType(
        agent = @AgentOn( types = {"seriesTransform:HistorySourceNode"} )
)
@NiagaraAction(name = "sourceChanged")
public class BHistoryPE
        extends BWbEditor
        implements BIPopupEditor {

    public BWbEditor getEditor() { return this; }

    protected void doLoadValue(BObject value, Context context) throws Exception {
        src = (BHistorySourceNode) value;
        src.lease(3);
        BSeriesSchema srcSchema = src.getSrcSchema();
        schemaFE.loadValue(srcSchema, context);
        BFormat dataSource = src.getDataSource();
        dataSrcFE.loadValue(dataSource, context);
        BDynamicTimeRange dateRange = src.getDateRange();
        timeRangeEd.loadValue(dateRange, context);

        // Handle changes
        linkTo(dataSrcFE,   BWbPlugin.setModified, super.setModified);
        linkTo(dataSrcFE,   BWbPlugin.setModified, sourceChanged);
        linkTo(intervalFE,  BWbPlugin.setModified, super.setModified);
        linkTo(timeRangeEd, BWbPlugin.setModified, super.setModified);

        BSeriesInterval quantInterval = src.getQuantInterval();
        intervalFE.loadValue(quantInterval);


        BPane configTitle = BConfigEditor.makeSubTitle(TITLE_CONFIG, null);
        BPane schemaTitle = BConfigEditor.makeSubTitle(TITLE_SCHEMA, null);

        BLabel dateRangeLbl = new BLabel(LBL_RANGE);
        dateRangeLbl.setValign(BValign.top);

        BGridPane configPane = new BGridPane(2);
        configPane.add(null, new BLabel(LBL_SRC));
        configPane.add(null, dataSrcFE);
        configPane.add(null, new BLabel(LBL_INTERVAL));
        configPane.add(null, intervalFE);
        configPane.add(null, dateRangeLbl);
        configPane.add(null, timeRangeEd);
        configPane.setRowGap(5);
        configPane.setColumnGap(10);

        BGridPane displayPane = new BGridPane(1);
        displayPane.add(null, configTitle);
        displayPane.add(null, configPane);
        displayPane.add(null, schemaTitle);
        displayPane.add(null, new BBorderPane(schemaFE, 10, 20, 0, 70));
        displayPane.setStretchColumn(0);
        displayPane.setColumnAlign(BHalign.fill);

        BConstrainedPane cp = new BConstrainedPane(displayPane);
        cp.setMaxWidth(350);
        setContent(cp);
    }

    /**
     * Persist the user's changes to the series transform.
     */
    protected BObject doSaveValue ( BObject value, Context cx ) throws Exception {
        src.lease(3);
        BSeriesSchema newSrcSchema = (BSeriesSchema) schemaFE.saveValue(cx);

        BSeriesInterval quantInterval = src.getQuantInterval();
        BFormat format = (BFormat) dataSrcFE.saveValue();
        intervalFE.saveValue(quantInterval, cx);
        BDynamicTimeRange range = (BDynamicTimeRange) timeRangeEd.saveValue();

        BSeriesInterval oldInterval = src.getQuantInterval();
        if (!oldInterval.equivalent(quantInterval)) {
            src.setQuantInterval((BSeriesInterval) quantInterval.newCopy(true));
        }

        BSeriesSchema oldSrcSchema = src.getSchema();
        if (!oldSrcSchema.equivalent(newSrcSchema)) {
            src.setSrcSchema((BSeriesSchema) newSrcSchema.newCopy(true));
        }

        BFormat oldSrcFormat = src.getDataSource();
        if (!oldSrcFormat.equals(format)) {
            src.setDataSource(format);
        }
        src.setDateRange(range);

        return src;
    }

    /**
     * Enable or disable any user interface components that allow the user to
     * modify the series transform.
     */
    protected void doSetReadonly ( boolean readonly ) {
        dataSrcFE.setEnabled(!readonly);
        schemaFE.setEnabled(!readonly);
        intervalFE.setEnabled(!readonly);
        timeRangeEd.setEnabled(!readonly);
    }

    ////////////////////////////////////////////////////////////////
// Events
////////////////////////////////////////////////////////////////

    public void doSourceChanged() {

        try {
            BFormat format = (BFormat) dataSrcFE.saveValue();
            String ordStr = format.getFormat();
            try {
                BOrd dataOrd = BOrd.make(ordStr);
                schemaFE.loadFromSource(dataOrd);
            } catch(Exception e) {
                schemaFE.loadFromSource(BOrd.NULL);
            }
        } catch(CannotSaveException e) {

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    ////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

    private static final Lexicon lex = Lexicon.make(BHistoryPE.class);
    private static final String LBL_SRC = lex.getText("sourceIPE.datasource");
    private static final String LBL_INTERVAL = lex.getText("sourceIPE.intervalFE");
    private static final String LBL_RANGE = lex.getText("sourceIPE.range");
    private static final String TITLE_CONFIG = lex.getText("sourceIPE.title.config");
    private static final String TITLE_SCHEMA = lex.getText("sourceIPE.title.schema");

    private BHistorySourceNode src;
    private final BSeriesIntervalFE intervalFE = new BSeriesIntervalFE();
    private final BFormatOrdFE dataSrcFE = new BFormatOrdFE();
    private final BNodeSchemaFE schemaFE = new BNodeSchemaFE();
    private final BHistoryDateRangeFE timeRangeEd = new BHistoryDateRangeFE();

////////////////////////////////////////////////////////////////
// Type Info
////////////////////////////////////////////////////////////////

    @Generated
    @Override
    public Type getType() { return TYPE; }

    @Generated
    public static final Type TYPE = Sys.loadType(BHistoryPE.class);

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

    @Generated
    public static final Action sourceChanged = newAction(0, null);

    @Generated
    public void sourceChanged() {
        invoke(sourceChanged, null, null);
    }

}
