package com.tridium.gradle.plugins.doc

import org.gradle.api.Action
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.file.CopySpec
import org.gradle.api.file.Directory
import org.gradle.api.plugins.BasePlugin
import org.gradle.api.provider.Provider
import org.gradle.api.tasks.Copy
import org.gradle.api.tasks.InputDirectory
import org.gradle.api.tasks.OutputDirectory
import org.gradle.api.tasks.PathSensitive
import org.gradle.api.tasks.PathSensitivity
import org.gradle.process.CommandLineArgumentProvider

/**
 * What every documentation project has: the base lifecycle tasks.
 */
class BaseDocPlugin : Plugin<Project> {
  override fun apply(project: Project) {
    project.pluginManager.apply(BasePlugin::class.java)
  }
}

/**
 * Copies the module's help sources (src/doc) into the doc folder of the output directory.
 */
fun docCopyConfiguration(output: Provider<Directory>): Action<Copy> = Action {
  // Paths under src/doc are kept as they are, under doc/ in the output.
  from(project.layout.projectDirectory.dir("src/doc")) {
    into("doc")
  }
  // The output is a provider, read when the copy runs.
  into(output)
}

/**
 * The copied help files a module jar takes as they are: the HTML pages come from htmldoc.
 */
val docCopySpec: Action<CopySpec> = Action {
  // Everything else is copied, but the .html and .htm pages are left out.
  exclude("**/*.html", "**/*.htm")
}

/**
 * The search index goes beside the help files.
 */
val createIndexSpec: Action<CopySpec> = Action {
  into("doc")
}

/**
 * The arguments of the search index builder: the help directory and the index directory.
 */
class IndexArgumentProvider(
  @get:InputDirectory @get:PathSensitive(PathSensitivity.RELATIVE) val docDirectory: Provider<Directory>,
  @get:OutputDirectory val indexDirectory: Provider<Directory>,
) : CommandLineArgumentProvider {
  /**
   * Absolute paths, in this order: the help directory, then the index directory.
   */
  override fun asArguments(): Iterable<String> =
    listOf(docDirectory.get().asFile.absolutePath, indexDirectory.get().asFile.absolutePath)
}
