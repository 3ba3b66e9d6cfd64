/*
 * Makes the environment-aware exec task run npm unless a subclass or build script sets another
 * command, as YarnInstall does.
 */
package com.tridium.gradle.plugins.node.task

import com.tridium.gradle.plugins.task.NiagaraEnvironmentAwareExec
import javax.inject.Inject
import org.gradle.api.provider.ProviderFactory
import org.gradle.work.DisableCachingByDefault

/**
 * Runs npm with the task's arguments in the Niagara environment.
 */
@DisableCachingByDefault(because = "abstract super-class, not intended to be used directly")
abstract class NpmExecTask : NiagaraEnvironmentAwareExec(), IJavaScriptTask {
  @get:Inject
  protected abstract val providerFactory: ProviderFactory

  init {
    // This is a convention rather than a set value, so any configured command takes precedence
    // over npm.
    command.convention("npm")
    wireSkipJsConvention(providerFactory)
  }
}
