// Stand-in for the host ORM's declaration of a table index on a persistent type.
package com.tridium.orion.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface OrionIndex
{
  String name();
  boolean unique() default false;
  String clustered() default "";
  String[] fields();
}
