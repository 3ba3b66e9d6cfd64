// Stand-in for the host framework's iterator that holds resources until closed.
package javax.baja.util;

import java.util.Iterator;

public interface CloseableIterator<T>
  extends Iterator<T>, AutoCloseable
{
  void close();
}
