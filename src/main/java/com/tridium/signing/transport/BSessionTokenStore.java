/*
 * Component holding requesters' session tokens as its children, together with the period an
 * approved token stays valid.
 */
package com.tridium.signing.transport;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds the session tokens of requesters; an approved token lasts the token expiration period.
 */
@NiagaraType
public class BSessionTokenStore
  extends BComponent
{
  /**
   * Defaults to one day, which is 86,400,000 ms.
   */
  public static final Property tokenExpirationPeriod = newProperty(0, BRelTime.makeDays(1), null);

  public BRelTime getTokenExpirationPeriod() { return (BRelTime)get(tokenExpirationPeriod); }
  public void setTokenExpirationPeriod(BRelTime v) { set(tokenExpirationPeriod, v, null); }

  @Override
  public boolean isChildLegal(BComponent child)
  {
    // Only BSessionToken children are accepted, so the store holds nothing but tokens.
    return child instanceof BSessionToken;
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSessionTokenStore.class);
}
