package com.tridium.nv.point;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSubscriptionState defines the set of state values
 * for point proxies.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("unsubscribed"),
    @Range("pendingSubscribe"),
    @Range("sendingSubscribe"),
    @Range("abortSubscribe"),
    @Range("subscribed"),
    @Range("pendingUnsubscribe"),
    @Range("sendingUnsubscribe"),
    @Range("reSubscribe"),
    @Range("proxyError")},
  defaultValue = "unsubscribed"
)
public final class BSubscriptionState extends BFrozenEnum
{

////////////////////////////////////////////////////////////
// Range
////////////////////////////////////////////////////////////
  /**Ordinal for unsubscribed tag*/
  @Generated
  public static final int UNSUBSCRIBED = 0;
  /** Ordinal for pendingSubscribe tag */
  @Generated
  public static final int PENDING_SUBSCRIBE = 1;
  /** Ordinal for sendingSubscribe tag */
  @Generated
  public static final int SENDING_SUBSCRIBE = 2;
  /** Ordinal for abortSubscribe tag */
  @Generated
  public static final int ABORT_SUBSCRIBE = 3;
  /** Ordinal for subscribed tag */
  @Generated
  public static final int SUBSCRIBED = 4;
  /** Ordinal for pendingUnsubscribe tag */
  @Generated
  public static final int PENDING_UNSUBSCRIBE = 5;
  /** Ordinal for sendingUnsubscribe tag */
  @Generated
  public static final int SENDING_UNSUBSCRIBE = 6;
  /** Ordinal for reSubscribe tag */
  @Generated
  public static final int RE_SUBSCRIBE = 7;
  /** Ordinal for proxyError tag */
  @Generated
  public static final int PROXY_ERROR = 8;
  /**Singleton for unsubscribed tag*/
  @Generated
  public static final BSubscriptionState unsubscribed
    = new BSubscriptionState(0);
  /**Singleton for pendingSubscribe tag*/
  @Generated
  public static final BSubscriptionState pendingSubscribe
    = new BSubscriptionState(1);
  /**Singleton for sendingSubscribe tag*/
  @Generated
  public static final BSubscriptionState sendingSubscribe
    = new BSubscriptionState(2);
  /**Singleton for abortSubscribe tag*/
  @Generated
  public static final BSubscriptionState abortSubscribe
    = new BSubscriptionState(3);
  /**Singleton for subscribed tag*/
  @Generated
  public static final BSubscriptionState subscribed
    = new BSubscriptionState(4);
  /**Singleton for pendingUnsubscribe tag*/
  @Generated
  public static final BSubscriptionState pendingUnsubscribe
    = new BSubscriptionState(5);
  /**Singleton for sendingUnsubscribe tag*/
  @Generated
  public static final BSubscriptionState sendingUnsubscribe
    = new BSubscriptionState(6);
  /**Singleton for reSubscribe tag*/
  @Generated
  public static final BSubscriptionState reSubscribe
    = new BSubscriptionState(7);
  /**Singleton for proxyError tag*/
  @Generated
  public static final BSubscriptionState proxyError
    = new BSubscriptionState(8);
  @Generated
  public static BSubscriptionState make(int ordinal)
  {
    return  (BSubscriptionState)unsubscribed.getRange().get(ordinal, false);
  }
  @Generated
  public static BSubscriptionState make(String tag)
  {
    return  (BSubscriptionState)unsubscribed.getRange().get(tag);
  }
  @Generated
  private BSubscriptionState(int ordinal)
  {
    super(ordinal);
  }
  /** Default value instance for this enumeration. */
  @Generated
  public static final BSubscriptionState DEFAULT = (BSubscriptionState)BSubscriptionState.unsubscribed;
////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSubscriptionState.class);

////////////////////////////////////////////////////////////
// Transitions
////////////////////////////////////////////////////////////

  public BSubscriptionState subscribe()
  {
    switch (getOrdinal())
    {
      case UNSUBSCRIBED:        return pendingSubscribe;
      case PENDING_SUBSCRIBE:   return pendingSubscribe;
      case SENDING_SUBSCRIBE:   return sendingSubscribe;
      case ABORT_SUBSCRIBE:     return sendingSubscribe;
      case SUBSCRIBED:          return subscribed;
      case PENDING_UNSUBSCRIBE: return subscribed;
      case SENDING_UNSUBSCRIBE: return reSubscribe;
      case RE_SUBSCRIBE:        return reSubscribe;
      case PROXY_ERROR:         return proxyError;
    }
    throw invalid("subscribe");
  }

  public BSubscriptionState sendingSubscribe()
  {
    switch (getOrdinal())
    {
      case UNSUBSCRIBED:      return unsubscribed;
      case PENDING_SUBSCRIBE: return sendingSubscribe;
    }
    throw invalid("sendingSubscribe");
  }

  public BSubscriptionState sentSubscribe()
  {
    switch (getOrdinal())
    {
      case UNSUBSCRIBED:      return unsubscribed;
      case SENDING_SUBSCRIBE: return subscribed;
      case ABORT_SUBSCRIBE:   return pendingUnsubscribe;
    }
    throw invalid("sentSubscribe");
  }

  public BSubscriptionState unsubscribe()
  {
    switch (getOrdinal())
    {
      case UNSUBSCRIBED:        return unsubscribed;
      case PENDING_SUBSCRIBE:   return unsubscribed;
      case SENDING_SUBSCRIBE:   return abortSubscribe;
      case ABORT_SUBSCRIBE:     return abortSubscribe;
      case SUBSCRIBED:          return pendingUnsubscribe;
      case PENDING_UNSUBSCRIBE: return pendingUnsubscribe;
      case SENDING_UNSUBSCRIBE: return sendingUnsubscribe;
      case RE_SUBSCRIBE:        return sendingUnsubscribe;
      case PROXY_ERROR:         return proxyError;
    }
    throw invalid("unsubscribe");
  }

  public BSubscriptionState sendingUnsubscribe()
  {
    switch (getOrdinal())
    {
      case SUBSCRIBED:          return subscribed;
      case PENDING_UNSUBSCRIBE: return sendingUnsubscribe;
    }
    throw invalid("sendingUnsubscribe");
  }

  public BSubscriptionState sentUnsubscribe()
  {
    switch (getOrdinal())
    {
      case SUBSCRIBED:          return subscribed;
      case SENDING_UNSUBSCRIBE: return unsubscribed;
      case RE_SUBSCRIBE:        return pendingSubscribe;
    }
    throw invalid("sentUnsubscribe");
  }

  public BSubscriptionState closed()
  {
    switch (getOrdinal())
    {
      case UNSUBSCRIBED:        return unsubscribed;
      case PENDING_SUBSCRIBE:   return pendingSubscribe;
      case SENDING_SUBSCRIBE:   return pendingSubscribe;
      case ABORT_SUBSCRIBE:     return unsubscribed;
      case SUBSCRIBED:          return pendingSubscribe;
      case PENDING_UNSUBSCRIBE: return unsubscribed;
      case SENDING_UNSUBSCRIBE: return unsubscribed;
      case RE_SUBSCRIBE:        return pendingSubscribe;
      case PROXY_ERROR:         return proxyError;
    }
    throw invalid("closed");
  }

  private IllegalStateException invalid(String transition)
  {
    return new IllegalStateException(toString() + " -> " + transition);
  }

}
