package com.tridium.gradle.plugins.natives

import org.gradle.api.file.DirectoryProperty

/**
 * The niagaraNative { } block of a project with native code.
 */
interface NiagaraNativeExtension {
  /**
   * Where javac writes the JNI headers of the project's native methods.
   */
  val jniHeaderDirectory: DirectoryProperty
}
