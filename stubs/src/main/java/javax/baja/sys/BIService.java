// Stand-in for the host framework's interface of station services (found by type through Sys.getService).
package javax.baja.sys;

public interface BIService
  extends BInterface
{
  default Type[] getServiceTypes() { return new Type[] { getType() }; }
  default void serviceStarted() throws Exception {}
  default void serviceStopped() throws Exception {}
  default boolean isServiceEnabled() { return true; }

  Type TYPE = Sys.loadType(BIService.class);
}
