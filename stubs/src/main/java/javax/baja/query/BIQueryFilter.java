// Stand-in for the host framework's filter of a query column's values.
package javax.baja.query;

import javax.baja.sys.BInterface;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIQueryFilter
  extends BInterface
{
  /** Set the filter up for values like the given one. */
  void init(BObject value);

  Type TYPE = Sys.loadType(BIQueryFilter.class);
}
