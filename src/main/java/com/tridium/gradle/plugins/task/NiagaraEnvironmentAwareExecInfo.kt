/*
 * Looks up the task named by the `--task` option and prints its environment and full command line
 * to standard output. The lookup is resolved through the project's task container at execution
 * time, and only a `NiagaraEnvironmentAwareExec` is accepted. The environment is printed as one
 * `key=value` entry per line, followed by the executable and every argument joined with single
 * spaces.
 */
package com.tridium.gradle.plugins.task

import org.gradle.api.DefaultTask
import org.gradle.api.InvalidUserDataException
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.TaskAction
import org.gradle.api.tasks.options.Option
import org.gradle.work.DisableCachingByDefault

/**
 * Simple task to dump useful information from an [NiagaraEnvironmentAwareExec] task
 */
@DisableCachingByDefault(because = "doesn't make sense to cache")
abstract class NiagaraEnvironmentAwareExecInfo : DefaultTask() {

    /**
     * Specify which task to get the info for
     */
    @get:Option(option = "task", description = "Task to get info for")
    @get:Input
    abstract val taskPath: Property<String>

    /**
     * Dump the information to STDOUT
     */
    @TaskAction
    fun dumpInfo() {
        val t = project.run {
            tasks.named(taskPath.get()).get()
        }
        // A plain Gradle `Exec` task also fails this check, even though the message mentions Exec.
        if (t !is NiagaraEnvironmentAwareExec) {
            throw InvalidUserDataException("Task ${t.path} is not an Exec task!")
        }
        println(t.mapEnvironment())
        println(t.mapFullCommandLine())
    }

    fun NiagaraEnvironmentAwareExec.mapFullCommandLine(): String {
        val fullCommand = mutableListOf<Any?>()
        fullCommand.add(executable)
        fullCommand.addAll(allArguments)
        return fullCommand.joinToString(separator = " ")
    }

    fun NiagaraEnvironmentAwareExec.mapEnvironment(): String {
        // This reads the overridden `getEnvironment`, so the configured Niagara environment is
        // part of the printed output.
        return environment.map { (k, v) ->
            "$k=$v"
        }.joinToString(separator = System.lineSeparator())
    }
}
