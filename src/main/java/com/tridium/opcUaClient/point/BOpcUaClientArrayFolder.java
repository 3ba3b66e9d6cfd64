package com.tridium.opcUaClient.point;


import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Folder of the points of an OPC UA array's elements.
 */
@NiagaraType
public class BOpcUaClientArrayFolder
  extends BOpcUaClientPointFolder
{

  /**
   * It adds nothing to BOpcUaClientPointFolder but its own type.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaClientArrayFolder.class);
}
