// Stand-in for the host BACnet driver's history import manager: its learn offers, for each discovered log, the import types myTypes names.
package com.tridium.bacnet.ui.history;

import javax.baja.sys.*;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

import com.tridium.bacnet.history.BBacnetHistoryImport;

public class BBacnetHistoryImportManager
  extends BAbstractManager
{
  /** The import types a discovered log can be learned as. */
  protected MgrTypeInfo[] myTypes(Object dis) { return MgrTypeInfo.makeArray(BBacnetHistoryImport.TYPE); }

  protected MgrModel makeModel()
  {
    return new MgrModel(this)
    {
      protected MgrColumn[] makeColumns() { return new MgrColumn[0]; }
      public MgrTypeInfo[] getNewTypes() { return MgrTypeInfo.makeArray(BBacnetHistoryImport.TYPE); }
    };
  }

  protected MgrLearn makeLearn()
  {
    return new MgrLearn(this)
    {
      protected MgrColumn[] makeColumns() { return new MgrColumn[0]; }
      public MgrTypeInfo[] toTypes(Object discovery) { return myTypes(discovery); }
    };
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetHistoryImportManager.class);
}
