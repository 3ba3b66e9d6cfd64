package com.tridium.oncall;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOnCallList holds the on-call contacts of a rota; the contact that carries the
 * rotation marker is the one on call, and rotate hands the marker to the next
 * enabled contact.
 */
@NiagaraType
@NiagaraProperty(name = "active", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "status", type = "BStatus", defaultValue = "BStatus.ok", flags = Flags.READONLY | Flags.TRANSIENT)
public class BOnCallList
  extends BComponent
{
  /**
   * A marked contact is on call only while its list is active; rotate ignores this flag.
   */
  public static final Property active = newProperty(0, true, null);
  public boolean getActive() { return getBoolean(active); }
  public void setActive(boolean v) { setBoolean(active, v, null); }

  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOnCallList.class);

  /**
   * Move the rotation marker from the marked contact to the next enabled one, in
   * the list's order, wrapping round; with no marked contact the first enabled one
   * is marked.
   */
  public void rotate()
  {
    // Children in slot order set the rota order.
    BOnCallContact[] contacts = getChildren(BOnCallContact.class);
    int marked = -1;
    for (int i = 0; i < contacts.length; i++)
      if (contacts[i].getRotationMarker()) marked = i;
    // Starts after the marked one and tries it last; with none marked the search starts at 0. Four
    // contacts, marked 2: tries 3, 0, 1, 2. With none enabled or no contacts, nothing changes.
    for (int n = 1; n <= contacts.length; n++)
    {
      BOnCallContact next = contacts[(marked + n) % contacts.length];
      if (!next.getEnabled()) continue;
      // Clears any other marker, so the new one is the only one.
      for (BOnCallContact c : contacts) if (c != next && c.getRotationMarker()) c.setRotationMarker(false);
      next.setRotationMarker(true);
      return;
    }
  }
}
