package com.tridium.gradle.plugins.settings.java

import com.tridium.gradle.plugins.settings.java.util.CompilerWarningArgumentProvider

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.tasks.compile.JavaCompile

/**
 * Sets useful defaults for `JavaCompile` tasks, while also allowing for granular control of javac warning flags.
 *
 * Sets UTF-8 as the encoding for how files are read by the compiler.
 *
 * If the JavaCompile task being configured has a Java toolchain set for itself, that will determine which warning flags
 * are configured. This is really only useful when compiling against older Java versions. Newer Java versions will
 * probably work fine without specifying a toolchain.
 */
@Suppress("unused") // used by Gradle
class JavaCompilerWarningsPlugin : Plugin<Project> {

   override fun apply(project: Project) {
      // configureEach is lazy, so each JavaCompile task gets its own provider only when that task
      // is realized, and tasks added after this plugin is applied are covered too.
      project.tasks.withType(JavaCompile::class.java).configureEach {
         val compilerWarnings =
            project.objects.newInstance(CompilerWarningArgumentProvider::class.java).apply {
               // Only a convention, so a compiler set directly on the provider wins over the
               // task's own javaCompiler when picking version-gated flags.
               javaCompiler.convention(this@configureEach.javaCompiler)
            }

         // Allows for Gradle Kotlin DSL extension:
         //     tasks.compileJava { compilerWarnings { turnOnAllWarnings() } }
         extensions.add("compilerWarnings", compilerWarnings)

         // Arguments are computed at execution time through asArguments, so settings changed after
         // configuration still reach javac.
         options.compilerArgumentProviders.add(compilerWarnings)
         options.encoding = "UTF-8"
      }
   }
}
