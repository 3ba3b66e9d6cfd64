/*
 * Runs a native build through PosixCommand, passing the resolved sources, platform, devkit
 * settings, library inputs, output paths and incremental flag.
 */
package com.tridium.gradle.plugins.natives.task

import com.tridium.gradle.plugins.natives.command.PosixCommand
import javax.inject.Inject
import org.gradle.api.tasks.TaskAction
import org.gradle.kotlin.dsl.newInstance
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "task needs to be validated as cachable first")
abstract class GccBuild : AbstractNativeBuild {

  @Inject constructor() : super()

  @TaskAction
  fun build() {
    // Every get() here throws if its property is unset, so rootNativeSource, platform, libDir and
    // target must be configured before execution.
    objectFactory.newInstance<PosixCommand>(
      rootNativeSource.get(),
      platform.get(),
      makeDevkitProperties(),
      libPaths,
      indirectLibPaths,
      libDir.get().asFile,
      target.get().asFile,

      experimentalIncrementalSupport.get(),
    ).execute()
  }
}
