/*
 * Plain point folder of the OPC UA client and the base of BOpcUaObject and
 * BOpcUaClientArrayFolder.
 */
package com.tridium.opcUaClient.point;

import com.tridium.ndriver.point.BNPointFolder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Folder of an OPC UA server's points.
 */
@NiagaraType
public class BOpcUaClientPointFolder
  extends BNPointFolder
{

  /**
   * Returns its own TYPE, so it is told apart from BNPointFolder.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaClientPointFolder.class);
}
