/*
 * For each JavaCompile task, treats the task as extension-aware and adjusts two extensions it
 * already carries: the module manifest settings and the limit-modules argument provider.
 */
package com.tridium.gradle.plugins.module

import com.tridium.gradle.plugins.java.util.LimitModulesArgumentProvider
import com.tridium.gradle.plugins.module.util.ModuleXml

import org.gradle.api.Project
import org.gradle.api.plugins.ExtensionAware
import org.gradle.api.tasks.compile.JavaCompile
import org.gradle.kotlin.dsl.configure

/**
 * Configures the extensions of the JavaCompile task
 */
internal class JavaCompileConfigurer(private val project: Project, private val manifestExtension: ModuleXml) : (JavaCompile) -> Unit {
  /**
   * The cast assumes the task is extension-aware, and configure fails if either extension is not
   * registered on it.
   */
  override fun invoke(javaCompile: JavaCompile) = with(javaCompile as ExtensionAware) {
    extensions.configure<ModuleXml> {
      configureManifest(project, manifestExtension)
    }

    extensions.configure<LimitModulesArgumentProvider> {
      // Because this is only a convention, limit-modules stays off unless a build sets enabled
      // itself.
      enabled.convention(false)
    }
  }
}
