/*
 * For each IDEA module, adds the module test source set's Java directories as test sources. It
 * also adds that set's compile and runtime classpath configurations to the TEST scope.
 */
package com.tridium.gradle.plugins.module

import org.gradle.api.Action
import org.gradle.api.Project
import org.gradle.plugins.ide.idea.model.IdeaModule
import org.gradle.plugins.ide.idea.model.internal.GeneratedIdeaScope
import org.gradle.api.tasks.SourceSet

/**
 * Adds the module test source set directories and classpath configurations to the IDEA module.
 */
internal class IdeaModuleTestSourcesAction(private val project: Project, private val moduleTestSourceSet: SourceSet) : Action<IdeaModule> {
  override fun execute(module: IdeaModule) {
    module.testSources.from(moduleTestSourceSet.allJava.srcDirs)

    // If the TEST scope or its "plus" list is missing, the null checks skip both additions instead
    // of creating them.
    module.scopes[GeneratedIdeaScope.TEST.name]?.get("plus")?.also {
      it += project.configurations.getByName(moduleTestSourceSet.compileClasspathConfigurationName)
      it += project.configurations.getByName(moduleTestSourceSet.runtimeClasspathConfigurationName)
    }
  }
}
