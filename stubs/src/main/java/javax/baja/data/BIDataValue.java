// Stand-in for the host framework's interface of simple values that may be facets or data cells.
package javax.baja.data;

import javax.baja.sys.BIObject;

public interface BIDataValue
  extends BIObject
{
  String encodeToString() throws java.io.IOException;
}
