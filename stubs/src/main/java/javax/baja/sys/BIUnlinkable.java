// Stand-in for the host framework's mark of a component no link may target.
package javax.baja.sys;

public interface BIUnlinkable
  extends BInterface
{
  Type TYPE = Sys.loadType(BIUnlinkable.class);
}
