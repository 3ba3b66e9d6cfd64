/*
 * Once a plugin is applied, registers a per-module action on the project's IDEA model so the
 * module test sources are added to the generated IDE module.
 */
package com.tridium.gradle.plugins.module

import org.gradle.api.Action
import org.gradle.api.Project
import org.gradle.api.plugins.AppliedPlugin
import org.gradle.api.tasks.SourceSet
import org.gradle.kotlin.dsl.configure
import org.gradle.plugins.ide.idea.model.IdeaModel

/**
 * Configures the IDEA model to include the module test source set.
 */
internal class IdeaModuleConfigurer(private val project: Project, private val moduleTestSourceSet: SourceSet) : Action<AppliedPlugin> {
  override fun execute(appliedPlugin: AppliedPlugin) {
    project.configure<IdeaModel> {
      // The label is needed because inside this block `project` would resolve to the IDEA model's
      // own project, not the Gradle Project.
      module(IdeaModuleTestSourcesAction(this@IdeaModuleConfigurer.project, moduleTestSourceSet))
    }
  }
}
