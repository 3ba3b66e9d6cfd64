/*
 * Sets up the root project as a Yarn workspace. It applies NodePlugin there, adds a task that
 * writes the workspace package.json, and makes the root Yarn install depend on that task. Any
 * subproject under the root directory that applies NodePlugin gets its own install ordered after
 * both root tasks.
 */
package com.tridium.gradle.plugins.node

import com.tridium.gradle.plugins.node.task.WriteWorkspacePackageJson
import com.tridium.gradle.plugins.node.task.YarnInstall
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.kotlin.dsl.existing
import org.gradle.kotlin.dsl.getValue
import org.gradle.kotlin.dsl.provideDelegate
import org.gradle.kotlin.dsl.registering
import java.nio.file.Path

class YarnWorkspacePlugin : Plugin<Project> {

  override fun apply(project: Project) {
    if (project != project.rootProject) throw IllegalStateException("This plugin must only be applied to the root project of a multi-project build")

    project.apply { plugin(NodePlugin::class.java) }

    val writeWorkspacePackageJson by project.tasks.registering(WriteWorkspacePackageJson::class) {
      group = NodePlugin.NODE_GROUP
    }

    val rootDirectory = project.projectDirectoryAsPath

    // existing resolves the npmLocalInstall task that NodePlugin registered just above, so
    // NodePlugin has to be applied before this lookup.
    val npmLocalInstall by project.tasks.existing(YarnInstall::class)

    npmLocalInstall.configure {
      dependsOn(writeWorkspacePackageJson)
    }

    project.subprojects {
      // Only subprojects inside the workspace root take part in the workspace install
      if (projectDirectoryAsPath.startsWith(rootDirectory)) {
        // withType also reacts to NodePlugin when it is applied later, so the order in which a
        // subproject applies its plugins does not matter.
        plugins.withType(NodePlugin::class.java) {
          tasks.named(NodePlugin.NPM_LOCAL_INSTALL_TASK) {
            dependsOn(writeWorkspacePackageJson, npmLocalInstall)
          }
        }
      }
    }
  }

  /**
   * Path.startsWith compares whole name elements, so a sibling directory such as /ws2 does not
   * count as inside /ws.
   */
  val Project.projectDirectoryAsPath: Path
    get() {
      return with(layout){
        projectDirectory
      }.asFile.toPath()
    }
}
