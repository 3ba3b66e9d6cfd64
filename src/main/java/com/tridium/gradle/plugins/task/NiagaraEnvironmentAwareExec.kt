package com.tridium.gradle.plugins.task

import com.tridium.gradle.plugins.niagara.NiagaraEnvironmentAwareTask
import com.tridium.gradle.plugins.niagara.util.NiagaraPlatform
import org.gradle.api.tasks.Internal
import org.gradle.work.DisableCachingByDefault

/**
 * Custom [Exec] task which is aware of the Niagara Gradle plugin
 *
 * The configured Niagara environment is added to the environment.
 *
 * The executable and arguments are altered depending on the currently active `NiagaraPlatform`.
 *
 * @see InterpreterExecTask
 */
@DisableCachingByDefault(because = "abstract super-class, not intended to be used directly")
abstract class NiagaraEnvironmentAwareExec : InterpreterExecTask(), NiagaraEnvironmentAwareTask {
        
    /**
     * The current [NiagaraPlatform].
     *
     * The default is [NiagaraPlatform.getCurrent].  Task implementations can
     * override this value to change the platform to something different.
     */
    @get:Internal
    protected var platform = NiagaraPlatform.getCurrent()
        set(value) {
            // Re-derive the interpreter on every assignment so the interpreter properties never
            // keep the previous platform's launcher.
            field = value
            configureInterpreterForPlatform()
        }

    /**
     * Override the environment by appending the configured Niagara environment
     */
    @Internal
    override fun getEnvironment(): MutableMap<String, Any> {
        // The Niagara values are layered over the inherited environment, so every read of
        // `environment` returns a fresh merged map.
        val niagaraEnvironment = niagaraEnvironment.get()
        val superEnvironment = super.getEnvironment()
        return niagaraEnvironment.addNiagaraEnvironment(superEnvironment).toMutableMap()
    }

    /**
     * Override the `exec` task itself to provide the new environment
     */
    override fun exec() {
        // Writes the merged map back before the base task runs, since execution reads the stored
        // environment rather than this getter.
        setEnvironment(environment)
        if (logger.isDebugEnabled) {
            logger.debug("Starting Exec task with environment: ")
            environment.map { it ->
                "${it.key}: ${it.value}"
            }.forEach { logger.debug(it) }
        }
        super.exec()
    }

    /**
     * Update the `interpreter` and `interpreterArgs` properties depending
     * on the current `platform`.
     */
    private fun configureInterpreterForPlatform() {
        if (platform.isWindows) {
            interpreter.set("cmd")
            interpreterArgs.set(listOf("/c"))
        } else if (platform.isLinux) {
            // The `--` marks the end of env's own options, so an executable name starting with a
            // dash is not read as one.
            interpreter.set("/usr/bin/env")
            interpreterArgs.set(listOf("--"))
        } else {
            // Unknown platform
            interpreter.set(null as String?)
            interpreterArgs.empty()
        }
    }

    /**
     * Initialize the `interpreter` and `interpreterArgs` properties based on the [platform]
     */
    init {
        // Runs after the platform initializer, so the default platform's launcher is set before
        // any subclass override.
        configureInterpreterForPlatform()
    }
}
