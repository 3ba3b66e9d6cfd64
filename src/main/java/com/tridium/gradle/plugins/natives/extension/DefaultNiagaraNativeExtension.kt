/*
 * Backs the niagaraNative block and defaults the JNI header directory to generated/jni under the
 * build directory.
 */
package com.tridium.gradle.plugins.natives.extension

import com.tridium.gradle.plugins.natives.NiagaraNativeExtension
import javax.inject.Inject
import org.gradle.api.Project
import org.gradle.api.file.DirectoryProperty

abstract class DefaultNiagaraNativeExtension @Inject constructor(project: Project) : NiagaraNativeExtension {
  abstract override val jniHeaderDirectory: DirectoryProperty

  init {
    // A convention that follows the build directory lazily, so moving the build directory moves it
    // too, and an explicit value replaces it.
    jniHeaderDirectory.convention(project.layout.buildDirectory.dir("generated/jni"))
  }
}
