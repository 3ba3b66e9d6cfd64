// Stand-in for the host framework's forward-only cursor.
package javax.baja.sys;

public interface Cursor<T>
  extends AutoCloseable
{
  boolean next();
  T get();
  default Context getContext() { return null; }
  default void close() {}
}
