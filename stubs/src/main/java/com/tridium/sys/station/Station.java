// Stand-in for the host framework's station runtime: saving the station. The stand-in keeps its station in memory, so a save has nothing to write; save listeners run as the host's would.
package com.tridium.sys.station;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Station
{
  /** Run a save of the station now, in the calling thread. */
  public static void saveSync(BStationSaveJob job) throws Exception
  {
    for (SaveListener l : listeners) l.stationSave();
  }

  public interface SaveListener
  {
    void stationSave() throws Exception;
  }

  public static void addSaveListener(SaveListener l) { listeners.add(l); }

  public static void removeSaveListener(SaveListener l) { listeners.remove(l); }

  private static final List<SaveListener> listeners = new CopyOnWriteArrayList<>();

  private Station() {}
}
