/*
 * Runs the grunt command through the Niagara-aware exec base class, with the project layout and
 * provider factory both injected by Gradle.
 */
package com.tridium.gradle.plugins.grunt.task

import com.tridium.gradle.plugins.node.task.IJavaScriptTask
import com.tridium.gradle.plugins.node.task.wireSkipJsConvention
import com.tridium.gradle.plugins.task.NiagaraEnvironmentAwareExec
import javax.inject.Inject
import org.gradle.api.file.ProjectLayout
import org.gradle.api.provider.ProviderFactory
import org.gradle.work.DisableCachingByDefault

/**
 * Runs grunt with the task's arguments (the grunt tasks) in the Niagara environment.
 */
@DisableCachingByDefault(because = "abstract super-class, not intended to be used directly")
abstract class GruntExecTask : NiagaraEnvironmentAwareExec(), IJavaScriptTask {
  @get:Inject
  protected abstract val projectLayout: ProjectLayout

  @get:Inject
  protected abstract val providerFactory: ProviderFactory

  init {
    // A convention, not a set value: a build script that assigns command replaces grunt, and
    // leaving it unset keeps grunt.
    command.convention("grunt")
    // The skip-JavaScript convention comes from the shared JavaScript task helper and is wired
    // here, after Gradle has supplied providerFactory.
    wireSkipJsConvention(providerFactory)
  }
}
