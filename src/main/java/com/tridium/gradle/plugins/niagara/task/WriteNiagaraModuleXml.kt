package com.tridium.gradle.plugins.niagara.task

import com.tridium.gradle.plugins.module.util.ModuleXml
import com.tridium.gradle.plugins.templates.util.NiagaraModuleInfo
import com.tridium.gradle.plugins.templates.util.toModuleRuntimeProfile
import java.io.File
import javax.baja.xml.XWriter
import javax.inject.Inject
import org.gradle.api.DefaultTask
import org.gradle.api.file.ProjectLayout
import org.gradle.api.tasks.TaskAction
import org.gradle.kotlin.dsl.the
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "doesn't make sense to cache")
abstract class WriteNiagaraModuleXml : DefaultTask() {
	@get:Inject
	protected abstract val projectLayout: ProjectLayout

	/**
		Writes each `niagara-module.xml` file for all Niagara module projects based on those projects' `ModuleXml` conventions.
	 */
	@TaskAction
	fun write() {
		val modulePaths = mutableMapOf<String, File>()
		val moduleInfo = mutableMapOf<String, NiagaraModuleInfo>()

		// Only subprojects with the module plugin contribute; several parts of one module share a
		// single entry keyed by module name.
		val moduleSubprojects = project.rootProject.subprojects.filter {
			it.pluginManager.hasPlugin("com.tridium.niagara-module")
		}
		for (moduleSubproject in moduleSubprojects) {
			val moduleManifest = moduleSubproject.the<ModuleXml>()
			val nmi = moduleInfo.computeIfAbsent(moduleManifest.moduleName.get()) {
				NiagaraModuleInfo().apply { moduleName = it }
			}

			// Determine the directory the module's niagara-module.xml is written to
			with(moduleSubproject.projectDir.parentFile) {
				when {
					// project isn't located in a directory named after the module, so its own directory is used
					name != nmi.moduleName -> {
						logger.warn("${nmi.moduleName}: Module should be located in ${nmi.moduleName}, not $this")
						modulePaths[nmi.moduleName] = moduleSubproject.projectDir
					}
					// inconsistent paths generated between different parts of a module
					modulePaths[nmi.moduleName]?.let { it != this } == true -> {
						logger.warn("${nmi.moduleName}: Inconsistent module path: ${modulePaths.getValue(nmi.moduleName)}, $this}")
						modulePaths[nmi.moduleName] = this
					}
					else -> {
						modulePaths[nmi.moduleName] = this
					}
				}
			}

			// Ensure all parts of the module share the same preferred symbol.
			with(moduleManifest.preferredSymbol.get()) {
				@Suppress("DEPRECATION")
				when (nmi.preferredSymbol) {
					// The first part sets the symbol; later parts must match, otherwise the first
					// value is kept and a warning is logged.
					null, this -> nmi.preferredSymbol = this
					else -> logger.warn("${nmi.moduleName}: Inconsistent preferred symbol: $this, ${nmi.preferredSymbol}")
				}
			}

			with(moduleManifest.runtimeProfile.get()) {
				nmi.addRuntimeProfiles(toModuleRuntimeProfile())
				with("${nmi.moduleName}-${this}") {
					// Parts are expected to be named "<module>-<profile>"; any other name is
					// recorded as an override for that profile.
					if (moduleSubproject.name != this) {
						logger.warn("${nmi.moduleName}: Incorrect project name: ${moduleSubproject.name}, $this")
						nmi.addModulePartNameOverride(toModuleRuntimeProfile(), moduleSubproject.name)
					}
				}
			}
		}

		// One file is written per module, not per part, from the merged info gathered above.
		for ((moduleName, modulePath) in modulePaths) {
			XWriter(File(modulePath, "niagara-module.xml")).use { xw ->
				with(xw) {
					prolog()
					moduleInfo.getValue(moduleName).toElement().write(xw)
					flush()
				}
			}
		}
	}
}
