// Stand-in for the host framework's container of property declarations.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE)
public @interface NiagaraProperties
{
  NiagaraProperty[] value();
}
