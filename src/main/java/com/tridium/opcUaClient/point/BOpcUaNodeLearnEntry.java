package com.tridium.opcUaClient.point;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A node of an OPC UA server found by a browse: its node id and display name.
 */
@NiagaraType
public class BOpcUaNodeLearnEntry
  extends BOpcUaLearnBase
{
  /**
   * This adds nothing to BOpcUaLearnBase; the base's getChildren(BOpcUaLearnBase.class) also finds
   * these entries.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaNodeLearnEntry.class);
}
