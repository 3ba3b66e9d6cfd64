// Stand-in for the host framework's annotation that declares a frozen enum's range.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE)
public @interface NiagaraEnum
{
  Range[] range() default {};
  String defaultValue() default "";
}
