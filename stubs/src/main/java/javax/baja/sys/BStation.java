// Stand-in for the host framework's station: the root component of a running program.
package javax.baja.sys;

public class BStation
  extends BComponent
{
  public static final Property stationName = newProperty(0, "station", null);
  public String getStationName() { return getString(stationName); }
  public void setStationName(String v) { setString(stationName, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStation.class);
}
