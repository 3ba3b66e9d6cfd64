// Stand-in for the host framework's closeable wrapper of a plain iterator.
package javax.baja.util;

import java.util.Iterator;

public class CloseableIteratorWrapper<T>
  implements CloseableIterator<T>
{
  public CloseableIteratorWrapper(Iterator<T> it) { this.it = it; }

  public boolean hasNext() { return it.hasNext(); }
  public T next() { return it.next(); }
  public void close() {}

  private final Iterator<T> it;
}
