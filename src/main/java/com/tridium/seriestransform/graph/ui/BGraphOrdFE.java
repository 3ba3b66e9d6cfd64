package com.tridium.seriestransform.graph.ui;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.workbench.fieldeditors.BOrdFE;

/**
 * Field editor of the ord of a transform graph.
 */
@NiagaraType
public class BGraphOrdFE
  extends BOrdFE
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BGraphOrdFE.class);
}
