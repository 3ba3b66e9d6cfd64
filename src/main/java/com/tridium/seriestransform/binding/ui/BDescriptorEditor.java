package com.tridium.seriestransform.binding.ui;

import com.tridium.workbench.celltable.BLabeledCellTable;

import javax.baja.chart.binding.BColumnIdentifier;
import javax.baja.gx.BBrush;
import javax.baja.gx.BPen;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.celleditor.BWbCellEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType
public class BDescriptorEditor
  extends BWbFieldEditor
{

///////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDescriptorEditor.class);

  /**
   * Opens a dialog to edit the given descriptor (or a new one if null).
   * Returns the saved descriptor, or null if the dialog was not confirmed.
   */
  public static BChartDescriptor open(BWidget owner, BChartDescriptor desc) throws Exception
  {
    if (null == desc)
    {
      desc = new BChartDescriptor();
    }
    BDescriptorEditor de = new BDescriptorEditor();
    de.loadValue(desc);

    // 3 = ok and cancel buttons, 1 = ok pressed
    int result = BDialog.open(owner, EDITOR_TITLE, de, 3);
    if (result == 1)
    {
      return (BChartDescriptor)de.saveValue();
    }
    else
    {
      return null;
    }
  }

  public BDescriptorEditor()
  {
    BLabeledCellTable lct = new BLabeledCellTable(new String[] { CN_VALUE });
    BChartDescriptor desc = new BChartDescriptor();
    seriesCE = BWbCellEditor.makeFor(BString.make(""));
    columnCE = BWbCellEditor.makeFor(desc.getYColumn());
    brushCE = BWbCellEditor.makeFor(desc.getBrush());
    penCE = BWbCellEditor.makeFor(desc.getPen());

    seriesCE.loadValue(BString.make(desc.getSeriesName()));
    columnCE.loadValue(desc.getYColumn());
    brushCE.loadValue(desc.getBrush());
    penCE.loadValue(desc.getPen());

    lct.addRow(CN_NAME, new BWbCellEditor[] { seriesCE });
    lct.addRow(CN_Y_ID, new BWbCellEditor[] { columnCE });
    lct.addRow(CN_BRUSH, new BWbCellEditor[] { brushCE });
    lct.addRow(CN_PEN, new BWbCellEditor[] { penCE });

    linkTo(seriesCE, setModified, setModified);
    linkTo(columnCE, setModified, setModified);
    linkTo(brushCE, setModified, setModified);
    linkTo(penCE, setModified, setModified);

    BConstrainedPane tablePane = new BConstrainedPane(lct);
    tablePane.setMinHeight(150);
    tablePane.setMinWidth(300);
    setContent(tablePane);

  }

  ////////////////////////////////////////////////////////////////
  // Framework
  ////////////////////////////////////////////////////////////////

  @Override
  protected void doLoadValue(BObject value, Context context) throws Exception
  {
    BChartDescriptor chartDesc = (BChartDescriptor)value;
    seriesCE.loadValue(BString.make(chartDesc.getSeriesName()));
    columnCE.loadValue(chartDesc.getYColumn());
    brushCE.loadValue(chartDesc.getBrush());
    penCE.loadValue(chartDesc.getPen());
  }

  @Override
  protected BObject doSaveValue(BObject v, Context cx) throws Exception
  {
    if (!(v instanceof BChartDescriptor))
    {
      throw new CannotSaveException();
    }
    BChartDescriptor desc = (BChartDescriptor)v;
    BString value = (BString)seriesCE.saveValue();
    desc.setSeriesName(value.getString());
    desc.setYColumn((BColumnIdentifier)columnCE.saveValue());
    desc.setBrush((BBrush)brushCE.saveValue());
    desc.setPen((BPen)penCE.saveValue());
    return desc;
  }

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  private static final Lexicon lex = Lexicon.make(BDescriptorEditor.class);
  private static final String EDITOR_TITLE = lex.getText("seriesdescriptor.title");
  private static final String CN_VALUE = lex.getText("seriesdescriptor.value");
  private static final String CN_PEN = lex.getText("seriesdescriptor.pen");
  private static final String CN_NAME = lex.getText("seriesdescriptor.name");
  private static final String CN_Y_ID = lex.getText("seriesdescriptor.columnid");
  private static final String CN_BRUSH = lex.getText("seriesdescriptor.brush");

  private final BWbCellEditor seriesCE;
  private final BWbCellEditor columnCE;
  private final BWbCellEditor brushCE;
  private final BWbCellEditor penCE;

}
