package com.tridium.gradle.plugins.node.task

import org.gradle.work.DisableCachingByDefault

/**
 * Installs a project's node modules with yarn.
 */
@DisableCachingByDefault(because = "doesn't make sense to cache")
abstract class YarnInstall : NpmExecTask() {
  init {
    // Set rather than given as a convention, so it replaces npm; "install" is added after any
    // other arguments.
    command.set("yarn")
    commandArgs.add("install")
  }
}
