/*
 * Checks that node.js can be launched by running it with --version and logging the version it
 * reports. A failure becomes a user-facing error that names both ways to fix it.
 */
package com.tridium.gradle.plugins.node.task

import java.io.ByteArrayOutputStream
import javax.inject.Inject
import org.gradle.api.DefaultTask
import org.gradle.api.InvalidUserDataException
import org.gradle.api.provider.Property
import org.gradle.api.provider.ProviderFactory
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.TaskAction
import org.gradle.process.ExecOperations
import org.gradle.work.DisableCachingByDefault

/**
 * Checks that node.js runs, from nodeHome when it is set, else from the PATH.
 */
@DisableCachingByDefault(because = "doesn't make sense to cache")
abstract class CheckNodeInstalled @Inject constructor(providerFactory: ProviderFactory) : DefaultTask(), IJavaScriptTask {
  @get:Input
  @get:Optional
  abstract val nodeHome: Property<String>

  @get:Inject
  protected abstract val execOperations: ExecOperations

  init {
    wireSkipJsConvention(providerFactory)
  }

  @TaskAction
  fun check() {
    // A blank nodeHome counts as unset, so "" falls back to plain "node" on the PATH, while
    // /opt/node gives /opt/node/bin/node.
    val node = nodeHome.orNull?.takeIf { it.isNotBlank() }?.let { "$it/bin/node" } ?: "node"
    val output = ByteArrayOutputStream()
    try {
      execOperations.exec {
        executable(node)
        args("--version")
        // The output is captured rather than streamed, so it can be trimmed and logged once.
        standardOutput = output
      }
    } catch (e: Exception) {
      // exec throws on a non-zero exit as well as on a failed launch, and both cases end here.
      throw InvalidUserDataException("Could not run '$node'. Put node on the PATH or set the Gradle property 'nodeHome'", e)
    }
    logger.lifecycle("node {}", output.toString().trim())
  }
}
