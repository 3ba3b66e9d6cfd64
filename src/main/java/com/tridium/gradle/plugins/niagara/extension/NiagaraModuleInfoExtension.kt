/*
 * Finds and parses a project's niagara-module.xml in three steps that must run in order.
 * findModuleInfo locates the file, loadModuleInfo parses it, and validateAgainstModuleInfo checks
 * the directory name. Each later step does nothing when the earlier one found nothing.
 */
package com.tridium.gradle.plugins.niagara.extension

import com.tridium.gradle.plugins.templates.util.NiagaraModuleInfo
import java.io.File
import javax.baja.xml.XParser
import org.gradle.api.InvalidUserDataException
import org.gradle.api.Project

/**
 * The niagara-module.xml of the build's root directory, when the root is itself a module.
 */
abstract class NiagaraModuleInfoExtension {
  var moduleInfoFile: File? = null
    private set

  var moduleInfo: NiagaraModuleInfo? = null
    private set

  fun findModuleInfo(project: Project) {
    moduleInfoFile = project.file(MODULE_INFO_FILE).takeIf { it.isFile }
  }

  fun loadModuleInfo() {
    // Stays null when no file was found. Any parse failure is rethrown as InvalidUserDataException
    // naming the file.
    moduleInfo = moduleInfoFile?.let { file ->
      try {
        NiagaraModuleInfo.fromElement(XParser.make(file).parse())
      } catch (e: Exception) {
        throw InvalidUserDataException("Cannot read $file", e)
      }
    }
  }

  /**
   * The module's directory must be named after the module.
   */
  fun validateAgainstModuleInfo(project: Project) {
    val info = moduleInfo ?: return
    if (info.moduleName.isEmpty()) throw InvalidUserDataException("$moduleInfoFile names no module")
    // A mismatched directory name only logs a warning, whereas an empty module name fails the
    // build.
    if (project.projectDir.name != info.moduleName) {
      project.logger.warn("${info.moduleName}: Module should be located in ${info.moduleName}, not ${project.projectDir}")
    }
  }

  companion object {
    const val MODULE_INFO_FILE = "niagara-module.xml"
  }
}
