// Stand-in for the host's driver workbench: a point manager's rows, the control points and point folders below the loaded component.
package javax.baja.driver.ui.point;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;

public class PointModel
  extends javax.baja.workbench.mgr.folder.FolderModel
{
  public PointModel(BPointManager manager) { super(manager); }

  protected MgrColumn[] makeColumns() { return new MgrColumn[] { new MgrColumn.Name(), new MgrColumn.Type(), new MgrColumn.ToString("Out", 0) }; }

  /** The folder type of the point ext the loaded component is in. */
  public javax.baja.sys.Type getFolderType()
  {
    for (javax.baja.sys.BComplex p = getTarget(); p != null; p = p.getParent())
      if (p instanceof javax.baja.driver.point.BPointDeviceExt) return ((javax.baja.driver.point.BPointDeviceExt)p).getPointFolderType();
    return super.getFolderType();
  }

  public boolean accept(BComponent kid) { return kid instanceof BControlPoint || kid instanceof BPointFolder; }

  public static final javax.baja.workbench.mgr.MgrTypeInfo NUMERIC_POINT = javax.baja.workbench.mgr.MgrTypeInfo.make(javax.baja.control.BNumericPoint.TYPE);
  public static final javax.baja.workbench.mgr.MgrTypeInfo NUMERIC_WRITABLE = javax.baja.workbench.mgr.MgrTypeInfo.make(javax.baja.control.BNumericWritable.TYPE);
  public static final javax.baja.workbench.mgr.MgrTypeInfo BOOLEAN_POINT = javax.baja.workbench.mgr.MgrTypeInfo.make(javax.baja.control.BBooleanPoint.TYPE);
  public static final javax.baja.workbench.mgr.MgrTypeInfo BOOLEAN_WRITABLE = javax.baja.workbench.mgr.MgrTypeInfo.make(javax.baja.control.BBooleanWritable.TYPE);
  public static final javax.baja.workbench.mgr.MgrTypeInfo ENUM_POINT = javax.baja.workbench.mgr.MgrTypeInfo.make(javax.baja.control.BEnumPoint.TYPE);
  public static final javax.baja.workbench.mgr.MgrTypeInfo ENUM_WRITABLE = javax.baja.workbench.mgr.MgrTypeInfo.make(javax.baja.control.BEnumWritable.TYPE);
  public static final javax.baja.workbench.mgr.MgrTypeInfo STRING_POINT = javax.baja.workbench.mgr.MgrTypeInfo.make(javax.baja.control.BStringPoint.TYPE);
  public static final javax.baja.workbench.mgr.MgrTypeInfo STRING_WRITABLE = javax.baja.workbench.mgr.MgrTypeInfo.make(javax.baja.control.BStringWritable.TYPE);

  /** Add the point type of a kind and, where writables are wanted, its writable. */
  public static void addNumericPointTypes(java.util.List<javax.baja.workbench.mgr.MgrTypeInfo> list, boolean writable) { add(list, NUMERIC_POINT, writable ? NUMERIC_WRITABLE : null); }
  public static void addBooleanPointTypes(java.util.List<javax.baja.workbench.mgr.MgrTypeInfo> list, boolean writable) { add(list, BOOLEAN_POINT, writable ? BOOLEAN_WRITABLE : null); }
  public static void addEnumPointTypes(java.util.List<javax.baja.workbench.mgr.MgrTypeInfo> list, boolean writable) { add(list, ENUM_POINT, writable ? ENUM_WRITABLE : null); }
  public static void addStringPointTypes(java.util.List<javax.baja.workbench.mgr.MgrTypeInfo> list, boolean writable) { add(list, STRING_POINT, writable ? STRING_WRITABLE : null); }

  private static void add(java.util.List<javax.baja.workbench.mgr.MgrTypeInfo> list, javax.baja.workbench.mgr.MgrTypeInfo p, javax.baja.workbench.mgr.MgrTypeInfo w)
  {
    list.add(p);
    if (w != null) list.add(w);
  }
}
