package com.tridium.lonIp.datatypes;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * BIpChannel is a LON/IP channel: the table of its members and the last status response of a member
 * (the member's name, then its status lines).
 */
@NiagaraType
@NiagaraProperty(name = "memberTable", type = "BFolder", defaultValue = "new BFolder()")
@NiagaraProperty(name = "statusResponse", type = "String", defaultValue = "")
public class BIpChannel
  extends BComponent
{
  /**
   * The rows are the BChannelMember children that MemberModel lists.
   */
  public static final Property memberTable = newProperty(0, new BFolder(), null);
  /**
   * Multi-line text. LonStringUtil.getStringArray gives its lines trimmed, with empty ones left
   * out.
   */
  public static final Property statusResponse = newProperty(0, "", null);

  /**
   * No setter: members are added to and removed from this folder in place.
   */
  public BFolder getMemberTable() { return (BFolder)get(memberTable); }

  public String getStatusResponse() { return getString(statusResponse); }
  public void setStatusResponse(String v) { setString(statusResponse, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIpChannel.class);
}
