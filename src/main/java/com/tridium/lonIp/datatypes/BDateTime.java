package com.tridium.lonIp.datatypes;

import java.io.IOException;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDateTime is a date and time of the LON/IP channel, kept as an absolute time.
 */
@NiagaraType
public final class BDateTime
  extends BSimple
{
  /** How a LON/IP date-time is shown: date and time to the second. */
  public static final BFacets DisplayFacets = BFacets.make(BFacets.SHOW_DATE, BBoolean.TRUE, BFacets.SHOW_TIME, BBoolean.TRUE, BFacets.SHOW_SECONDS, BBoolean.TRUE);

  /**
   * Always wraps the given time in a new instance.
   */
  public static BDateTime make(BAbsTime time) { return new BDateTime(time); }

  private BDateTime(BAbsTime time) { this.time = time; }

  public BAbsTime getAbsTime() { return time; }

  /**
   * Uses the absolute time's own encoding, so decodeFromString reads it back to an equal time.
   */
  public String encodeToString() { return time.encodeToString(); }

  /**
   * Decoded through BAbsTime's decoder and then wrapped, so a string that decoder rejects fails
   * here too.
   */
  public BObject decodeFromString(String s) throws IOException { return make((BAbsTime)BAbsTime.DEFAULT.decodeFromString(s)); }

  /**
   * The context's facets decide the format; DisplayFacets are not applied here.
   */
  public String toString(Context cx) { return time.toString(cx); }

  public static final BDateTime DEFAULT = make(BAbsTime.DEFAULT);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDateTime.class);

  private final BAbsTime time;
}
