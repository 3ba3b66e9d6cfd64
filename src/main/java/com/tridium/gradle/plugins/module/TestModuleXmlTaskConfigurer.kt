/*
 * Does for the module test source set what the main writer does for main: it waits for that set's
 * Java compilation and writes to its own fixed module.xml under the build directory.
 */
package com.tridium.gradle.plugins.module

import com.tridium.gradle.plugins.util.WriteModuleXml

import org.gradle.api.Action
import org.gradle.api.tasks.SourceSet

internal class TestModuleXmlTaskConfigurer(private val moduleTestSourceSet: SourceSet) : Action<WriteModuleXml> {
  override fun execute(writeModuleXml: WriteModuleXml) {
    with(writeModuleXml) {
      dependsOn(project.tasks.named(moduleTestSourceSet.compileJavaTaskName))
      destinationFile.set(project.layout.buildDirectory.file("manifest/writeTestModuleXml/module.xml"))
    }
  }
}
