/*
 * Gradle task that writes the configured yarn package description to package.json in the project
 * directory, replacing any existing file. The nested YarnPackage holds the content, and its
 * sorting flag follows the task's own sortWorkspaces input, which defaults to false.
 */
package com.tridium.gradle.plugins.node.task

import com.tridium.gradle.plugins.node.util.YarnPackage
import org.apache.commons.io.FileUtils
import org.gradle.api.Action
import org.gradle.api.DefaultTask
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Nested
import org.gradle.api.tasks.OutputFile
import org.gradle.api.tasks.TaskAction
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "doesn't make sense to cache")
internal abstract class WriteWorkspacePackageJson : DefaultTask() {

    init {
        outputFile.set(project.layout.projectDirectory.file("package.json"))
        // The nested property is bound to this task property's provider, so a value set on the
        // task later still reaches the nested package; that is why setting false afterwards still
        // works.
        packageJson.sortWorkspaces.set(sortWorkspaces)
        sortWorkspaces.set(false)
    }

    @get:OutputFile
    abstract val outputFile: RegularFileProperty

    @get:Nested
    abstract val packageJson: YarnPackage

    @get:Input
    abstract val sortWorkspaces: Property<Boolean>

    /**
     * Lets build scripts configure the nested package in a block; the action runs on the same
     * instance the task serializes.
     */
    fun packageJson(action: Action<in YarnPackage>) = action.execute(packageJson)

    @TaskAction
    fun writePackageJson() {
        val packageJsonFile = outputFile.asFile.get()
        if (packageJsonFile.exists()) {
            FileUtils.forceDelete(packageJsonFile)
        }

        // Kotlin's File.writer defaults to UTF-8.
        packageJsonFile.writer().use { writer ->
            packageJson.toJson(writer)
            writer.flush()
        }
    }
}
