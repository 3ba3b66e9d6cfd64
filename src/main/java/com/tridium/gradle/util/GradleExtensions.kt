/*
 * String case converters, plus small helpers for Gradle properties, string providers and
 * ExtensionAware objects.
 */
package com.tridium.gradle.util

import java.util.Locale
import org.gradle.api.Project
import org.gradle.api.initialization.Settings
import org.gradle.api.plugins.ExtensionAware
import org.gradle.api.provider.Property
import org.gradle.api.provider.Provider
import org.gradle.api.provider.ProviderFactory

/**
 * Splits on '-' and '_', capitalizes each part, then lowercases the first letter, so "my-task"
 * with suffix "jar" gives "myTaskJar".
 */
fun String.camelCase(prefix : String? = null, suffix : String? = null) : String {
  return (listOfNotNull(prefix) + this.split('-', '_') + listOfNotNull(suffix))
      .joinToString("") { it.capitalize(Locale.ENGLISH) }
      .decapitalize(Locale.ENGLISH)
}

/**
 * Splits before each capital letter, lowercases each part's first letter and joins the parts with
 * '-', so "myTaskJar" gives "my-task-jar"; underscores become hyphens afterward.
 */
fun String.kebabCase(prefix : String? = null, suffix : String? = null) : String {
  return (listOfNotNull(prefix) + this.split(Regex("(?=[A-Z])")).filter { it.isNotBlank() } + listOfNotNull(suffix))
      .joinToString("-") { it.decapitalize(Locale.ENGLISH) }
      .replace("_", "-")
}

fun <T> Property<T>.clearValue() : Unit {
  set(null as T?)
  // The convention is cleared too, so get() cannot fall back to an earlier default.
  convention(null as T?)
}

// A present but blank value counts as true
fun Provider<String>.asBoolean() : Boolean {
  return getOrNull()?.let { it.isBlank() || it.toBoolean() } ?: false
}

fun ExtensionAware.getProviders() : ProviderFactory {
  return when (this) {
    is Project -> providers
    is Settings -> providers
    else -> throw IllegalArgumentException("${javaClass.canonicalName} cannot supply a ProviderFactory")
  }
}
