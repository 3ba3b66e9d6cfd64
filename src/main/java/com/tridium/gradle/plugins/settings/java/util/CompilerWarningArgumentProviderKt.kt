@file:JvmName("CompilerWarningArgumentProviderKt")

package com.tridium.gradle.plugins.settings.java.util

import org.gradle.api.provider.Property

/**
 * Converts a [Property] lint warning into the correct `-Xlint:[-]option` string.
 *
 * @param option The name of lint warning to suppress or enable.
 *
 * @return The correct `-Xlint:[-]option` string, or null if this property does not have a value set, which
 * means it should just be ignored.
 */
fun Property<Boolean>.xlintArgs(option: String): String? = when {
   // A present false produces the negated form, which explicitly turns the warning off instead of
   // just leaving it out.
   isPresent -> {
      val value = get()
      if (value) "-Xlint:$option" else "-Xlint:-$option"
   }

   else      -> null
}
