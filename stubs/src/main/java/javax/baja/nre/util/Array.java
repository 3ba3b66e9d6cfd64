// Stand-in for the host framework's growable typed array.
package javax.baja.nre.util;

import java.util.ArrayList;
import java.util.Iterator;

public class Array<T>
  implements Iterable<T>
{
  public Array(Class<T> cls) { this.cls = cls; }

  public Array(Class<T> cls, int capacity) { this.cls = cls; list.ensureCapacity(capacity); }

  public Array(T[] items) { this((Class<T>)items.getClass().getComponentType()); addAll(items); }

  public Array<T> add(T item) { list.add(item); return this; }
  public Array<T> add(int i, T item) { list.add(i, item); return this; }
  public Array<T> addAll(T[] items) { for (T t : items) list.add(t); return this; }
  public Array<T> addAll(Array<T> a) { list.addAll(a.list); return this; }
  public T get(int i) { return list.get(i); }
  public T set(int i, T item) { return list.set(i, item); }
  public T first() { return list.isEmpty() ? null : list.get(0); }
  public T last() { return list.isEmpty() ? null : list.get(list.size() - 1); }
  public int size() { return list.size(); }
  public void swap(int i, int j) { java.util.Collections.swap(list, i, j); }
  public boolean isEmpty() { return list.isEmpty(); }
  public boolean contains(Object item) { return list.contains(item); }
  public int indexOf(Object item) { return list.indexOf(item); }
  public T remove(int i) { return list.remove(i); }
  public boolean remove(Object item) { return list.remove(item); }
  public void clear() { list.clear(); }
  public Iterator<T> iterator() { return list.iterator(); }

  @SuppressWarnings("unchecked")
  public Array<T> filter(IFilter f) { Array<T> a = new Array<>(cls); for (T t : list) if (f.accept(t)) a.add(t); return a; }
  public Array<T> sort(java.util.Comparator<? super T> c) { Array<T> a = new Array<>(cls); a.list.addAll(list); a.list.sort(c); return a; }
  /** Reverse the items in place. */
  public Array<T> reverse() { java.util.Collections.reverse(list); return this; }

  /** A copy of the array; the same without its null items. */
  public Array<T> copy() { Array<T> a = new Array<>(cls); a.list.addAll(list); return a; }
  public Array<T> filterNull() { Array<T> a = new Array<>(cls); for (T t : list) if (t != null) a.add(t); return a; }
  public T[] trim() { return list.toArray((T[])java.lang.reflect.Array.newInstance(cls, list.size())); }

  private final Class<T> cls;
  private final ArrayList<T> list = new ArrayList<>();
}
