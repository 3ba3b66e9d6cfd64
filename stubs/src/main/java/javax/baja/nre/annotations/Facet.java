// Stand-in for the host framework's annotation of one slot facet.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE)
public @interface Facet
{
  String value() default "";
  String name() default "";
}
