package com.tridium.hx;

import javax.baja.hx.BHxProfile;
import javax.baja.hx.HxOp;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDefaultHxProfile is the hx profile of desktop browsers: every view is
 * offered, and the page's path bar is written by a child op of the page's op.
 */
@NiagaraType
@NiagaraSingleton
public class BDefaultHxProfile
  extends BHxProfile
{
  /**
   * The shared instance of this profile.
   */
  public static final BDefaultHxProfile INSTANCE = new BDefaultHxProfile();

  /**
   * Protected so other profiles can extend this one and override makePathBarOp.
   */
  protected BDefaultHxProfile() {}

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDefaultHxProfile.class);

  /**
   * The op the path bar is written with: a child op named "pathbar".
   */
  protected HxOp makePathBarOp(HxOp op)
  {
    // The path bar's op is a child of the page's op, named "pathbar".
    return op.make("pathbar", op);
  }
}
