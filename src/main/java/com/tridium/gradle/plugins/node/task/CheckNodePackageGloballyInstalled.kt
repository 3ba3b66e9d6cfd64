/*
 * Checks that an npm package is installed globally, and fails the build with
 * NodePackageNotFoundException when it is not. All paths are lazy conventions derived from
 * platform, nodeHome and packageName, so setting nodeHome moves installPath, packageDirectory,
 * nodeExecutablePath and npmExecutable together. The task action picks one of two checks. The
 * quick check only tests that the package directory exists. The full check runs `npm list -g` and
 * inspects its JSON output. The skipjs convention wired in init can skip the whole task.
 */
package com.tridium.gradle.plugins.node.task

import com.tridium.gradle.plugins.niagara.extension.getPathKey
import com.tridium.gradle.plugins.niagara.util.NiagaraPlatform
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject
import org.gradle.api.Action
import org.gradle.api.DefaultTask
import org.gradle.api.InvalidUserDataException
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.file.ProjectLayout
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.Property
import org.gradle.api.provider.ProviderFactory
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Nested
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.TaskAction
import org.gradle.process.ExecOperations
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "doesn't make sense to cache")
abstract class CheckNodePackageGloballyInstalled @Inject constructor(
    objectFactory: ObjectFactory,
    projectLayout: ProjectLayout,
    providerFactory: ProviderFactory
) : DefaultTask(), IJavaScriptTask {

    @get:Nested
    val platform: Property<NiagaraPlatform> = objectFactory.property(NiagaraPlatform::class.java)
        .convention(NiagaraPlatform.getCurrent())

    @get:Input
    @get:Optional
    val nodeHome = objectFactory.property(String::class.java)

    @get:Input
    val quickCheck: Property<Boolean> = objectFactory.property(Boolean::class.java)
        .convention(false)

    @get:Input
    val packageName = objectFactory.property(String::class.java)

    @get:Internal
    val installPath: DirectoryProperty = objectFactory.directoryProperty()
        .convention(platform.zip(nodeHome) { pfm, hm ->
            hm.ifBlank { "" }.let {
                // Because zip needs both values, this convention is absent when nodeHome is unset.
                // A blank nodeHome becomes "", which turns the path into "/lib/node_modules" on
                // Linux and "/node_modules" elsewhere.
                projectLayout.projectDirectory.dir(if (pfm.isLinux) "$it/lib/node_modules" else "$it/node_modules")
            }
        })

    @get:Internal
    val packageDirectory: DirectoryProperty = objectFactory.directoryProperty()
        .convention(installPath.zip(packageName) { base, packageName ->
            packageName.split('/').fold(base) { dir, seg -> dir.dir(seg) }
        })

    /**
     * On Windows, the npm script is expected directly in nodeHome; on other platforms it is
     * expected under nodeHome/bin.
     */
    @get:Internal("Represented as part of nodeExecutable")
    val nodeExecutablePath: DirectoryProperty = objectFactory.directoryProperty()
        .convention(platform.zip(nodeHome) { pfm, hm ->
            hm.ifBlank { "" }.let { projectLayout.projectDirectory.dir(if (pfm.isWindows) it else "$it/bin") }
        })

    @get:Internal("Represented as part of nodeExecutable")
    val npmExecutableName: Property<String> = objectFactory.property(String::class.java)
        .convention(platform.map { pfm -> if (pfm.isWindows) "npm.cmd" else "npm" })

    /**
     * This is absent whenever nodeHome is unset, and findPackage then falls back to "npm" resolved
     * from PATH.
     */
    @get:Internal
    val npmExecutable: RegularFileProperty = objectFactory.fileProperty()
        .convention(nodeExecutablePath.zip(npmExecutableName) { exePath, exeName ->
            exePath.file(exeName)
        })

    @get:Internal
    abstract val rootProjectDirectory: DirectoryProperty

    @get:Internal
    abstract val gradleUserHome: DirectoryProperty

    @get:Inject
    protected abstract val execOperations: ExecOperations

    init {
        // This sets skipjs from the 'skipjs' Gradle property and registers an onlyIf, so the
        // action below never runs while JavaScript is disabled.
        wireSkipJsConvention(providerFactory)
    }

    @TaskAction
    fun check() {
        if (quickCheck.getOrElse(false)) {
            // The quick check requires nodeHome, because packageDirectory has no value without it
            // and get() would fail.
            if (!nodeHome.isPresent) {
                throw InvalidUserDataException("nodeHome must be specified for a quick check")
            }
            if (!packageDirectory.get().asFile.exists()) {
                throw NodePackageNotFoundException(packageName.get())
            }
        } else if (!findPackage()) {
            throw NodePackageNotFoundException(packageName.get())
        }
    }

    /**
     * Runs `npm list -g <package> --json true` and returns true only when npm exits with 0 and
     * prints something other than an empty JSON object.
     */
    private fun findPackage(): Boolean {
        val outputBuffer = ByteArrayOutputStream()

        // Fall back to "npm" on the PATH when no npm executable is configured
        val npm = npmExecutable.map { it.asFile.absolutePath }.getOrElse("npm")

        val result = try {
            execOperations.exec(
                Action {
                    // Prepends the node install directory to PATH so the npm script can find node.
                    // listOfNotNull drops a missing directory or a missing PATH entry before
                    // joining with the platform separator.
                    environment.also { environment ->
                        environment[getPathKey(environment)] = listOfNotNull(
                            nodeExecutablePath.orNull?.asFile?.absolutePath,
                            environment[getPathKey(environment)]
                        ).joinToString(platform.get().pathSeparator)
                    }
                    executable(npm)
                    args("list", "-g", packageName.get(), "--json", "true")
                    standardOutput = outputBuffer
                    // A non-zero exit does not throw here; it is turned into false at the result
                    // check below.
                    isIgnoreExitValue = true
                }
            )
        } catch (e: Exception) {
            // This branch is reached only when the process cannot be started. The message names
            // the exact gradle.properties locations when gradleUserHome or rootProjectDirectory
            // are set, and generic locations otherwise.
            val userProperties = gradleUserHome.file("gradle.properties")
                .map { ", located at ${it.asFile.absolutePath}" }
                .getOrElse(", typically located at ${System.getProperty("user.home")}${File.separator}.gradle${File.separator}gradle.properties")
            val projectProperties = rootProjectDirectory.file("gradle.properties")
                .map { ", located at ${it.asFile.absolutePath}" }
                .getOrElse(", located in the root of your current Gradle project")
            // This yields "/absolute/path/to/node/install" on Unix-like systems and
            // "\absolute\path\to\node\install" on Windows.
            val nodeAbsolutePathMessage = listOf("absolute", "path", "to", "node", "install").joinToString(separator = File.separator, prefix = File.separator)
            throw InvalidUserDataException("""
                |Could not start 'npm'. Ensure 'node' and 'npm' are available on your PATH, or set the Gradle property 'nodeHome' to the absolute path of a valid installation of node.js
                |
                |You can set the 'nodeHome' property:
                |  - In your global gradle.properties file$userProperties
                |  - In the project-specific gradle.properties file$projectProperties
                |  - By passing "-PnodeHome=$nodeAbsolutePathMessage" when invoking Gradle
              """.trimMargin(), e)
        }

        return if (result.exitValue == 0) {
            val outputStr = outputBuffer.toString()
            // Output beginning with "{}" is treated as "not found", even though the exit value was
            // 0.
            !outputStr.startsWith("{}")
        } else {
            false
        }
    }
}
