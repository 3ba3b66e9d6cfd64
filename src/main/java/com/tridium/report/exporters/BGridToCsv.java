package com.tridium.report.exporters;

import com.tridium.data.BDataTable;
import com.tridium.file.exporters.BITableToCsv;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.baja.file.ExportOp;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.grid.BIGrid;
import javax.baja.report.grid.GridModel;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BGridToCsv is a subclass of BITableToCsv
 * defining BITableToCsv properties as BGridToCsv properties.
 */
@NiagaraType(agent = @AgentOn(requiredPermissions = "r", types = {"report:IGrid"}))
@NiagaraProperties({
        @NiagaraProperty(name = "facets", type = "BFacets", defaultValue = "BFacets.DEFAULT", flags = 4, override = true),
        @NiagaraProperty(name = "encodeToString", type = "boolean", defaultValue = "BBoolean.FALSE", flags = 4, override = true)})
public class BGridToCsv extends BITableToCsv {
    /*
    This class is overriding the BITableToCsv properties as hidden ones
     */

    //region Properties

    @Generated
    public static final Property facets = newProperty(4, BFacets.DEFAULT, null);

    @Generated
    public static final Property encodeToString = newProperty(4, BBoolean.FALSE, null);

    //endregion Properties

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }


    /* ----------------------------------------------------------------
     * Static
     * ---------------------------------------------------------------- */

    public static final Type TYPE = Sys.loadType(BGridToCsv.class);
    //endregion Type

    //region Export

    /**
     * Export the grid as CSV.
     *
     * @param op the export operation.
     */

    public void export(ExportOp op)
            throws Exception {
        BIGrid grid = (BIGrid) op.get();
        BComponent gridComp = (BComponent) grid;
        GridModel model = grid.resolve(gridComp, op);
 
        OutputStreamWriter osw = new OutputStreamWriter(op.getOutputStream(), "UTF-8");
        PrintWriter out = new PrintWriter(osw);
        if (getIncludeBOM()) {
            out.write('\uFEFF');
            out.flush();
        }
        if (getIncludeHeaders()) {
            out.print(gridComp.getName()); out.print(getLineEnding());
            out.print(gridComp.getSlotPath()); out.print(getLineEnding());
            out.print(BAbsTime.now()); out.print(getLineEnding());
            out.print(getLineEnding());
            out.flush();
        }
        
        // generate table, and chain of to BITableToCsv

        BDataTable table = BGridToText.makeTable(model, op);
        export(table, op);
    }

    //endregion Export
}
