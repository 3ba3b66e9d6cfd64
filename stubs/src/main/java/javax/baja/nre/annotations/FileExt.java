// Stand-in for the host framework's annotation that binds a file extension to a file type.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface FileExt
{
  String name();
}
