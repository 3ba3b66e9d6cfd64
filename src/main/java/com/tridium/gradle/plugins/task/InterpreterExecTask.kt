/*
 * Runs an external program, either directly as the command or through an interpreter that is given
 * the command as an argument. The overridden executable and args getters build the command line
 * from the four properties. mapExecutableAndArgs writes those values back through the setters
 * before exec or allArguments reads the base task's command line.
 */
package com.tridium.gradle.plugins.task

import org.gradle.api.InvalidUserDataException
import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.AbstractExecTask
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Optional
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "abstract super-class, not intended to be used directly")
abstract class InterpreterExecTask : AbstractExecTask<InterpreterExecTask>(
    InterpreterExecTask::class.java) {
    @get:Input @get:Optional
    abstract val interpreter: Property<String>
    @get:Input @get:Optional
    abstract val interpreterArgs: ListProperty<String>
    @get:Input  @get:Optional
    abstract val command: Property<String>
    @get:Input  @get:Optional
    abstract val commandArgs: ListProperty<String>

    /**
     * The interpreter wins when it is set. When neither an interpreter nor a command is set, the
     * task fails with InvalidUserDataException.
     */
    override fun getExecutable(): String = when {
        interpreter.isPresent -> interpreter.get()
        else -> command.orNull ?: throw InvalidUserDataException("Must specify a command")
    }

    /**
     * For interpreter "python", interpreterArgs ["-u"], command "run.py" and commandArgs ["a"],
     * this gives ["-u", "run.py", "a"]; with no interpreter it gives just ["a"].
     */
    override fun getArgs(): MutableList<String> = mutableListOf<String>().apply {
        if (interpreter.isPresent) {
            addAll(interpreterArgs.get())
            add(command.get())
        }
        addAll(commandArgs.get())
    }

    @get:Internal @Suppress("UNUSED")
    val allArguments: List<String>
        get() {
            mapExecutableAndArgs()
            // Drops index 0, which is the executable, and returns a view of the remaining
            // arguments.
            return subList(commandLine, 1)
        }

    override fun exec() {
        mapExecutableAndArgs()
        super.exec()
    }

    private fun mapExecutableAndArgs() {
        val executable = executable
        setExecutable(executable as Any)
        args = args
    }

    private fun <E> subList(list: List<E>, start: Int): List<E> = list.subList(start, list.size)
}
