/*
 * Declares a Gradle task that runs only when it has both source files and at least one command
 * argument. Sources are tracked by relative path, and two build-directory folders are declared as
 * outputs for up-to-date checks.
 */
package com.tridium.gradle.plugins.grunt.task

import org.gradle.api.file.ConfigurableFileCollection
import org.gradle.api.tasks.InputFiles
import org.gradle.api.tasks.OutputDirectories
import org.gradle.api.tasks.PathSensitive
import org.gradle.api.tasks.PathSensitivity
import org.gradle.api.tasks.SkipWhenEmpty
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "external tool that can't be cached effectively")
abstract class GruntBuildTask : GruntExecTask() {

    init {
        onlyIf {
            // An empty commandArgs skips the task and logs the usage hint at info level rather
            // than failing the build.
            commandArgs.get().isNotEmpty().also { hasTasks ->
                if (!hasTasks) logger.info(
                    "No grunt tasks specified: gruntBuild { tasks 'your', 'grunt', 'tasks', 'here' }")
            }
        }
    }

    /** Source files.  */
    @get:InputFiles
    @get:SkipWhenEmpty
    @get:PathSensitive(PathSensitivity.RELATIVE)
    @Suppress("unused")
    val src: ConfigurableFileCollection = objectFactory.fileCollection()

    /** Output directories.  */
    @get:OutputDirectories
    @Suppress("unused")
    val outputDirs: ConfigurableFileCollection =
        objectFactory.fileCollection().apply {
            // The defaults are the src and srcTest subdirectories of the build directory; a later
            // setFrom call replaces them rather than adding to them.
            setFrom(projectLayout.buildDirectory.dir("src"),
                    projectLayout.buildDirectory.dir("srcTest"))
        }
}
