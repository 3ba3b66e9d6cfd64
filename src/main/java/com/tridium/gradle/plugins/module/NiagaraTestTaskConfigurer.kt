/*
 * Sets up each Niagara test task: it needs the module test jar and the nre build service, takes
 * its module name from the manifest by default, and writes reports under the root build directory.
 */
package com.tridium.gradle.plugins.module

import com.tridium.gradle.plugins.module.util.ModuleXml
import com.tridium.gradle.plugins.niagara.niagaraServices
import com.tridium.gradle.plugins.niagara.task.RunNiagaraTestTask

import org.gradle.api.Project
import org.gradle.api.provider.Property
import org.gradle.api.tasks.SourceSet
import org.gradle.api.tasks.TaskProvider
import org.gradle.kotlin.dsl.the

/**
 * Configures the Niagara Test tasks
 */
internal class NiagaraTestTaskConfigurer(
  private val rootProjectOf: Project,
  private val moduleTestJar: TaskProvider<*>,
  private val moduleTestSourceSet: SourceSet,
  private val skipTests: Property<*>) : (RunNiagaraTestTask) -> Unit {

  override fun invoke(task: RunNiagaraTestTask) {
    task.dependsOn(moduleTestJar)
    task.usesService(task.project.niagaraServices.nre)

    task.group = "verification"
    task.description = "Run niagara unit tests"

    task.module.convention(task.project.the<ModuleXml>().moduleName)

    // Reports from all subprojects share one root directory, keyed by name, e.g. reports/core for
    // project core.
    task.outputDirectory.set(rootProjectOf.rootProject.layout.buildDirectory.dir("reports/${task.project.name}"))

    // Either condition alone skips the task: no test sources at all, or any value set for
    // skipTests.
    task.onlyIf { !moduleTestSourceSet.allSource.isEmpty }
    task.onlyIf { !skipTests.isPresent }
  }
}
