package com.tridium.opcUaServer.point;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * A station point found for the OPC UA server to expose, by its point type; entries of a folder are its children.
 */
@NiagaraType
public class BOpcUaServerLearnPointEntry
  extends BComponent
{
  public static final Property pointType = newProperty(0, BTypeSpec.make(""), null);
  /**
   * The spec is resolved on every call, not cached. The default is an empty spec, so set pointType
   * before relying on this.
   */
  public Type getPointType() { return ((BTypeSpec)get(pointType)).getResolvedType(); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaServerLearnPointEntry.class);
}
