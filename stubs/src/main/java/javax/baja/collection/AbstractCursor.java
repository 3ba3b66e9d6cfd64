// Stand-in for the host framework's base of cursors that advance one object at a time.
package javax.baja.collection;

import javax.baja.sys.Context;
import javax.baja.sys.Cursor;

public abstract class AbstractCursor<T>
  implements Cursor<T>, AutoCloseable
{
  protected abstract boolean advanceCursor();

  protected abstract T doGet();

  public boolean next()
  {
    if (closed) return false;
    return advanced = advanceCursor();
  }

  public T get()
  {
    if (!advanced) throw new IllegalStateException("cursor not on a row");
    return doGet();
  }

  public Context getContext() { return null; }

  public void close() { closed = true; }

  private boolean advanced;
  private boolean closed;
}
