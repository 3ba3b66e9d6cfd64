/*
 * Runs every wrapped action, in list order, on the same target.
 */
package com.tridium.gradle.util

import org.gradle.api.Action

class CompositeAction<T : Any>(private val actions: List<Action<in T>>) : Action<T> {
  override fun execute(t: T) = actions.forEach { it.execute(t) }
}
