// Stand-in for the host framework's annotation that registers a view or agent on types.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface AgentOn
{
  String[] types() default {};
  String[] requiredPermissions() default {};
  String app() default "";
}
