package com.tridium.gradle.plugins.niagara.convention

import com.tridium.gradle.plugins.niagara.extension.niagaraEnvironment
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.kotlin.dsl.repositories

/**
 * Adds configuration of the "niagaraHome" repositories to projects that apply the "com.tridium.niagara" plugin.
 *
 * This plugin is applied as a default convention for most projects; those projects will already support automatically
 * resolving .jars in the "niagaraHome/modules" directory.
 */
class NiagaraHomeRepositoriesPlugin: Plugin<Project> {

    override fun apply(project: Project): Unit = with(project) {
        pluginManager.withPlugin("com.tridium.niagara") {
            // Read only once the "com.tridium.niagara" plugin is present, since that plugin
            // supplies niagaraEnvironment; without it no repositories are added at all.
            val niagaraHome = niagaraEnvironment.niagaraHome
            repositories {
                // Add the default repository for core niagara modules
                flatDir {
                    name = "niagaraHomeModules"
                    // A flat directory matches files by name and version only, so the content
                    // filter is what keeps other groups from being satisfied by these files.
                    dir(niagaraHome.dir("modules"))
                    content {
                        // Only resolve the "Tridium" and ungrouped modules from this repository
                        this.includeGroup("Tridium")
                        // The empty group admits dependencies declared with no group, which is how
                        // plain .jar files in a flat directory are usually requested.
                        this.includeGroup("")
                    }
                }

                // Add a repository for the "bin/ext" directory
                flatDir {
                    name = "niagaraHomeBinExt"
                    dir(niagaraHome.dir("bin/ext"))
                    content {
                        // Only resolve the "Tridium" and ungrouped modules from this repository
                        this.includeGroup("Tridium")
                        this.includeGroup("")
                    }
                }
                flatDir {
                    name = "niagaraHomeLib"
                    dir(niagaraHome.dir("lib"))
                    // Specifically list which directory modules to search for in the niagaraHomeLib repository
                    content {
                        // Only this one module resolves from "lib"; any other .jar placed there
                        // stays invisible to dependency resolution until listed here.
                        this.includeModule("com.tridium", "niagara-baja-doclet")
                    }
                }
            }
        }
    }
}
