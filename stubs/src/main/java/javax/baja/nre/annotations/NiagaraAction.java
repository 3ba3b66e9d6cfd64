// Stand-in for the host framework's annotation that declares an action slot.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE)
@Repeatable(NiagaraActions.class)
public @interface NiagaraAction
{
  String name();
  String parameterType() default "";
  String defaultValue() default "";
  String returnType() default "";
  int flags() default 0;
  Facet[] facets() default {};
  boolean override() default false;
}
