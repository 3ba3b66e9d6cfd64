/*
 * BExeParam is an immutable pair of ints, and make always builds a new instance from it.
 * BAceComponent's setLevel and setExecOrder each replace the whole pair.
 */
package com.tridium.ace.datatypes;

import java.io.IOException;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BExeParam is where an ACE component runs in its app's cycle: its level and its order within it.
 * Encoded "level,order".
 */
@NiagaraType
public final class BExeParam
  extends BSimple
{
  public static BExeParam make(int level, int execOrder) { return new BExeParam(level, execOrder); }

  /** The default: level 0, order 0. */
  public BExeParam() { this(0, 0); }

  private BExeParam(int level, int execOrder)
  {
    this.level = level;
    this.execOrder = execOrder;
  }

  public int getLevel() { return level; }
  public int getExecOrder() { return execOrder; }

  public String encodeToString() { return level + "," + execOrder; }

  public BObject decodeFromString(String s) throws IOException
  {
    int c = s.indexOf(',');
    // The text is split at its first comma, and each side is trimmed: "3, 7" gives level 3 and
    // order 7. With no comma, substring(0, -1) throws, and that becomes an IOException, as does a
    // side that is not an int.
    try { return make(Integer.parseInt(s.substring(0, c).trim()), Integer.parseInt(s.substring(c + 1).trim())); }
    catch (RuntimeException e) { throw new IOException("invalid exe param: " + s); }
  }

  /**
   * DEFAULT is level 0 and order 0, the same pair the public no-arg constructor makes.
   */
  public static final BExeParam DEFAULT = make(0, 0);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExeParam.class);

  private final int level;
  private final int execOrder;
}
