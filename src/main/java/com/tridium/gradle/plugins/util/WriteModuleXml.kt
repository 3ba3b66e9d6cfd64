/*
 * Serializes the injected ModuleXml into destinationFile. The model is a nested input, so a
 * changed model makes the task run again.
 */
package com.tridium.gradle.plugins.util

import com.tridium.gradle.plugins.module.util.ModuleXml
import javax.baja.xml.XWriter
import javax.inject.Inject
import org.gradle.api.DefaultTask
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.tasks.Nested
import org.gradle.api.tasks.OutputFile
import org.gradle.api.tasks.TaskAction

/**
 * Writes a module part's manifest to a file.
 */
abstract class WriteModuleXml @Inject constructor(@get:Nested val moduleXml: ModuleXml) : DefaultTask() {
  @get:OutputFile
  abstract val destinationFile: RegularFileProperty

  @TaskAction
  fun write() {
    val file = destinationFile.get().asFile
    // The output's parent directory may not exist yet in a clean build directory.
    file.parentFile.mkdirs()
    XWriter(file).use { xw ->
      xw.prolog()
      moduleXml.toElement().write(xw)
      xw.flush()
    }
  }
}
