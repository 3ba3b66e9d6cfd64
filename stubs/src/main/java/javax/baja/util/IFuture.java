// Stand-in for the host framework's handle on work queued to run later.
package javax.baja.util;

public interface IFuture
{
  default boolean isComplete() { return true; }
}
