// Stand-in for the host framework's annotation that marks a class as a registered type.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NiagaraType
{
  AgentOn[] agent() default {};

  /** The ord scheme id this type is the scheme of. */
  String ordScheme() default "";

  /** The file extensions this file type is registered for. */
  FileExt[] ext() default {};
}
