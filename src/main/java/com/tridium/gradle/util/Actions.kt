package com.tridium.gradle.util

import org.gradle.api.Action

/**
 * The unchecked cast is sound only because NO_ACTION ignores its argument, so one shared instance
 * serves every T.
 */
/**
 * The action that does nothing, shared by every type.
 */
private val NO_ACTION: Action<Any?> = Action { }

fun <T> doNothing() : Action<T> = NO_ACTION as Action<T>

fun <T : Any> composite(vararg actions: Action<in T>) : Action<T> = CompositeAction(actions.toList())

fun <T : Any> composite(actions: List<Action<in T>>) : Action<T> = CompositeAction(actions)
