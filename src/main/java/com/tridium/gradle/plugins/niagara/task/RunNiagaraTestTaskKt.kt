/*
 * Registers a Zip task that archives a test task's output directory into `build/reports/zip`; a
 * task named "niagaraTest" yields "zipNiagaraTest", which writes "niagaraTest.zip" because the
 * version part is left empty.
 */
@file:JvmName("RunNiagaraTestTaskKt")

package com.tridium.gradle.plugins.niagara.task

import com.tridium.tools.util.java.TextUtil
import org.gradle.api.Project
import org.gradle.api.tasks.TaskProvider
import org.gradle.api.tasks.bundling.Zip

fun Project.registerZipNiagaraTestResultsTaskFor(runNiagaraTestTask: TaskProvider<RunNiagaraTestTask>): TaskProvider<Zip> {
	return tasks.register("zip${TextUtil.capitalize(runNiagaraTestTask.name)}", Zip::class.java) {
		archiveBaseName.set(runNiagaraTestTask.name)
		archiveVersion.set("")
		destinationDirectory.set(project.layout.buildDirectory.dir("reports/zip"))

		from(runNiagaraTestTask.map { it.outputDirectory })
	}
}
