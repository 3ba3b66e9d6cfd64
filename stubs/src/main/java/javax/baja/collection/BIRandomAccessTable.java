// Stand-in for the host framework's table with indexed rows.
package javax.baja.collection;

public interface BIRandomAccessTable<T>
  extends BITable<T>
{
  int size();

  Row<T> get(int index);

  BIRandomAccessTable<T> sort(Column col, boolean ascending);
}
