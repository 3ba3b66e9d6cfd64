/*
 * Holds one on-call contact as a component with six properties, each read and written through a
 * typed getter and setter over the component's slots. BOnCallList.rotate reads enabled and
 * rotationMarker to choose who is on call, and moves the marker by setting it. BOnCallService
 * matches contacts to a user by resolving the user ord against the contact. Status is read-only
 * and transient, so it is not kept when the station is saved.
 */
package com.tridium.oncall;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOnCallContact is one contact of an on-call list: the user, the alarm recipient
 * that reaches the user, its priority, and whether it carries the list's rotation marker.
 */
@NiagaraType
@NiagaraProperty(name = "status", type = "BStatus", defaultValue = "BStatus.ok", flags = Flags.READONLY | Flags.TRANSIENT)
@NiagaraProperty(name = "enabled", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "priority", type = "int", defaultValue = "0")
@NiagaraProperty(name = "user", type = "BOrd", defaultValue = "BOrd.NULL")
@NiagaraProperty(name = "userAlarmRecipient", type = "BOrd", defaultValue = "BOrd.NULL")
@NiagaraProperty(name = "rotationMarker", type = "boolean", defaultValue = "false")
public class BOnCallContact
  extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  /**
   * Disabled contacts are skipped when BOnCallList.rotate passes the marker on.
   * BOnCallContactUserEventInfo never reports them on call, even when they hold the marker.
   */
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  /**
   * Priority is only copied into user report rows; rotate moves the marker in list order, not by
   * priority.
   */
  public static final Property priority = newProperty(0, 0, null);
  public int getPriority() { return getInt(priority); }
  public void setPriority(int v) { setInt(priority, v, null); }

  /**
   * BOnCallService resolves this ord relative to the contact. A null ord, or one whose resolution
   * throws, leaves the contact matched to no user.
   */
  public static final Property user = newProperty(0, BOrd.NULL, null);
  public BOrd getUser() { return (BOrd)get(user); }
  public void setUser(BOrd v) { set(user, v, null); }

  public static final Property userAlarmRecipient = newProperty(0, BOrd.NULL, null);
  public BOrd getUserAlarmRecipient() { return (BOrd)get(userAlarmRecipient); }
  public void setUserAlarmRecipient(BOrd v) { set(userAlarmRecipient, v, null); }

  /**
   * When rotate sets this on the next enabled contact, it clears it on every other contact of the
   * list, so after a rotation only one contact holds it.
   */
  public static final Property rotationMarker = newProperty(0, false, null);
  public boolean getRotationMarker() { return getBoolean(rotationMarker); }
  public void setRotationMarker(boolean v) { setBoolean(rotationMarker, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOnCallContact.class);
}
