/*
 * Runs a native build through Win32Command. Along with the shared native inputs, it passes the
 * version and the signing profile and alias.
 */
package com.tridium.gradle.plugins.natives.task

import com.tridium.gradle.plugins.natives.command.Win32Command
import com.tridium.gradle.plugins.task.SigningAwareTask
import javax.inject.Inject
import org.gradle.api.tasks.TaskAction
import org.gradle.kotlin.dsl.newInstance
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "task needs to be validated as cachable first")
abstract class Win32Build : AbstractNativeBuild, SigningAwareTask  {

  @Inject constructor() : super()

  @TaskAction
  fun build() {
    // Argument order must match Win32Command's constructor, which Gradle resolves when injecting.
    objectFactory.newInstance<Win32Command>(
      rootNativeSource.get(),
      platform.get(),
      makeDevkitProperties(),
      libPaths,
      indirectLibPaths,
      libDir.get().asFile,
      target.get().asFile,

      experimentalIncrementalSupport.get(),

      version.get(),
      signingProfile,
      aliases.get().iterator().next(),
    ).execute()
  }

}
