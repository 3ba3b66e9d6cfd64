// Stand-in for the host framework's annotation of one enum tag.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE)
public @interface Range
{
  String value();
  int ordinal() default -1;
}
