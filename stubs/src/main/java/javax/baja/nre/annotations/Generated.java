// Stand-in for the host framework's marker of slot code written by its code generator.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE)
public @interface Generated
{
  String[] value() default {};
  String[] comments() default {};
  String date() default "";
}
