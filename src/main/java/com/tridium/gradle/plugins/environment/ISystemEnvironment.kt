package com.tridium.gradle.plugins.environment

/**
 * The process environment, behind an interface so a build can stand another in for it.
 */
interface ISystemEnvironment {
  /**
   * Null, not an empty string, stands for an unset variable.
   */
  fun getenv(name: String): String?
}
