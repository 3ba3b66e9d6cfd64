/*
 * Frozen enum of the three ways a client identifies its user to an OPC UA server, with
 * userNameAndPassword as the default. The int constants, the @Range list and the three instances
 * share one order. The make factories resolve an ordinal or a tag through the enum's range rather
 * than building new instances.
 */
package com.tridium.opcUaClient;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * How the OPC UA client identifies its user to a server: user name and password, certificate or anonymously.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("userNameAndPassword"), @Range("certificate"), @Range("anonymous")},
  defaultValue = "userNameAndPassword"
)
public final class BOpcUserAuthenticationMode extends BFrozenEnum
{
  // These ordinals must follow the order of the @Range list: 0 is userNameAndPassword, 1 is
  // certificate and 2 is anonymous.
  public static final int USER_NAME_AND_PASSWORD = 0;
  public static final int CERTIFICATE = 1;
  public static final int ANONYMOUS = 2;

  public static final BOpcUserAuthenticationMode userNameAndPassword = new BOpcUserAuthenticationMode(USER_NAME_AND_PASSWORD);
  public static final BOpcUserAuthenticationMode certificate = new BOpcUserAuthenticationMode(CERTIFICATE);
  public static final BOpcUserAuthenticationMode anonymous = new BOpcUserAuthenticationMode(ANONYMOUS);

  public static BOpcUserAuthenticationMode make(int ordinal)
  {
    // Every constant shares one range, so userNameAndPassword only serves as the handle for the
    // lookup; for example, make(1) gives certificate.
    return (BOpcUserAuthenticationMode)userNameAndPassword.getRange().get(ordinal, false);
  }

  public static BOpcUserAuthenticationMode make(String tag)
  {
    // The tag is matched against the @Range names, so make("anonymous") gives the anonymous
    // constant.
    return (BOpcUserAuthenticationMode)userNameAndPassword.getRange().get(tag);
  }

  // Private, so the three constants above are the only instances.
  private BOpcUserAuthenticationMode(int ordinal)
  {
    super(ordinal);
  }

  // Same object as userNameAndPassword; BOpcUaDevice uses it as the default of its
  // userAuthenticationMode property.
  public static final BOpcUserAuthenticationMode DEFAULT = userNameAndPassword;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BOpcUserAuthenticationMode.class);
}
