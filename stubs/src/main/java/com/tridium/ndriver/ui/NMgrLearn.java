// Stand-in for the host's n-driver manager learn: the discovery side whose columns are the discovered objects' properties.
package com.tridium.ndriver.ui;

import javax.baja.sys.BComplex;
import javax.baja.sys.Property;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrLearn;

public class NMgrLearn
  extends MgrLearn
{
  public NMgrLearn(BAbstractManager manager) { super(manager); }

  /** A column for each frozen property of the first discovered object. */
  protected MgrColumn[] makeColumns()
  {
    Object[] roots = getRoots();
    if (roots.length == 0 || !(roots[0] instanceof BComplex)) return new MgrColumn[0];
    Property[] props = ((BComplex)roots[0]).getFrozenPropertiesArray();
    MgrColumn[] cols = new MgrColumn[props.length];
    for (int i = 0; i < props.length; i++) cols[i] = new MgrColumn.Prop(props[i]);
    return cols;
  }

  /** Made again from what is discovered now. */
  public MgrColumn[] getColumns() { return makeColumns(); }
}
