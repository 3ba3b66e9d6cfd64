// Stand-in for the host framework's manager model of history exports: the descriptors (and sub-folders) of an export folder.
package javax.baja.driver.ui.history;

import javax.baja.driver.util.BDescriptor;
import javax.baja.sys.BComponent;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class ExportModel
  extends ArchiveModel
{
  public ExportModel(BHistoryExportManager manager) { super(manager); }

  /** The types of the rows: the new types by default. */
  public Type[] getIncludeTypes()
  {
    MgrTypeInfo[] t = getNewTypes();
    Type[] types = new Type[t == null ? 0 : t.length];
    for (int i = 0; i < types.length; i++) types[i] = t[i].getType();
    return types;
  }

  public boolean accept(BComponent kid)
  {
    for (Type t : getIncludeTypes()) if (kid.getType().is(t)) return true;
    return false;
  }

  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[] {
      new MgrColumn.Name(),
      idCol,
      new MgrColumn.Prop(BDescriptor.enabled, MgrColumn.EDITABLE),
      new MgrColumn.Prop(BDescriptor.status),
      new MgrColumn.Prop(BDescriptor.state),
      new MgrColumn.Prop(BDescriptor.faultCause)
    };
  }

  public BHistoryExportManager getExportManager() { return (BHistoryExportManager)getManager(); }
}
