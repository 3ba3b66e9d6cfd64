// Stand-in for the host framework's container of topic declarations.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE)
public @interface NiagaraTopics
{
  NiagaraTopic[] value();
}
