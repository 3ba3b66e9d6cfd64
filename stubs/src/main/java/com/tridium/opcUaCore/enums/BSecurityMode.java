// Stand-in for the host's OPC UA core security mode of a connection: none, sign, or sign and encrypt, by security policy.
package com.tridium.opcUaCore.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSecurityMode
  extends BFrozenEnum
{
  public static final BSecurityMode none = new BSecurityMode(0);
  public static final BSecurityMode signBasic128Rsa15 = new BSecurityMode(1);
  public static final BSecurityMode signBasic256 = new BSecurityMode(2);
  public static final BSecurityMode signBasic256Sha256 = new BSecurityMode(3);
  public static final BSecurityMode signEcriptBasic128Rsa15 = new BSecurityMode(4);
  public static final BSecurityMode signEcriptBasic256 = new BSecurityMode(5);
  public static final BSecurityMode signEcriptBasic256Sha256 = new BSecurityMode(6);

  public static BSecurityMode make(String tag) { return (BSecurityMode)none.getRange().get(tag); }

  private BSecurityMode(int ordinal) { super(ordinal); }

  public static final BSecurityMode DEFAULT = signEcriptBasic256Sha256;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSecurityMode.class);
}
