// Stand-in for the host framework's annotation that declares a property slot.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE)
@Repeatable(NiagaraProperties.class)
public @interface NiagaraProperty
{
  String name();
  String type() default "";
  String defaultValue() default "";
  int flags() default 0;
  Facet[] facets() default {};
  boolean override() default false;
}
