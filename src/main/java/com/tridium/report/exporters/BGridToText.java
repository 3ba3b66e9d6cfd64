/*
 * Exports a grid component as UTF-8 plain text. export resolves the grid into a model and writes a
 * header: the component's name, its slot path, the current time and a blank line. It then turns
 * the model into a table of strings with makeTable and hands that table to a table-to-text
 * exporter, which writes to the same output stream. makeTable is static, and the CSV grid exporter
 * in this document calls it too.
 */
package com.tridium.report.exporters;

import com.tridium.data.BDataTable;
import com.tridium.file.exporters.BITableToText;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.baja.file.BExporter;
import javax.baja.file.ExportOp;
import javax.baja.file.types.text.BTextFile;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.report.grid.BIGrid;
import javax.baja.report.grid.GridModel;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * BGridToText can be used to export data grid to a text file. The table text is written by BITableToText.
 * <p><br>
 * BGridToText is a subclass of BExporter, which allows for BGridToText
 * to be considered another file type for export.
 */
@NiagaraType(agent = @AgentOn(requiredPermissions = "r", types = {"report:IGrid"}))
public class BGridToText extends BExporter {

    @Override
    public Type getType() {
        return TYPE;
    }

    /* ----------------------------------------------------------------
     * Static
     * ---------------------------------------------------------------- */

    public static final Type TYPE = Sys.loadType(BGridToText.class);

    //region Export implementation

    public TypeInfo getFileType() {
        return BTextFile.TYPE.getTypeInfo();
    }


    @Override
    public String getFileExtension() {
        return "txt";
    }

    /**
     * Exports data grid contents to UTF-8 Text string.
     */
    @Override
    public void export(ExportOp op) throws Exception {
        BIGrid grid = (BIGrid) op.get();
        BComponent gridComp = (BComponent) grid;
        GridModel model = grid.resolve(gridComp, op);

        final PrintWriter out = new PrintWriter(new OutputStreamWriter(op.getOutputStream(), "UTF-8"));

        out.println(gridComp.getName());
        out.println(gridComp.getSlotPath());
        out.println(BAbsTime.now());
        out.println("");
        // The table exporter writes straight to the raw output stream, and this writer is not used
        // again, so without this flush the buffered header could be lost or land out of order.
        out.flush();

        BDataTable table = makeTable(model, op);

        // create a sub-operation and chain over to BITableToText
        ExportOp sub = ExportOp.make(new OrdTarget(op, table), op.getOutputStream());
        // The sub-operation targets the built table, with the original operation as its base, so
        // the table exporter sees a table rather than the grid.
        new BITableToText().export(sub);
    }

    // Builds a table with one string column for each model column and one row for each model row.
    // Every cell is wrapped as a BString.
    public static BDataTable makeTable(GridModel model, Context cx) {
        final int colCount = model.getColumnCount();
        final int rowCount = model.getRowCount();

        BDataTable t = new BDataTable();
        for (int c = 0; c < colCount; ++c) {
            String displayName = model.getColumnName(c);
            // The raw column name goes through SlotPath.escape to become the column's name, and
            // the unescaped text is kept as its display name.
            String name = SlotPath.escape(displayName);
            t.addColumn(name, displayName, BString.TYPE, 0, BFacets.NULL);
        }
        t.startRows();
        for (int r = 0; r < rowCount; ++r) {
            t.startRow();
            for (int c = 0; c < colCount; ++c) {
                // A cell whose model object is null stays an empty string.
                String v = "";
                BObject obj = model.getObjectAt(r, c);
                if (obj != null) {
                    BFormat f = model.getColumnFormat(c);
                    // If the column has a format, it renders the cell using the given context;
                    // otherwise the object's toString is used.
                    v = f == null ? obj.toString() : f.format(obj, cx);
                }
                t.set(BString.make(v), BFacets.NULL);
            }
            t.endRow();
        }
        t.endRows();

        return t;
    }

    //endregion Export implementation
}
