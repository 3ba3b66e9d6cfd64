package com.tridium.smartTableHx.export;

import com.tridium.smartTableHx.BHxFieldSheet;
import com.tridium.smartTableHx.BHxSmartTableView;
import com.tridium.smartTableHx.SmartCommand;

import javax.baja.file.ExportOp;
import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComponent;

/**
 * ExportCommand exports the rows of a smart table: a dialog edits the export's
 * options (file type, title, style...); its submit writes the table through the
 * export's exporter to a temporary file and sends the browser to it.
 */
public class ExportCommand
  extends SmartCommand
{
  public ExportCommand(BHxView view)
  {
    super(view, smartTableHxLexModule);
  }

  @Override
  public String getName(HxOp op) { return "export"; }

  /**
   * Export runs on read-only tables too, since it only reads the table.
   */
  @Override
  public boolean readonlyEnablePolicy(HxOp op) { return true; }

  @Override
  public boolean isTableCommand(HxOp op) { return true; }

  @Override
  public void handle(HxOp op) throws Exception
  {
    // The first invoke opens the dialog. The dialog's submit calls handle again and takes the
    // export path.
    if (!dlg.isSubmit(op))
    {
      dlg.open(op);
      return;
    }
    // The form is read into a fresh BExportData, under the same scope the dialog wrote.
    BExportData data = (BExportData)BHxFieldSheet.INSTANCE.save(dataOp(op));
    // The contents are taken at submit time, so the export shows the table as it is now.
    data.setTableContents(((BHxSmartTableView)getView()).writeContents(op), -1);
    BExportFileWrapper file = new BExportFileWrapper(data.getFileName());
    data.getExporter().export(ExportOp.make(new OrdTarget(BOrd.NULL, data), file.getOutputStream()));
    // Closed before the file is registered, so it is complete when the browser asks for it.
    file.closeOutput();
    BExportFileScheme.addWrapper(file);
    // ExportFileQuery reads the uuid as the first name of this path.
    redirect(op, BOrd.make("exportFile:/" + file.getUuid()));
  }

  /** The export's options, titled by the table's component. */
  private static HxOp dataOp(HxOp op)
  {
    // A component is titled by its display name, anything else by toString.
    String title = op.get() instanceof BComponent ? ((BComponent)op.get()).getDisplayName(op) : op.get().toString();
    // Both the dialog's write and the save use this op, so the form names match.
    return op.make("export", new BExportData(title), null);
  }

  private final Dialog dlg = new ExportDialog(this);

  class ExportDialog extends Dialog
  {
    ExportDialog(Command handler) { super(handler); }

    @Override
    protected String getTitle(HxOp op) { return getDisplayName(op); }

    @Override
    protected void writeContent(HxOp op) throws Exception
    {
      BHxFieldSheet.INSTANCE.write(dataOp(op));
    }
  }
}
