package com.tridium.nrio.points;

import javax.baja.control.BNumericWritable;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioVoltageOutputProxyExt is the proxy extension of a 0-10 volt
 * analog output of a module: the written value goes to the module as
 * its 12-bit value.
 */
@NiagaraType
public class BNrioVoltageOutputProxyExt
  extends BNrioRelayOutputProxyExt
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioVoltageOutputProxyExt.class);

  @Override
  public boolean isParentLegal(BComponent c)
  {
    // Replaces the relay's parent rule: only a numeric writable may hold this ext.
    return c instanceof BNumericWritable;
  }

  @Override
  public void writeData(BStatusValue out)
  {
    // With no network, nothing is sent and neither writeOk nor writeFail is called.
    if (getNetwork() == null) return;
    // A status of 0 is success; any other code is put into the fail cause.
    int wrStatus = device().setAoValue(getVoltageValue((BStatusNumeric)out), getInstance());
    if (wrStatus == 0)
      writeOk(out);
    else
      writeFail("writeError: " + wrStatus);
  }
}
