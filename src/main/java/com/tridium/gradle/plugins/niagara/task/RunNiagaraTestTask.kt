/*
 * Runs the Niagara `bin/test` executable as a Gradle exec task, taking test selection, group
 * filters, verbosity and an output directory as task inputs or command-line options. By default,
 * `target` is built lazily from `module` and `type`, and it also becomes the convention for
 * `nreMainClass`. The inner `TestArgumentProvider`, registered at construction, turns the other
 * properties into the `-name:value` arguments passed to the test run.
 */
package com.tridium.gradle.plugins.niagara.task

import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.OutputDirectory
import org.gradle.api.tasks.options.Option
import org.gradle.process.CommandLineArgumentProvider
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "test task")
abstract class RunNiagaraTestTask : NiagaraExecTask() {

	@get:Input
	@get:Optional
	@get:Option(option = "groups", description = "list of groups to use")
	abstract val groups: ListProperty<String>

	@get:Input
	@get:Optional
	@get:Option(option = "excludeGroups", description = "list of groups to exclude")
	abstract val excludeGroups: ListProperty<String>

	@get:Input
	@get:Optional
	@get:Option(option = "verbosity", description = "testNG verbosity level (1-10)")
	abstract val verbosity: Property<String>

	@get:Input
	@get:Optional
	@get:Option(option = "target", description = "test target (all, module, module:test, module:test.method)")
	abstract val target: Property<String>

	@get:Input
	@get:Optional
	abstract val targets: ListProperty<String>

	@get:Internal("represented as part of target")
	@get:Option(option = "module", description = "module target")
	abstract val module: Property<String>

	@get:Internal("represented as part of target")
	@get:Option(option = "type", description = "class or class.method target")
	abstract val type: Property<String>

	@get:OutputDirectory
	abstract val outputDirectory: DirectoryProperty

	init {
		target.convention(
			project.provider {
				// Module "m" with type "T.m2" gives "m:T.m2", either one alone gives just that
				// value, and neither gives "" rather than null, so `target` is then present but
				// empty.
				listOfNotNull(module.orNull, type.orNull).joinToString(":")
			}
		)
		// Passing the provider rather than its value keeps `nreMainClass` tracking later changes
		// to `target`, `module` or `type`.
		nreMainClass.convention(target)
		nreArgumentProviders.add(TestArgumentProvider())
	}

	/**
	 * The path is resolved each time the getter is read, from the configured environment's Niagara
	 * home.
	 */
	final override val executable: String
		get() = niagaraEnvironment.get().niagaraHome.file("bin/test").get().asFile.absolutePath

	internal fun createArgumentProvider() = TestArgumentProvider()

	inner class TestArgumentProvider: CommandLineArgumentProvider {
		override fun asArguments(): Iterable<String> {
			return buildList {
				// The `targets` list is used only when `target` is null or empty, which by default
				// means neither `module` nor `type` was set.
				if (target.orNull.isNullOrEmpty() && targets.get().isNotEmpty()) {
					addAll(targets.get())
				}

				if (groups.isPresent && groups.get().isNotEmpty()) {
					// For example, ["fast", "db"] becomes "-groups:fast,db"; an empty list adds no
					// argument.
					add("-groups:" + groups.get().joinToString(","))
				}

				if (excludeGroups.isPresent && excludeGroups.get().isNotEmpty()) {
					add("-excludegroups:" + excludeGroups.get().joinToString(","))
				}

				if (outputDirectory.isPresent) {
					add("-output:" + outputDirectory.get().asFile.absolutePath)
				}

				if (verbosity.isPresent) {
					// The verbosity string is passed through as given, with no check against the
					// 1–10 range.
					add("-v:${verbosity.get()}")
				}
			}
		}
	}
}
