// Stand-in for the host ORM's mark of a persistent type (its Type is an OrionType).
package com.tridium.orion.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NiagaraOrionType
{
}
