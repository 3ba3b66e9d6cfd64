// Stand-in for the host framework's marker base of type interfaces.
package javax.baja.sys;

public interface BInterface
  extends BIObject
{
  Type TYPE = Sys.loadType(BInterface.class);
}
