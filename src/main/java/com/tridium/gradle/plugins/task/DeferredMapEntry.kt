package com.tridium.gradle.plugins.task

import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input

/**
 * A map entry whose key and value are only known when the task runs.
 */
interface DeferredMapEntry<K, V> {
  /**
   * Key and value are both inputs, so a change to either makes the task out of date.
   */
  @get:Input
  val key: Property<K>

  @get:Input
  val value: Property<V>
}

/**
 * A deferred entry of text, which Gradle can instantiate.
 */
interface DeferredStringMapEntry : DeferredMapEntry<String, String>
