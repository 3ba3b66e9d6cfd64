/*
 * Installs an npm module globally by appending "install -g <spec>" to the inherited command
 * arguments. The install directory comes from the 'npm_home' Gradle property when it is set, and
 * otherwise from the node directory under niagaraDevHome. The module's directory there drives the
 * up-to-date check.
 */
package com.tridium.gradle.plugins.node.task

import com.tridium.gradle.plugins.niagara.util.NiagaraPlatform
import javax.inject.Inject
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.file.ProjectLayout
import org.gradle.api.provider.Property
import org.gradle.api.provider.Provider
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Optional
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "doesn't make sense to cache")
abstract class NpmGlobalInstallTask @Inject constructor() : NpmExecTask() {

    @get:Input
    @get:Optional
    abstract val moduleName: Property<String>

    @get:Input
    @get:Optional
    abstract val moduleVersion: Property<String>

    @get:Internal
    val moduleSpec: Provider<String> = moduleName.map {
        if (moduleVersion.isPresent) it + moduleVersion.get() else it
    }

    @get:Input
    @get:Optional
    abstract val npmHome: Property<String>

    @get:Internal
    abstract val npmInstallDirectory: DirectoryProperty

    @get:Inject
    protected abstract val projectLayout: ProjectLayout

    @get:Internal
    abstract val moduleDir: DirectoryProperty

    init {
        npmHome.convention(providerFactory.gradleProperty("npm_home"))

        npmInstallDirectory.convention(
            npmHome
                .map { projectLayout.projectDirectory.dir("$it/${platform.getNodeDir()}") }
                .orElse(niagaraEnvironment.flatMap { it.niagaraDevHome.dir("node/${platform.getNodeDir()}") })
        )

        moduleDir.convention(npmInstallDirectory.dir(moduleName))
        // The task counts as up to date whenever the module directory exists, whatever version is
        // installed there.
        outputs.upToDateWhen { moduleDir.get().asFile.exists() }

        commandArgs.addAll("install", "-g")
        commandArgs.add(moduleSpec)
    }

    /**
     * Linux keeps global modules under lib/node_modules; other platforms keep them directly under
     * node_modules.
     */
    private fun NiagaraPlatform.getNodeDir() =
        if (isLinux) "lib/node_modules"
        else "node_modules"
}
