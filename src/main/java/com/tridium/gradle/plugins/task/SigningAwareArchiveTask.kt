package com.tridium.gradle.plugins.task

import org.gradle.api.file.DirectoryProperty
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.OutputFile

/**
 * An archive task that signs the archive it makes and installs it, with an optional external
 * signature file beside it.
 */
interface SigningAwareArchiveTask : SigningAwareTask {
  @get:Input
  val installName: Property<String>

  /**
   * Internal: only installFile is tracked as output, not the whole directory.
   */
  @get:Internal
  val installDir: DirectoryProperty

  @get:OutputFile
  @get:Optional
  val installFile: RegularFileProperty

  @get:Input
  @get:Optional
  val signatureRoot: Property<String>

  @get:OutputFile
  @get:Optional
  val signatureFile: RegularFileProperty

  /**
   * Not optional, so it must have a value before the task runs.
   */
  @get:Input
  val generateExternalSignature: Property<Boolean>

  @get:Input
  @get:Optional
  val externalSignatureAlias: Property<String>

  /**
   * Unset counts as false; see requireSigning.
   */
  @get:Input
  @get:Optional
  val signingRequired: Property<Boolean>

  /**
   * Whether an archive without any alias to sign with fails the task.
   */
  fun requireSigning(): Boolean = signingRequired.getOrElse(false)
}
