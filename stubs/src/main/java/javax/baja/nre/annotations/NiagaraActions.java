// Stand-in for the host framework's container of action declarations.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE)
public @interface NiagaraActions
{
  NiagaraAction[] value();
}
