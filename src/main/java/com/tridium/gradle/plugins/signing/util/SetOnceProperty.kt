package com.tridium.gradle.plugins.signing.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A delegated property that may be set only once; reading it unset gives null.
 */
class SetOnceProperty<T : Any>(private val message: String) : ReadWriteProperty<Any?, T?> {
  private var value: T? = null

  override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
    // A second set fails even with an equal value; setting null leaves it unset, so a later set
    // still succeeds.
    check(this.value == null) { message }
    this.value = value
  }
}
