/*
 * Resolves the bajadoc documentation artifacts of direct dependencies and merges their
 * bajadoc.index files with a BajadocIndex task. Once the niagara-doc plugin is applied, the docs
 * and the merged index are fed into its docCopy task.
 */
package com.tridium.gradle.plugins.doc

import com.tridium.gradle.plugins.doc.task.BajadocIndex
import com.tridium.gradle.util.createResolveConfiguration

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.attributes.Category
import org.gradle.api.attributes.Usage
import org.gradle.api.tasks.Copy
import org.gradle.kotlin.dsl.named
import org.gradle.kotlin.dsl.registering

class BajadocModulePlugin : Plugin<Project> {
    override fun apply(project: Project): Unit = with(project) {
        val (_, bajadocsPath) = configurations.createResolveConfiguration("bajadocs") {
            // Non-transitive, so only directly declared dependencies contribute docs.
            isTransitive = false
            attributes {
                attribute(Category.CATEGORY_ATTRIBUTE, objects.named("documentation"))
                attribute(Usage.USAGE_ATTRIBUTE, objects.named("bajadoc"))
            }
        }
        val generateBajadocIndex by tasks.registering(BajadocIndex::class) {
            bajadoc.from(bajadocsPath)
            filter { include("**/bajadoc.index") }

            destinationDirectory.set(layout.buildDirectory.dir("bajadocIndex"))
        }

        // docCopy is looked up only after this plugin has been applied.
        pluginManager.withPlugin("com.tridium.niagara-doc") {
            tasks.named<Copy>("docCopy") {
                from(bajadocsPath) {
                    into("doc")
                    // Per-module index files are left out, so the only index copied is the one
                    // made by generateBajadocIndex.
                    exclude("**/bajadoc.index")
                }
                from(generateBajadocIndex) {
                    into("doc")
                }
            }
        }
    }
}
