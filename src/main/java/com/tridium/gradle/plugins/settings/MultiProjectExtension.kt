/*
 * Discovers subprojects by walking directories under the settings root, includes each one in the
 * build, and records the name, path and directory of each as ProjectData in projects. The root
 * project is added separately through addRootProject. projects is fixed on first read, so
 * discovery must finish before anything queries it.
 */
package com.tridium.gradle.plugins.settings

import java.io.File
import javax.inject.Inject
import org.gradle.api.initialization.ProjectDescriptor
import org.gradle.api.initialization.Settings
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.ListProperty
import org.gradle.kotlin.dsl.newInstance

abstract class MultiProjectExtension @Inject constructor(private val objectFactory: ObjectFactory) {
  val projects: ListProperty<ProjectData> = objectFactory
    .listProperty(ProjectData::class.java)
    .apply { finalizeValueOnRead() }

  abstract val excludedDirectories: ListProperty<String>

  fun applyConvention() {
    // Directories with these names are never entered, so nothing beneath them is discovered.
    excludedDirectories.convention(listOf(".hg", ".git", "build", "buildSrc", "src", "srcTest", "node_modules"))
  }

  fun addRootProject(rootProject: ProjectDescriptor) {
    objectFactory.newInstance<ProjectData>().apply {
      projectName.set(rootProject.name)
      projectPath.set(rootProject.path)
      projectDirectory.set(objectFactory.directoryProperty().fileValue(rootProject.projectDir))
    }
      .also(projects::add)
  }

  fun Settings.findProjects(root: String? = null, nested: Boolean = false) {
    // With no root the walk starts at rootDir and skips it, because it is the root project; a
    // given root is resolved against rootDir and counts itself if it has a build file.
    val rootFile = if (root != null) File(rootDir, root) else rootDir
    rootFile.findProjects(rootDir, root == null, nested).forEach { (name, path, projectDir, buildFileName) ->
      include(name)
      // Setting the build file name lets files like app.gradle.kts work in place of build.gradle.
      project(path).apply {
        this.buildFileName = buildFileName
        this.projectDir = projectDir
      }
    }
  }

  /**
   * Names each project by its path relative to rootDir instead of its directory name.
   */
  fun Settings.findNestedProjects(root: String? = null) {
    findProjects(root, true)
  }

  fun File.findProjects(
    searchRoot: File = this,
    skipRoot: Boolean = false,
    nested: Boolean = false
  ): Sequence<DiscoveredProject> {
    // The filter keeps only directories with a build file.
    return walkTopDown()
      .onEnter { it.name !in excludedDirectories.get() }
      .filter { (!skipRoot || it != this) && it.isGradleDirectory() }
      .map {
        // Nested projects are named after their path relative to the search root
        val projectName = if (nested) {
          // For example, a/b under the search root gives name a:b and path :a:b.
          it.relativeTo(searchRoot).path.replace(File.separator, ":")
        } else {
          // Same-named directories in different places yield the same project name.
          it.name
        }
        // getBuildFile cannot throw here, because the filter already found a build file.
        val project = DiscoveredProject(projectName, ":$projectName", it, it.getBuildFile())
        // The sequence is lazy, so nothing is recorded until a caller iterates it.
        objectFactory.newInstance<ProjectData>().apply {
          this.projectName.set(project.projectName)
          projectPath.set(project.projectPath)
          projectDirectory.set(objectFactory.directoryProperty().fileValue(project.projectDir))
        }
          .also(projects::add)
        project
      }
  }
}
