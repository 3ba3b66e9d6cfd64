// Stand-in for the host framework's interface of tables whose BQL queries run where their data lives.
package javax.baja.bql;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;

public interface RemoteQueryable
{
  BObject bqlQuery(BOrd query, Context cx);
}
