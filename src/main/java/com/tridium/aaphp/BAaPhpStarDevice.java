package com.tridium.aaphp;

import com.tridium.aaphp.datatypes.BAaPhpLearnStarPointsParam;
import com.tridium.aaphp.datatypes.BAaPhpStarAttribute;
import com.tridium.aaphp.job.BAaPhpLearnStarPointsJob;
import com.tridium.aaphp.point.BAaPhpPointDeviceExt;
import com.tridium.aaphp.util.AaPhpTextUtil;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A unit with star points: channel attributes addressed by sub unit, data type, card and channel,
 * found by an exhaustive learn that reads each attribute of each channel in a range.
 */
@NiagaraType
public class BAaPhpStarDevice
  extends BAaPhpDevice
{
  public static final Property points = newProperty(0, new BAaPhpPointDeviceExt(), null);
  public BAaPhpPointDeviceExt getPoints() { return (BAaPhpPointDeviceExt)get(points); }

  /**
   * Hidden property that holds the parameters of the last exhaustive learn, so they can be offered
   * again.
   */
  public static final Property lastExhaustiveLearn = newProperty(Flags.HIDDEN, new BAaPhpLearnStarPointsParam(), null);
  public BAaPhpLearnStarPointsParam getLastExhaustiveLearn() { return (BAaPhpLearnStarPointsParam)get(lastExhaustiveLearn); }
  public void setLastExhaustiveLearn(BAaPhpLearnStarPointsParam v) { set(lastExhaustiveLearn, v, null); }

  public static final Property lastDiscoverySaveOrd = newProperty(Flags.HIDDEN, BOrd.NULL, null);
  public BOrd getLastDiscoverySaveOrd() { return (BOrd)get(lastDiscoverySaveOrd); }
  public void setLastDiscoverySaveOrd(BOrd v) { set(lastDiscoverySaveOrd, v, null); }

  public static final Action submitStarBruteDiscoveryJob = newAction(0, new BAaPhpLearnStarPointsParam(), null);
  public BOrd submitStarBruteDiscoveryJob(BAaPhpLearnStarPointsParam p) { return (BOrd)invoke(submitStarBruteDiscoveryJob, p, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpStarDevice.class);

  public BOrd doSubmitStarBruteDiscoveryJob(BAaPhpLearnStarPointsParam p, Context cx)
  {
    return new BAaPhpLearnStarPointsJob(this, p).submit(cx);
  }

  /** Read an attribute ("RD SSTTCCHH AT"): its value as the unit gives it, or null when it has none. */
  public String readAttribute(BAaPhpStarAttribute a)
    throws Exception
  {
    // The four location fields go through byteToString and are joined with no separator, and the
    // sub channel is not part of the request. The data type is sent as its enum ordinal, so the
    // enum's order is part of the request. Null covers both silence and a "?" refusal.
    return request("RD " + AaPhpTextUtil.byteToString(a.getSubUnit()) + AaPhpTextUtil.byteToString(a.getFundamentalType().getOrdinal())
      + AaPhpTextUtil.byteToString(a.getCard()) + AaPhpTextUtil.byteToString(a.getChannel()) + " " + a.getAttr());
  }
}
