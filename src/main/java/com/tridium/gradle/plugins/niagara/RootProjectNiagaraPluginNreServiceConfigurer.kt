package com.tridium.gradle.plugins.niagara

import com.tridium.gradle.plugins.niagara.extension.NiagaraEnvironment
import com.tridium.gradle.plugins.niagara.service.NreService
import org.gradle.api.Action
import org.gradle.api.services.BuildServiceSpec

/**
 * One NRE runs at a time in a Niagara home, so the service allows a single user.
 */
class RootProjectNiagaraPluginNreServiceConfigurer(private val niagaraEnvironment: NiagaraEnvironment) :
  Action<BuildServiceSpec<NreService.Params>> {
  override fun execute(spec: BuildServiceSpec<NreService.Params>) {
    // With one usage allowed, Gradle runs the tasks that declare this service one at a time,
    // across all projects.
    spec.maxParallelUsages.set(1)
    // This links to niagaraHome instead of reading it now, so a later change to the home reaches
    // the service.
    spec.parameters.niagaraHome.set(niagaraEnvironment.niagaraHome)
  }
}
