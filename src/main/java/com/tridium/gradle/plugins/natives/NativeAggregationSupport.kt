package com.tridium.gradle.plugins.natives

import javax.inject.Inject
import org.gradle.api.Action
import org.gradle.api.Project
import org.gradle.api.artifacts.Configuration
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.tasks.Copy
import org.gradle.api.tasks.TaskProvider

/**
 * The nativeAggregation { } block: where the native binaries of the build are installed.
 */
abstract class NativeAggregationExtension @Inject constructor(
  val project: Project,
  val install: TaskProvider<Copy>,
) {
  /**
   * The destination of the install task. No convention is set on it in this class.
   */
  abstract val installDir: DirectoryProperty
}

/**
 * The resolvable bucket of the native binaries to aggregate.
 */
object NativeImplementationConfigurationAction : Action<Configuration> {
  override fun execute(configuration: Configuration) {
    configuration.description = "Native binaries to aggregate"
    configuration.isVisible = false
    configuration.isTransitive = true
    // The bucket can be resolved but not consumed. The install task reads it, and it is never
    // offered to other projects as a variant.
    configuration.isCanBeResolved = true
    configuration.isCanBeConsumed = false
  }
}

/**
 * The install task copies every native binary into the install directory.
 */
class NativeAggregationConfigureAction(private val extension: NativeAggregationExtension) : Action<Copy> {
  override fun execute(copy: Copy) {
    copy.group = "native"
    copy.description = "Installs the aggregated native binaries"
    // The configuration is looked up by name when the task is configured, so nativeImplementation
    // must exist by then or getByName throws.
    copy.from(extension.project.configurations.getByName("nativeImplementation"))
    copy.into(extension.installDir)
  }
}
