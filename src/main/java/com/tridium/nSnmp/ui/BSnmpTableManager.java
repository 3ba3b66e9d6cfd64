package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.table.BSnmpSequence;
import com.tridium.nSnmp.table.BSnmpSequenceElement;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * Manager of an SNMP table: its rows are the table's sequences, each shown with its icon
 * before its name (BSnmpMgrTable paints it) and its elements.
 */
@NiagaraType
public class BSnmpTableManager
  extends BAbstractManager
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpTableManager.class);

  protected MgrModel makeModel() { return new Model(this); }

  protected BMgrTable makeMainTable() { return new BSnmpMgrTable(getModel()); }

  /** The icon painted before a cell's text: the row's own in the name column, none elsewhere. */
  public BImage getIcon(int column, int row)
  {
    if (column != 0 || row >= getModel().getRowCount()) return null;
    return BImage.make(getModel().getRow(row).getIcon());
  }

  class Model extends MgrModel
  {
    Model(BAbstractManager mgr) { super(mgr); }

    protected MgrColumn[] makeColumns() { return new MgrColumn[] { new MgrColumn.Name(), new Elements() }; }

    public MgrTypeInfo[] getNewTypes() { return new MgrTypeInfo[] { MgrTypeInfo.make(BSnmpSequence.TYPE) }; }
  }

  /** The sequence's elements, each as its text. */
  static class Elements extends MgrColumn
  {
    Elements() { super("Elements"); }

    public Object get(Object row)
    {
      StringBuilder sb = new StringBuilder();
      for (BSnmpSequenceElement e : ((BSnmpSequence)row).getElements())
        sb.append(sb.length() > 0 ? ", " : "").append(e.toString(null));
      return sb.toString();
    }
  }
}
