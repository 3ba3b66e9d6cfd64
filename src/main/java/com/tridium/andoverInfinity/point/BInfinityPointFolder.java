package com.tridium.andoverInfinity.point;

import com.tridium.ddf.BDdfPointFolder;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BInfinityPointFolder is a type of {@code BDdfPointFolder}
 * for Infinity proxy points.
 */
@NiagaraType
public class BInfinityPointFolder
  extends BDdfPointFolder
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityPointFolder.class);

}
