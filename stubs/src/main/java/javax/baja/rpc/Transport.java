// Stand-in for the host framework's annotation naming a remote-call transport.
package javax.baja.rpc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Transport
{
  TransportType type();
}
