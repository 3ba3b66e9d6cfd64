// Stand-in for the host's station-to-station driver: when an imported file overwrites the local one.
package com.tridium.nd.file;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFileOverwritePolicy
  extends BFrozenEnum
{
  public static final BFileOverwritePolicy checksum = new BFileOverwritePolicy(0, "checksum");
  public static final BFileOverwritePolicy lastModified = new BFileOverwritePolicy(1, "lastModified");

  private BFileOverwritePolicy(int ordinal, String tag) { super(ordinal, tag); }

  public static final BFileOverwritePolicy DEFAULT = checksum;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileOverwritePolicy.class);
}
