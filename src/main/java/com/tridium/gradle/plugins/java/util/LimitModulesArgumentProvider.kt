/*
 * Supplies javac's --limit-modules option as a command line argument provider whose two inputs
 * take part in up-to-date checks.
 */
package com.tridium.gradle.plugins.java.util

import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.process.CommandLineArgumentProvider

/**
 * When enabled, limits javac to the given observable Java modules (--limit-modules).
 */
abstract class LimitModulesArgumentProvider : CommandLineArgumentProvider {
  @get:Input
  abstract val enabled: Property<Boolean>

  @get:Input
  abstract val modules: ListProperty<String>

  /**
   * An unset enabled counts as false; with modules [java.base, java.sql] the result is
   * --limit-modules java.base,java.sql, and an empty list gives no arguments.
   */
  override fun asArguments(): Iterable<String> =
    if (enabled.getOrElse(false) && modules.get().isNotEmpty()) listOf("--limit-modules", modules.get().joinToString(","))
    else emptyList()
}
