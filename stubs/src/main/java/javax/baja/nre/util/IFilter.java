// Stand-in for the host framework's object filter.
package javax.baja.nre.util;

public interface IFilter
{
  boolean accept(Object obj);
}
