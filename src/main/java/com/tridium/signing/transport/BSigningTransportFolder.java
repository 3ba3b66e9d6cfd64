/*
 * Folder in which the signing service keeps its transports; it adds nothing to BFolder but its own
 * type.
 */
package com.tridium.signing.transport;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * The signing service's folder of transports.
 */
@NiagaraType
public class BSigningTransportFolder
  extends BFolder
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSigningTransportFolder.class);
}
