package com.tridium.gradle.plugins.environment

/**
 * The environment of the running build.
 */
open class DefaultSystemEnvironment : ISystemEnvironment {
  /**
   * Null when the variable is not set in the build's process.
   */
  override fun getenv(name: String): String? = System.getenv(name)
}
