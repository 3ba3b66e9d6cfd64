package com.tridium.gradle.plugins.module

import org.gradle.api.JavaVersion
import org.gradle.api.Task
import org.gradle.api.Transformer
import org.gradle.api.provider.Provider
import org.gradle.api.specs.Spec
import org.gradle.api.tasks.bundling.Jar
import org.gradle.jvm.toolchain.JavaLanguageVersion

/**
 * The Java version modules are compiled for.
 */
val JAVA_VERSION: JavaVersion = JavaVersion.VERSION_17

/**
 * The manifest value marking a module jar whose packages may be split across its parts.
 */
const val NIAGARA_SPLIT_PACKAGE = "Niagara-Split-Package"

/**
 * The project name of the test module of a module part: "foo-rt" gives "foo-rt-test".
 */
fun moduleTestName(name: String) = "$name-test"

/**
 * The module name of a module's tests: "foo" gives "fooTest".
 */
fun moduleTestModuleName(moduleName: String) = "${moduleName}Test"

/**
 * Marks the jar's manifest with the given attribute, telling the runtime whether the jar may be
 * exploded on install.
 */
fun Jar.explodableModuleJar(attribute: String, explodable: Boolean) {
  // The value is written as "true" or "false".
  manifest.attributes(mapOf(attribute to explodable.toString()))
}

/**
 * A task predicate read from a provider when the task is about to run.
 */
class ProviderWrappingSpec(private val provider: Provider<Boolean>) : Spec<Task> {
  /**
   * Read at each check, so a change to the provider made later is seen. get() fails if the
   * provider has no value.
   */
  override fun isSatisfiedBy(task: Task): Boolean = provider.get()
}

/**
 * The language level slot-o-matic generates for: the toolchain's Java version number.
 */
object ToolchainLanguageLevelTransformer : Transformer<String, JavaLanguageVersion> {
  /**
   * Only the bare number is kept: version 17 gives "17".
   */
  override fun transform(version: JavaLanguageVersion): String = version.asInt().toString()
}
