/*
 * Keeps one requester's signing request for a profile; BAbstractSigningProfile creates it under
 * the escaped requester id and moves it between states through changeState, which stamps
 * lastChange each time. The profile sets metadata and renewal again after each restart.
 */
package com.tridium.signing;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * What a signing profile keeps of one requester: the state of its request,
 * its metadata, why it was rejected, and the certificate signed for it.
 */
@NiagaraType
public class BCertificateSigningRecord
  extends BComponent
{
  public static final Property requesterId = newProperty(1, "", null);
  /**
   * New records start pending, and registerRequester still calls changeState to pending on them,
   * so registering a new requester works only while that transition passes the check.
   */
  public static final Property state = newProperty(1, BSigningRequestState.pending, null);
  public static final Property metadata = newProperty(1, "", null);
  public static final Property renewal = newProperty(1, false, null);
  public static final Property message = newProperty(1, "", null);
  public static final Property certificate = newProperty(1, "", null);
  /**
   * Stays BAbsTime.NULL until the first changeState.
   */
  public static final Property lastChange = newProperty(1, BAbsTime.NULL, null);

  public String getRequesterId() { return getString(requesterId); }
  public void setRequesterId(String v) { setString(requesterId, v, null); }
  public BSigningRequestState getState() { return (BSigningRequestState)get(state); }
  public void setState(BSigningRequestState v) { set(state, v, null); }
  public String getMetadata() { return getString(metadata); }
  public void setMetadata(String v) { setString(metadata, v, null); }
  public boolean getRenewal() { return getBoolean(renewal); }
  public void setRenewal(boolean v) { setBoolean(renewal, v, null); }
  public String getMessage() { return getString(message); }
  public void setMessage(String v) { setString(message, v, null); }
  /** The signed certificate, PEM encoded, once complete. */
  public String getCertificate() { return getString(certificate); }
  public void setCertificate(String v) { setString(certificate, v, null); }
  public BAbsTime getLastChange() { return (BAbsTime)get(lastChange); }
  public void setLastChange(BAbsTime v) { set(lastChange, v, null); }

  /**
   * Move the request to a new state, where the state allows it.
   */
  public void changeState(BSigningRequestState newState, String why) throws SigningServiceException
  {
    // Checked first, so a refused transition throws SigningServiceException before the state,
    // message or time change.
    getState().checkTransitionPermitted(newState);
    setState(newState);
    // A null reason is stored as empty, so the message is never null after a change; each change
    // replaces the old message, and moving to pending through registerRequester clears it.
    setMessage(why == null ? "" : why);
    setLastChange(BAbsTime.now());
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCertificateSigningRecord.class);
}
