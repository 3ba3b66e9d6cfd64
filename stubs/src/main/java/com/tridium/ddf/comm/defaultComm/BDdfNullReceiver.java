// Stand-in for the host's default dev-driver receiver that frames nothing: every byte may start a frame, none completes one.
package com.tridium.ddf.comm.defaultComm;

import javax.baja.sys.*;

import com.tridium.ddf.comm.IDdfDataFrame;

public class BDdfNullReceiver
  extends BDdfReceiver
{
  protected int isStartOfFrame(IDdfDataFrame frameSoFar) { return 1; }
  protected boolean isCompleteFrame(IDdfDataFrame frameSoFar) { return false; }
  protected boolean checkFrame(IDdfDataFrame completeFrame) { return false; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfNullReceiver.class);
}
