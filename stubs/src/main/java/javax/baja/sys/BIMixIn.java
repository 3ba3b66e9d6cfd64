// Stand-in for the host framework's mix-in marker: a value added to a component to extend what it does.
package javax.baja.sys;

public interface BIMixIn
  extends BInterface
{
}
