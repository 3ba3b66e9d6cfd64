package com.tridium.gradle.plugins.niagara.task

import com.tridium.gradle.plugins.niagara.NiagaraEnvironmentAwareTask
import javax.inject.Inject
import org.gradle.api.DefaultTask
import org.gradle.api.file.ConfigurableFileCollection
import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Classpath
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.TaskAction
import org.gradle.process.CommandLineArgumentProvider
import org.gradle.process.ExecOperations
import org.gradle.work.DisableCachingByDefault

/**
 * Runs a program of the Niagara runtime (NRE) in the build's Niagara environment: the main class
 * followed by the arguments of the argument providers.
 */
@DisableCachingByDefault(because = "abstract super-class, not intended to be used directly")
abstract class NiagaraExecTask : DefaultTask(), NiagaraEnvironmentAwareTask {
  @get:Input
  @get:Optional
  abstract val nreMainClass: Property<String>

  @get:Internal
  abstract val nreArgumentProviders: ListProperty<CommandLineArgumentProvider>

  @get:Classpath
  abstract val modulesClasspath: ConfigurableFileCollection

  /**
   * Set when the tests are to be skipped (the skipTests Gradle property).
   */
  @get:Internal
  abstract val runCheckTestingEnabled: Property<String>

  @get:Inject
  protected abstract val execOperations: ExecOperations

  /**
   * The launcher of the Niagara runtime in the Niagara home.
   */
  @get:Internal
  open val executable: String
    get() = niagaraEnvironment.get().niagaraHome.file("bin/nre").get().asFile.absolutePath

  init {
    // The task is skipped whenever skipTests is present, whatever its value, so -PskipTests=false
    // still skips it.
    onlyIf("skipTests is not set") { !runCheckTestingEnabled.isPresent }
  }

  @TaskAction
  fun exec() {
    val niagara = niagaraEnvironment.get()
    execOperations.exec {
      // This is qualified because, inside exec, a bare executable would resolve to the spec's own
      // property. The getter throws when niagaraHome has no value.
      executable(this@NiagaraExecTask.executable)
      // An absent or empty main class adds no argument, and the providers' arguments then come
      // first.
      nreMainClass.orNull?.takeIf { it.isNotEmpty() }?.let { args(it) }
      // Providers are asked for their arguments at execution time, in list order.
      nreArgumentProviders.get().forEach { args(it.asArguments()) }
      // environment here is the spec's inherited process environment, and the Niagara variables
      // are added on top of it.
      environment(niagara.addNiagaraEnvironment(environment))
    }
  }
}
