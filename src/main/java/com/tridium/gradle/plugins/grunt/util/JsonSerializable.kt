package com.tridium.gradle.plugins.grunt.util

import com.google.gson.Gson
import org.gradle.api.provider.ListProperty

/**
 * A build model written out as JSON through a plain object of type [T].
 */
abstract class JsonSerializable<T> {
  abstract fun toJsonObject(): T

  /**
   * Open so that a subclass can give a configured Gson. A new default instance is made on each
   * call.
   */
  open fun gson(): Gson = Gson()

  fun toJson(writer: Appendable) = gson().toJson(toJsonObject(), writer)
}

/**
 * The list, or null when it has no value or is empty.
 */
fun <T> ListProperty<T>.getOrNullEmpty(): List<T>? = orNull?.takeIf { it.isNotEmpty() }
