@file:JvmName("JavaScriptTaskKt")

package com.tridium.gradle.plugins.node.task

import java.util.Locale
import org.gradle.api.provider.ProviderFactory

/** Skips this task when the 'skipjs' Gradle property disables JavaScript tasks. */
fun IJavaScriptTask.wireSkipJsConvention(providerFactory: ProviderFactory) {
    // The 'skipjs' Gradle property supplies the default, so a task-level value overrides it.
    skipjs.convention(providerFactory.gradleProperty("skipjs"))
    // Checked at execution time, so an empty 'skipjs' property also skips the task.
    onlyIf { jsEnabled() }
}

/** Returns `true` if 'skipjs' is set and is either blank or "true". */
fun IJavaScriptTask.jsDisabled(): Boolean =
    with(skipjs.orNull) { this != null && (isBlank() || lowercase(Locale.ENGLISH) == "true") }

/** Returns `true` unless [jsDisabled] does. */
fun IJavaScriptTask.jsEnabled(): Boolean = !jsDisabled()
