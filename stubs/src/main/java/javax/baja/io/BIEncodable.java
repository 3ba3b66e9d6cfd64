// Stand-in for the host framework's interface of values encoded to and from text.
package javax.baja.io;

import java.io.IOException;

import javax.baja.sys.BInterface;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIEncodable
  extends BInterface
{
  String encodeToString() throws IOException;

  BObject decodeFromString(String s) throws IOException;

  Type TYPE = Sys.loadType(BIEncodable.class);
}
