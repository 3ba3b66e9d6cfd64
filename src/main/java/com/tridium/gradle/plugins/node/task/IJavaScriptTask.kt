package com.tridium.gradle.plugins.node.task

import org.gradle.api.Task
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Optional

/**
 * A task of the JavaScript build, which the 'skipjs' Gradle property can switch off.
 */
interface IJavaScriptTask : Task {
  /**
   * Optional, so the task can run with no 'skipjs' value at all.
   */
  @get:Input
  @get:Optional
  val skipjs: Property<String>
}
