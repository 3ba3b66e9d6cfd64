/*
 * Sets up a Java project to share native C++ headers through Gradle variants and to produce JNI
 * headers. It creates a resolvable-only nativeImplementation bucket. It then builds two kinds of
 * configurations, each in a general form and in a form for every Os value: consumable
 * nativeApiElements ones that publish include directories, and resolvable includePath ones. Both
 * carry the same usage, library-elements, artifact-type and OS attributes, so variants are matched
 * by OS. Once the java plugin is present, javac writes its JNI headers to the extension's
 * directory, and the jar packages them.
 */
package com.tridium.gradle.plugins.natives

import com.tridium.gradle.plugins.natives.extension.DefaultNiagaraNativeExtension
import com.tridium.gradle.plugins.niagara.extension.NiagaraProjectExtension
import com.tridium.tools.util.java.TextUtil
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.attributes.Attribute
import org.gradle.api.attributes.LibraryElements
import org.gradle.api.attributes.Usage
import org.gradle.api.plugins.JavaBasePlugin
import org.gradle.api.provider.Provider
import org.gradle.api.tasks.bundling.Jar
import org.gradle.api.tasks.compile.JavaCompile
import org.gradle.kotlin.dsl.apply
import org.gradle.kotlin.dsl.dependencies
import org.gradle.kotlin.dsl.get
import org.gradle.kotlin.dsl.invoke
import org.gradle.kotlin.dsl.named
import org.gradle.kotlin.dsl.the
import org.gradle.kotlin.dsl.withType
import org.gradle.language.cpp.plugins.CppBasePlugin

class NiagaraNativePlugin : Plugin<Project> {

  companion object {
    const val NATIVE_IMPLEMENTATION = "nativeImplementation"
    const val NATIVE_TASK_GROUP = "niagara native"

    val ARTIFACT_ATTRIBUTE: Attribute<String> = Attribute.of("artifactType", String::class.java)
    val OS_ATTRIBUTE: Attribute<String> = Attribute.of("niagara.native.os", String::class.java)
    val PLATFORM_ATTRIBUTE: Attribute<String> = Attribute.of("niagara.native.platform", String::class.java)
    val BINARY_TYPE_ATTRIBUTE: Attribute<String> = Attribute.of("niagara.native.binaryType", String::class.java)
  }

  override fun apply(project: Project): Unit = project.run {
    apply<JavaBasePlugin>()
    apply<CppBasePlugin>()
    rootProject.apply<NiagaraLocatorPlugin>()

    // the<> fails with an exception if no NiagaraProjectExtension is registered on this project
    // when apply runs.
    val niagaraProjectLayout = the<NiagaraProjectExtension>().niagaraProjectLayout
    // Stays a lazy provider, so the source directory is only read when the artifact paths are
    // actually resolved.
    val nativeSrcDir = niagaraProjectLayout.map { it.nativeSrcDir }

    // Both nativeApiElements and includePath configurations extend this one, so its dependencies
    // flow to every variant. It is also declared as a compileJava input.
    configurations.create(NATIVE_IMPLEMENTATION) {
      description = "Dependencies only used by the native dependency resolver."
      isVisible = false
      isTransitive = true
      isCanBeResolved = true
      isCanBeConsumed = false
    }

    // Dependencies of the native implementation configuration
    dependencies {
      NATIVE_IMPLEMENTATION("com.tridium:nativeVsCompile:1.1.0")
    }

    // Must be created before the withPlugin block below, whose task actions read
    // jniHeaderDirectory from it.
    val nativeExtension = extensions.create(
      NiagaraNativeExtension::class.java,
      "niagaraNative",
      DefaultNiagaraNativeExtension::class.java,
      project
    )

    createNativeApiElementsConfiguration(project, nativeSrcDir)
    createIncludePathConfiguration(project)

    // The general configurations get no name suffix and the OS attribute value "all". The per-OS
    // ones take a capitalized suffix of the Os name and carry that name as the attribute value.
    for (os in Os.values()) {
      createNativeApiElementsConfiguration(project, nativeSrcDir, os)
      createIncludePathConfiguration(project, os)
    }

    // The action is deferred until the java plugin is applied, or runs at once if it already is.
    pluginManager.withPlugin("java") {
      tasks {
        withType<GenerateNativeIncludeFileTask> {
          group = NATIVE_TASK_GROUP
          description = "Generates an include file which is used by the native C++ compiler include path."
        }

        named<JavaCompile>("compileJava") {
          // Makes every include-file generation task run before Java compilation.
          dependsOn(withType<GenerateNativeIncludeFileTask>())
          // Declaring these as inputs and outputs ties compileJava's up-to-date check to the
          // resolved native dependencies and the header directory.
          inputs.files(configurations[NATIVE_IMPLEMENTATION]).withPropertyName("nativeImplementation")
          outputs.files(nativeExtension.jniHeaderDirectory).withPropertyName("jniHeaderDirectory")

          // javac writes its generated JNI headers into the extension's directory.
          options.headerOutputDirectory.set(nativeExtension.jniHeaderDirectory)
        }

        named<Jar>("jar") {
          inputs.files(nativeExtension.jniHeaderDirectory).withPropertyName("jniHeaderDirectory")

          // Packages the generated JNI headers into the jar.
          from(nativeExtension.jniHeaderDirectory)
        }
      }
    }
  }

  private fun createNativeApiElementsConfiguration(
    project: Project,
    nativeSrcDir: Provider<String>,
    os: Os? = null,
  ) {
    project.configurations.create("nativeApiElements${os?.name?.let { TextUtil.capitalize(it) } ?: ""}") {
      isVisible = false
      isCanBeResolved = false
      isCanBeConsumed = true

      extendsFrom(project.configurations[NATIVE_IMPLEMENTATION])
      // These attributes must stay identical to the ones in createIncludePathConfiguration,
      // otherwise variant matching across projects fails.
      attributes {
        attribute(Usage.USAGE_ATTRIBUTE, project.objects.named(Usage.C_PLUS_PLUS_API))
        attribute(LibraryElements.LIBRARY_ELEMENTS_ATTRIBUTE, project.objects.named("headers-cplusplus"))
        attribute(ARTIFACT_ATTRIBUTE, "directory")
        attribute(OS_ATTRIBUTE, os?.name ?: "all")
      }

      outgoing {
        artifact(project.layout.projectDirectory.dir(nativeSrcDir.map {
          // For example, with nativeSrcDir "src/native" and an includeName of "x", this gives
          // "src/native/npsdk/include/x". When os is null, listOfNotNull drops the part, giving
          // "src/native/npsdk/include".
          listOfNotNull(it + "/npsdk/include", os?.includeName).joinToString("/")
        }))
        artifact(project.layout.projectDirectory.dir(nativeSrcDir.map {
          listOfNotNull(it + "/tridium/include", os?.includeName).joinToString("/")
        }))
      }
    }
  }

  private fun createIncludePathConfiguration(
    project: Project,
    os: Os? = null,
  ) {
    // Only resolvable: it pulls in the nativeApiElements variant whose attributes match, including
    // the same OS value.
    project.configurations.create("includePath${os?.name?.let { TextUtil.capitalize(it) } ?: ""}") {
      isVisible = false
      isCanBeResolved = true
      isCanBeConsumed = false

      extendsFrom(project.configurations[NATIVE_IMPLEMENTATION])
      attributes {
        attribute(Usage.USAGE_ATTRIBUTE, project.objects.named(Usage.C_PLUS_PLUS_API))
        attribute(LibraryElements.LIBRARY_ELEMENTS_ATTRIBUTE, project.objects.named("headers-cplusplus"))
        attribute(ARTIFACT_ATTRIBUTE, "directory")
        attribute(OS_ATTRIBUTE, os?.name ?: "all")
      }
    }
  }
}
