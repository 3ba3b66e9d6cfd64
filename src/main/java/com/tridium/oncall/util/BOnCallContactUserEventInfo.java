/*
 * Takes a snapshot of one contact of one on-call list as a struct, for BOnCallService's user
 * report. The two-argument constructor copies the list and contact display names and the contact's
 * priority and enabled flag, and it works out onCall once, so the row does not follow later
 * changes. The no-argument constructor keeps the declared defaults. toDebugString joins the five
 * values on one line.
 */
package com.tridium.oncall.util;

import com.tridium.oncall.BOnCallContact;
import com.tridium.oncall.BOnCallList;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOnCallContactUserEventInfo is one row of a user report: a contact of the user
 * in an on-call list, and whether it is on call.
 */
@NiagaraType
@NiagaraProperty(name = "list", type = "String", defaultValue = "")
@NiagaraProperty(name = "contact", type = "String", defaultValue = "")
@NiagaraProperty(name = "priority", type = "int", defaultValue = "0")
@NiagaraProperty(name = "enabled", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "onCall", type = "boolean", defaultValue = "false")
public class BOnCallContactUserEventInfo
  extends BStruct
{
  public static final Property list = newProperty(0, "", null);
  public String getList() { return getString(list); }
  public void setList(String v) { setString(list, v, null); }

  public static final Property contact = newProperty(0, "", null);
  public String getContact() { return getString(contact); }
  public void setContact(String v) { setString(contact, v, null); }

  public static final Property priority = newProperty(0, 0, null);
  public int getPriority() { return getInt(priority); }
  public void setPriority(int v) { setInt(priority, v, null); }

  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property onCall = newProperty(0, false, null);
  public boolean getOnCall() { return getBoolean(onCall); }
  public void setOnCall(boolean v) { setBoolean(onCall, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOnCallContactUserEventInfo.class);

  public BOnCallContactUserEventInfo() {}

  /** The contact's row: on call where it is enabled and holds the marker of an active list. */
  public BOnCallContactUserEventInfo(BOnCallList l, BOnCallContact c)
  {
    // Both names are display names read with a null context; they label the row and are not paths
    // back to the list or contact.
    setList(l.getDisplayName(null));
    setContact(c.getDisplayName(null));
    setPriority(c.getPriority());
    setEnabled(c.getEnabled());
    // All three must hold. For example, a marked, enabled contact in a list whose active is false
    // gives false, and a marked but disabled contact is never on call. Rotate moves only the
    // marker, and this check adds the list and contact switches on top of it.
    setOnCall(l.getActive() && c.getEnabled() && c.getRotationMarker());
  }

  public String toDebugString()
  {
    // For a list shown as Rota and a contact shown as Desk this gives "Rota/Desk priority=2
    // enabled=true onCall=true".
    return getList() + "/" + getContact() + " priority=" + getPriority() + " enabled=" + getEnabled() + " onCall=" + getOnCall();
  }
}
