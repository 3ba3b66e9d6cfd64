/*
 * Registers tasks on the root project: one checks that Node is installed, and one check task is
 * added for each GlobalNodeModules entry, all in the node group. Each task's Node home defaults to
 * the NiagaraBuildConfiguration value, which must already be on the project or the() throws.
 * NodePlugin applies this plugin to the root and depends on the Yarn check task by its derived
 * name.
 */
package com.tridium.gradle.plugins.node

import com.tridium.gradle.plugins.niagara.extension.NiagaraBuildConfiguration
import com.tridium.gradle.plugins.node.NodePlugin.Companion.NODE_GROUP
import com.tridium.gradle.plugins.node.task.CheckNodeInstalled
import com.tridium.gradle.plugins.node.task.CheckNodePackageGloballyInstalled
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.kotlin.dsl.register
import org.gradle.kotlin.dsl.the

class RootProjectNodePlugin : Plugin<Project> {

  override fun apply(project: Project) {
    //Get the build configuration convention from the project.
    val buildConfiguration = project.the<NiagaraBuildConfiguration>()

    // Task to check that Node is installed
    project.tasks.register<CheckNodeInstalled>("checkNodeInstalled") {
      group = NODE_GROUP
      nodeHome.convention(buildConfiguration.nodeHome)
    }

    //Check that global npm modules are installed once, outside the project
    val rootProjectDirectory = project.layout.projectDirectory
    // The Gradle user home is wrapped in a DirectoryProperty so that it can act as a convention
    // for the tasks' directory properties.
    val gradleUserHome = project.objects.directoryProperty().fileValue(project.gradle.gradleUserHomeDir)

    for (globalNodeModule in GlobalNodeModules.values()) {
      project.tasks.register<CheckNodePackageGloballyInstalled>(globalNodeModule.checkInstalledTaskName) {
        group = NODE_GROUP
        description = "Check that npm module ${globalNodeModule.packageName} is installed globally"

        packageName.set(globalNodeModule.packageName)

        nodeHome.convention(buildConfiguration.nodeHome)

        // The this. prefix selects the task's property and not the local value that has the same
        // name.
        this.rootProjectDirectory.convention(rootProjectDirectory)
        this.gradleUserHome.convention(gradleUserHome)
      }
    }
  }
}
