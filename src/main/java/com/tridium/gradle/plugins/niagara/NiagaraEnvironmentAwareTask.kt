package com.tridium.gradle.plugins.niagara

import com.tridium.gradle.plugins.niagara.extension.NiagaraEnvironment
import org.gradle.api.Action
import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Internal
import org.gradle.kotlin.dsl.the

/**
 * A task that runs within the Niagara environment of its build.
 */
interface NiagaraEnvironmentAwareTask : Task {
  @get:Internal
  val niagaraEnvironment: Property<NiagaraEnvironment>
}

/**
 * Points each environment-aware task at the root project's [NiagaraEnvironment].
 */
fun configureEnvironmentAwareTask(project: Project): Action<NiagaraEnvironmentAwareTask> = Action {
  // This is a convention, so a task may still set its own environment. The root project must have
  // a NiagaraEnvironment extension, or the call throws.
  niagaraEnvironment.convention(project.rootProject.the<NiagaraEnvironment>())
}
