package com.tridium.gradle.plugins.module.task

import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.JavaExec
import org.gradle.api.tasks.Optional
import org.gradle.work.DisableCachingByDefault

/**
 * Runs slot-o-matic, which generates the slot code of a module's types, over the module's
 * sources; the tool's main class and classpath come from the build.
 */
@DisableCachingByDefault(because = "generates sources in place")
abstract class SlotomaticTask : JavaExec() {
  @get:Input
  abstract val encoding: Property<String>

  @get:Input
  @get:Optional
  abstract val javaLanguageLevel: Property<String>

  init {
    // Computed when the task runs, so values set after configuration are used. encoding.get()
    // fails if encoding is unset.
    argumentProviders.add {
      listOfNotNull("-encoding", encoding.get()) +
        (javaLanguageLevel.orNull?.let { listOf("-source", it) } ?: emptyList()) +
        slotomaticArguments()
    }
  }

  /**
   * Added after -encoding and -source. Example: "-encoding UTF-8 -source 17 -migrate".
   */
  protected open fun slotomaticArguments(): List<String> = emptyList()
}

/**
 * Generates the slot definitions of a module.
 */
@DisableCachingByDefault(because = "generates sources in place")
abstract class Slotomatic : SlotomaticTask()

/**
 * Regenerates all slotmap code of a module.
 */
@DisableCachingByDefault(because = "generates sources in place")
abstract class MigrateSlotomaticTask : SlotomaticTask() {
  override fun slotomaticArguments() = listOf("-migrate")
}
