// Stand-in for the host framework's annotation that marks a type with one shared instance.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NiagaraSingleton
{
}
