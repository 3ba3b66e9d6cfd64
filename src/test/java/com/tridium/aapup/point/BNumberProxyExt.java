package com.tridium.aapup.point;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.aapup.messages.PupNumericDataResponse;
import com.tridium.aapup.messages.PupResponse;

/**
 * A PUP proxy extension of the tests. No file holds the driver's own kinds of point (what each takes from a
 * reply, how each writes its value), so this one takes the number read and keeps what a write hands it.
 */
public class BNumberProxyExt
  extends BPupProxyExt
{
  public final List<BStatusValue> written = new CopyOnWriteArrayList<>();

  public void setValue(PupResponse rsp) { readOk(new BStatusNumeric(((PupNumericDataResponse)rsp).getDouble().getDouble())); }

  boolean updateOutput(BStatusValue out) { written.add((BStatusValue)out.newCopy()); return true; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumberProxyExt.class);
}
