/*
 * Applies the root-project Node plugin and the base plugin, then registers three node-group tasks
 * on this project: a Yarn install and two Delete tasks. The root plugin must be applied first
 * because it registers the Yarn global-install check task that the install task looks up by name,
 * and that lookup fails if no such task exists.
 */
package com.tridium.gradle.plugins.node

import com.tridium.gradle.plugins.node.task.YarnInstall
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.plugins.BasePlugin
import org.gradle.api.tasks.Delete
import org.gradle.kotlin.dsl.register

/**
 * A plugin that uses Node and core NPM packages for build routines on a project.
 */
class NodePlugin : Plugin<Project> {

  override fun apply(project: Project) {
    with(project.rootProject){
      apply { plugin(RootProjectNodePlugin::class.java) }
    }

    with(project){
      apply { plugin(BasePlugin::class.java) }

      tasks.register<YarnInstall>(NPM_LOCAL_INSTALL_TASK) {
        group = NODE_GROUP
        dependsOn(rootProject.tasks.named(GlobalNodeModules.YARN.checkInstalledTaskName))
      }

      // No delete targets are set here, unlike the node_modules clean task below.
      tasks.register<Delete>(CLEAN_LEGACY_JS_TASK) {
        group = NODE_GROUP
      }

      tasks.register<Delete>(CLEAN_NODE_MODULES_TASK) {
        group = NODE_GROUP
        delete(file("node_modules"))
      }
    }
  }

  companion object {
    const val NPM_LOCAL_INSTALL_TASK: String = "npmLocalInstall"
    const val CLEAN_LEGACY_JS_TASK: String = "cleanLegacyJs"
    const val CLEAN_NODE_MODULES_TASK: String = "cleanNodeModules"

    const val NODE_GROUP = "node"
  }
}
