// Stand-in for the host's workbench cell table whose rows are labelled: a label and a cell editor a column, a row.
package com.tridium.workbench.celltable;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.table.TableModel;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.celleditor.BWbCellEditor;

public class BLabeledCellTable
  extends BAbstractCellTable
{
  public BLabeledCellTable(String[] columnNames)
  {
    this.columnNames = columnNames;
    setModel(new Model());
  }

  public BLabeledCellTable() { this(new String[0]); }

  /** Add a row: its label and an editor a column; a modified editor fires modified. */
  public void addRow(String label, BWbCellEditor[] editors)
  {
    BGridPane row = new BGridPane(editors.length + 1);
    row.add(null, new BLabel(label));
    for (BWbCellEditor e : editors)
    {
      row.add(null, e);
      relay.subscribe(e);
    }
    add(null, row);
    labels.add(label);
    cells.add(editors);
  }

  public int getRowCount() { return labels.size(); }

  public void clearRows()
  {
    for (BGridPane row : getChildren(BGridPane.class)) remove(row);
    labels.clear();
    cells.clear();
  }

  class Model extends TableModel
  {
    public int getRowCount() { return labels.size(); }
    public int getColumnCount() { return columnNames.length; }
    public String getColumnName(int col) { return columnNames[col]; }
    public Object getValueAt(int row, int col) { return cells.get(row)[col].getCurrentValue(); }
  }

  private final Subscriber relay = new Subscriber() {
    public void event(BComponentEvent e)
    {
      if (e.getId() == BComponentEvent.TOPIC_FIRED && e.getSlot() == BWbPlugin.pluginModified) fire(modified, null, null);
    }
  };

  private final String[] columnNames;
  private final List<String> labels = new ArrayList<>();
  private final List<BWbCellEditor[]> cells = new ArrayList<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLabeledCellTable.class);
}
