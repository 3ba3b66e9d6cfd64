/*
 * Plain point folder type of the OPC UA server, named as its folder type by
 * BOpcUaServerPointDeviceExt.
 */
package com.tridium.opcUaServer.point;

import com.tridium.ndriver.point.BNPointFolder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Folder of the OPC UA server's points.
 */
@NiagaraType
public class BOpcUaServerPointFolder
  extends BNPointFolder
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaServerPointFolder.class);
}
