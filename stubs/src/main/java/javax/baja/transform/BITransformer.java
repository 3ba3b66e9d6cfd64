// Stand-in for the host framework's transformer: turns an object into a stream of bytes.
package javax.baja.transform;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BITransformer<T, C extends Context>
  extends BInterface
{
  InputStream transform(T object, C cx) throws IOException;

  Type TYPE = Sys.loadType(BITransformer.class);
}
