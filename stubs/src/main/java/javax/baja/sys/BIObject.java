// Stand-in for the host framework's root interface of every typed object.
package javax.baja.sys;

public interface BIObject
{
  Type getType();
}
