package com.tridium.lonIp.ui;

import com.tridium.lonIp.datatypes.BChannelMember;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.FolderModel;

/**
 * MemberModel: the rows of a LON/IP channel's member manager, the members in its member table.
 */
class MemberModel
  extends FolderModel
{
  MemberModel(BMemberManager manager) { super(manager); }

  protected MgrColumn[] makeColumns() { return cols; }

  /**
   * Only BChannelMember children become rows; other children of the folder are not shown.
   */
  public Type[] getIncludeTypes() { return new Type[] { BChannelMember.TYPE }; }

  /**
   * New rows can only be BChannelMembers.
   */
  public MgrTypeInfo[] getNewTypes() { return MgrTypeInfo.makeArray(BChannelMember.TYPE); }

  /**
   * The IP address column can be edited in the table.
   */
  private final MgrColumn[] cols =
  {
    new MgrColumn.Name(),
    new MgrColumn.Prop(BChannelMember.ipUcAddress, MgrColumn.EDITABLE),
  };
}
