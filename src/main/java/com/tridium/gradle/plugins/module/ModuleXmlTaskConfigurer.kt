/*
 * Makes the main module.xml writer run after the main source set's Java compilation and write to a
 * fixed file under the build directory.
 */
package com.tridium.gradle.plugins.module

import com.tridium.gradle.plugins.util.WriteModuleXml

import org.gradle.api.Action
import org.gradle.api.tasks.SourceSet

internal class ModuleXmlTaskConfigurer(private val mainSourceSet: SourceSet) : Action<WriteModuleXml> {
  override fun execute(writeModuleXml: WriteModuleXml) {
    with(writeModuleXml) {
      dependsOn(project.tasks.named(mainSourceSet.compileJavaTaskName))
      destinationFile.set(project.layout.buildDirectory.file("manifest/writeModuleXml/module.xml"))
    }
  }
}
