// Stand-in for the host LonWorks driver's comm to the local LON adapter: sends frames, hands received ones to listeners.
package com.tridium.lonworks.loncomm;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.LonListener;
import javax.baja.lonworks.datatypes.LonAddress;

public class NLonComm
{
  public void registerLonListener(LonListener l, int code, LonAddress from, Class<?> msgClass)
  {
    listeners.computeIfAbsent(code, k -> new CopyOnWriteArrayList<>()).add(l);
  }

  public void unregisterLonListener(LonListener l, int code, LonAddress from)
  {
    List<LonListener> list = listeners.get(code);
    if (list != null) list.remove(l);
  }

  /** Send a request; the answers come back chained. */
  public NAppBuffer doLonCommSendRequest(NAppBuffer req, int tag) throws LonException { return transmit(req); }

  /** Send an acknowledged or unacknowledged message. */
  public NAppBuffer doLonCommSendNormal(NAppBuffer msg) throws LonException { return transmit(msg); }

  /** Send a response to a request received from the network. */
  public void doSendResponse(NAppBuffer resp) throws LonException { transmit(resp); }

  /** A frame the adapter received from the network: handed to the listeners of its message code. */
  public void received(byte[] raw)
  {
    List<LonListener> list = listeners.get(raw[16] & 0xFF);
    if (list != null) for (LonListener l : list) l.receiveLonMessage(new RawMessage(raw));
  }

  /** The local adapter: it is a device that is not here, so every send fails as with an absent one. */
  protected NAppBuffer transmit(NAppBuffer msg) throws LonException
  {
    throw new LonException("No LON adapter");
  }

  private final Map<Integer, List<LonListener>> listeners = new ConcurrentHashMap<>();
}
