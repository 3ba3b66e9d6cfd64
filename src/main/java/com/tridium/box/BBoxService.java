package com.tridium.box;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The station's BOX service: the exchange of BOX frames with browser and
 * workbench clients. Listeners (such as the BOX analyzer) are told of every
 * frame that passes.
 */
@NiagaraType
public class BBoxService
  extends BAbstractService
{
  /**
   * Told of each BOX frame the service exchanges.
   */
  public interface IBoxListener
  {
    void newRecord(BAbsTime timestamp, BBoxRecordType recordType, String userName, String host, int port, byte[] data);
  }

  public void registerListener(IBoxListener listener)
  {
    // addIfAbsent keeps a listener registered twice from being told of each frame twice.
    listeners.addIfAbsent(listener);
  }

  public void unregisterListener(IBoxListener listener)
  {
    listeners.remove(listener);
  }

  /**
   * A frame was received from or sent to a client: tell the listeners.
   */
  public void frame(BBoxRecordType recordType, String userName, String host, int port, byte[] data)
  {
    // One timestamp per frame, so every listener sees the same time.
    BAbsTime now = BAbsTime.now();
    // Each listener gets the same data array, so any change one makes is seen by the listeners
    // after it.
    for (IBoxListener l : listeners)
      l.newRecord(now, recordType, userName, host, port, data);
  }

  /**
   * Copy-on-write lets frame iterate a snapshot while other threads register or unregister without
   * locking.
   */
  private final CopyOnWriteArrayList<IBoxListener> listeners = new CopyOnWriteArrayList<>();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBoxService.class);
}
