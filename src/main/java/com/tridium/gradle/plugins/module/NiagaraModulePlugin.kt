/*
 * Turns a Java project into a Niagara module build. It sets up the root environment and project
 * plugins, adds a moduleTest source set that is published as its own feature variant, and creates
 * dependency bucket configurations. It then wires manifest extensions, jar, javadoc, Slotomatic
 * and test tasks. Manifest data flows from the ModuleXml extensions into WriteModuleXml tasks,
 * whose module.xml files are packed into the module jars and exposed through consumable
 * configurations. The steps in apply run in a fixed order because later steps look up the
 * moduleTest source set and the manifest extensions that earlier steps create.
 */
package com.tridium.gradle.plugins.module

import com.tridium.gradle.plugins.module.extension.LegacyNiagaraModuleExtension
import com.tridium.gradle.plugins.module.task.MigrateSlotomaticTask
import com.tridium.gradle.plugins.module.task.Slotomatic
import com.tridium.gradle.plugins.module.task.SlotomaticTask
import com.tridium.gradle.plugins.module.util.ModuleXml
import com.tridium.gradle.plugins.niagara.NiagaraProjectLayout
import com.tridium.gradle.plugins.niagara.extension.NiagaraBuildConfiguration
import com.tridium.gradle.plugins.niagara.extension.NiagaraEnvironment
import com.tridium.gradle.plugins.niagara.extension.NiagaraProjectExtension
import com.tridium.gradle.plugins.niagara.task.RunNiagaraTestTask
import com.tridium.gradle.plugins.util.WriteModuleXml
import com.tridium.gradle.util.clearValue
import com.tridium.gradle.util.createProducerConfiguration

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable

import javax.inject.Inject

import org.gradle.api.Action
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.artifacts.Configuration
import org.gradle.api.artifacts.ConfigurationContainer
import org.gradle.api.attributes.AttributeContainer
import org.gradle.api.attributes.LibraryElements
import org.gradle.api.attributes.Usage
import org.gradle.api.file.ArchiveOperations
import org.gradle.api.logging.Logger
import org.gradle.api.logging.Logging
import org.gradle.api.model.ObjectFactory
import org.gradle.api.plugins.JavaPluginExtension
import org.gradle.api.tasks.Delete
import org.gradle.api.tasks.SourceSet
import org.gradle.api.tasks.SourceSetContainer
import org.gradle.api.tasks.TaskProvider
import org.gradle.api.tasks.bundling.Jar
import org.gradle.api.tasks.bundling.ZipEntryCompression
import org.gradle.api.tasks.compile.JavaCompile
import org.gradle.api.tasks.javadoc.Javadoc
import org.gradle.kotlin.dsl.apply
import org.gradle.kotlin.dsl.configure
import org.gradle.kotlin.dsl.get
import org.gradle.kotlin.dsl.getByType
import org.gradle.kotlin.dsl.getValue
import org.gradle.kotlin.dsl.named
import org.gradle.kotlin.dsl.provideDelegate
import org.gradle.kotlin.dsl.register
import org.gradle.kotlin.dsl.registering
import org.gradle.kotlin.dsl.the
import org.gradle.kotlin.dsl.withType
import org.gradle.plugins.ide.idea.model.IdeaModel

open class NiagaraModulePlugin
@Inject constructor() : Plugin<Project> {

  // The moduleTest source set is created before the variant, configurations, tasks and IDE
  // settings that reference it, and the steps that depend on the layout setting are deferred until
  // evaluation ends.
  override fun apply(project: Project) {
    project.rootProject.apply<NiagaraEnvironmentSetup>()
    project.apply<NiagaraProjectSetup>()

    // The main source set must already exist here, so this lookup comes after the setup plugins
    // are applied.
    val main = project.the<SourceSetContainer>()[SourceSet.MAIN_SOURCE_SET_NAME]

    configureJavaConvention(project)

    val moduleTest = createNiagaraModuleTestSourceSet(project)
    registerModuleTestVariant(project, moduleTest)
    configureConfigurations(project, main, moduleTest)
    registerModuleTasks(project, main, moduleTest)
    registerJavadocTasks(project)
    registerSlotomaticTasks(project)
    registerNiagaraTestTasks(project, moduleTest)
    configureCleanTask(project)
    configureJavaCompileTasks(project)
    configureIdeaPlugin(project, moduleTest)

    // Deferred because niagaraProjectLayout is read with get(), and the build script must have had
    // its chance to set it first.
    project.afterEvaluate {
      maybeConfigureLegacySourceSets(this)
    }
  }

  private fun configureJavaConvention(project: Project) {
    project.configure<JavaPluginExtension> {
      sourceCompatibility = JAVA_VERSION
      targetCompatibility = JAVA_VERSION
    }
  }

  // Source sets that already exist are not recreated. Because apply always creates moduleTest
  // first, the build/sync/test directories are only added if that set is missing, while main
  // always gains the build/sync directories in addition to its own.
  internal fun Project.configureLegacySourceSets() {
    configure<SourceSetContainer> {
      if (findByName("doc") == null) {
        create("doc") {
          java.srcDir("build/sync/doc")
        }
      }

      with(get(SourceSet.MAIN_SOURCE_SET_NAME)) {
        java.srcDir("build/sync/src")
        resources.srcDir("build/sync/resources")
      }

      if (findByName(NIAGARA_MODULE_TEST_SOURCE_SET_NAME) == null) {
        create(NIAGARA_MODULE_TEST_SOURCE_SET_NAME) {
          java.srcDir("build/sync/test/src")
          resources.srcDir("build/sync/test/resources")
        }
      }
    }
  }

  // Container create fails if the name is already taken, so this must run only once per project.
  private fun createNiagaraModuleTestSourceSet(project: Project): SourceSet {
    return project.the<SourceSetContainer>().create(NIAGARA_MODULE_TEST_SOURCE_SET_NAME)
  }

  // Publishes moduleTest as a separate variant with its own javadoc jar. For a project named foo
  // at version 1.0, the capability is niagara:foo-test:1.0.
  private fun registerModuleTestVariant(project: Project, moduleTest: SourceSet) {
    project.configure<JavaPluginExtension> {
      registerFeature(moduleTest.name, Action {
        usingSourceSet(moduleTest)
        capability(NIAGARA_GROUP, "${project.name}-test", project.version.toString())
        withJavadocJar()
      })
    }
  }

  // The uberjar and testUberjar buckets each get a resolvable "Classpath" twin, while nre and
  // testNre have none. main api extends uberjar and nre, and moduleTest implementation extends
  // testUberjar and testNre.
  private fun configureConfigurations(project: Project, main: SourceSet, moduleTest: SourceSet) {
    val configurations = project.configurations

    val uberjarConf = configurations.createDependencyBucketConfiguration(UBERJAR_CONFIGURATION_NAME)
    configurations.createResolvableConfiguration(uberjarConf)

    val testUberjarConf =
        configurations.createDependencyBucketConfiguration(TEST_UBERJAR_CONFIGURATION_NAME)
    configurations.createResolvableConfiguration(testUberjarConf)

    val nreConf = configurations.createDependencyBucketConfiguration(NRE_CONFIGURATION_NAME)
    val testNreConf = configurations.createDependencyBucketConfiguration(TEST_NRE_CONFIGURATION_NAME)

    // Requests jar library elements so that project dependencies on these classpaths resolve to
    // jars rather than class directories.
    forceJarDependency(configurations[main.compileClasspathConfigurationName], project.objects)
    forceJarDependency(configurations[moduleTest.compileClasspathConfigurationName], project.objects)

    configurations[moduleTest.compileClasspathConfigurationName].extendsFrom(testUberjarConf)
    configurations[main.apiConfigurationName].extendsFrom(uberjarConf, nreConf)
    configurations[moduleTest.implementationConfigurationName].extendsFrom(testUberjarConf, testNreConf)
    // Lets test code compile against this project's main output through compileOnly, so the
    // dependency is not added to the moduleTest runtime classpath by this line.
    project.dependencies.add(moduleTest.compileOnlyConfigurationName, project.dependencies.create(project))
  }

  private fun forceJarDependency(
    compileClasspath: Configuration,
    objects: ObjectFactory
  ): AttributeContainer = compileClasspath.attributes.attribute(
      LibraryElements.LIBRARY_ELEMENTS_ATTRIBUTE,
      objects.named(LibraryElements::class.java, LibraryElements.JAR)
  )

  private fun registerModuleTasks(project: Project, main: SourceSet, moduleTest: SourceSet) {
    // setup the project's main module
    // niagaraModule extension
    val moduleManifest = with(project.extensions) {
      // Include file names are resolved against the project directory, and dependency lookup for
      // the manifest uses the main compile classpath.
      create(MODULE_MANIFEST_EXTENSION, ModuleXml::class.java, project).apply {
        name.set(project.name)
        buildHost.set(HOST_NAME)
        includeFiles.from("module-include.xml", "module-permissions.xml")
        dependencySearchClasspath.from(project.configurations[main.compileClasspathConfigurationName])
      }
    }
    project.extensions.create(NIAGARA_MODULE_EXTENSION, LegacyNiagaraModuleExtension::class.java, moduleManifest)

    // Writes build/module/module.xml as a cacheable output. The task is skipped when main has no
    // Java files, and so is the jar that packs the file.
    val writeModuleXml = project.tasks.register<WriteModuleXml>("writeModuleXml", moduleManifest)
    writeModuleXml.configure {
      destinationFile.set(project.layout.buildDirectory.file("module/module.xml"))

      outputs.file(destinationFile)
      outputs.cacheIf { true }

      onlyIf({ main.allJava.files.isNotEmpty() })
    }

    val providers = project.providers
    val niagaraEnvironment = project.rootProject.the<NiagaraEnvironment>()

    val jar = with(project.tasks) {
      named<Jar>(main.jarTaskName) {
        explodableModuleJar(NIAGARA_SPLIT_PACKAGE, true)
        // installable is read with getOrElse when this block runs, so it must be set before the
        // jar task is configured, and false is assumed if it is unset.
        destinationDirectory.set(
            if (moduleManifest.installable.getOrElse(false))
              niagaraEnvironment.supplyModuleDirectory
            else project.layout.buildDirectory)
        // Lazy name from the manifest. For example, moduleName "foo-rt" and moduleVersion "4.10"
        // give "foo-rt-4.10.jar".
        archiveFileName.set(
            moduleManifest.let {
              it.moduleName.zip(it.moduleVersion) { name, version -> "$name-$version.jar" }
            })
        // Passing the task puts its module.xml output into the jar and makes the jar depend on it.
        from(writeModuleXml)
        entryCompression = ZipEntryCompression.DEFLATED

        metaInf {
          from(moduleManifest.includeFiles)
        }

        onlyIf({ main.allJava.files.isNotEmpty() })
      }
    }

    // Both values are read with get() when the compile task is configured, and vendorVersion falls
    // back to bajaVersion. For example, bajaVersion "4.10" with no vendorVersion passes 4.10 for
    // both. Assigning the list replaces any earlier compilerArgs.
    project.tasks.named<JavaCompile>(main.compileJavaTaskName) {
      options.compilerArgs = listOf(
          "-Aniagara_module_bajaVersion=${moduleManifest.bajaVersion.get()}",
          "-Aniagara_module_vendorVersion=${moduleManifest.vendorVersion.orElse(
              moduleManifest.bajaVersion).get()}")
    }

    // setup the project's `testModule`
    val testModuleManifest = project.extensions.create(TEST_MODULE_MANIFEST_EXTENSION, ModuleXml::class.java, project).apply {
      // These values are wired as providers from the main manifest, so later changes to it still
      // reach the test manifest.
      name.set(moduleManifest.name.map { moduleTestName(it) })
      bajaVersion.set(moduleManifest.bajaVersion)
      preferredSymbol.set(moduleManifest.preferredSymbol)
      moduleName.set(moduleManifest.moduleName.map { moduleTestModuleName(it) })
      runtimeProfile.set(moduleManifest.runtimeProfile)
      vendor.set(moduleManifest.vendor)
      vendorVersion.set(moduleManifest.vendorVersion)
      description.set("Tests for module ${project.name}")
      buildHost.set(HOST_NAME)
      // Clearing and then finalizing leaves niagaraModuleInfo permanently empty, and any later
      // attempt to set it fails.
      niagaraModuleInfo.clearValue()
      niagaraModuleInfo.finalizeValue()
      includeFiles.from("moduleTest-include.xml", "moduleTest-permissions.xml")
      // The main jar is added so that the test manifest's dependency search can find the main
      // module.
      dependencySearchClasspath.from(
          project.configurations[moduleTest.compileClasspathConfigurationName],
          jar)
      nre.set(true)
      installable.set(true)
      moduleParts.empty()
      isTestModule.set(true)
    }

    val writeTestModuleXml = project.tasks.register<WriteModuleXml>("writeTestModuleXml", testModuleManifest)
    writeTestModuleXml.configure {
      destinationFile.set(project.layout.buildDirectory.file("module/testModule.xml"))

      outputs.file(destinationFile)
      outputs.cacheIf { true }

      // Checks only Java files, while the test jar below checks allSource.
      onlyIf({ moduleTest.allJava.files.isNotEmpty() })
    }

    // the test module jar is only built when the module test source set has sources
    val moduleTestSource = moduleTest.allSource
    // The check is wrapped in a provider, so it is evaluated when the task runs, not while the
    // build is configured.
    val moduleTestJarOnlyIfSpec = ProviderWrappingSpec(providers.provider(Callable { !moduleTestSource.isEmpty }))

    val testJar = with(project.tasks) {
      named<Jar>(moduleTest.jarTaskName) {
        explodableModuleJar(NIAGARA_SPLIT_PACKAGE, true)
        // The test jar always goes to the supply module directory, whatever installable says for
        // the main module.
        destinationDirectory.set(niagaraEnvironment.supplyModuleDirectory)
        archiveFileName.set(testModuleManifest.let {
          it.moduleName.zip(it.moduleVersion) { name, version -> "$name-$version.jar" }
        })
        from(writeTestModuleXml)
        entryCompression = ZipEntryCompression.DEFLATED

        metaInf {
          from(testModuleManifest.includeFiles)
        }

        onlyIf(moduleTestJarOnlyIfSpec)
      }
    }

    // assemble therefore also triggers the test jar, which skips itself when there are no
    // moduleTest sources.
    project.tasks.named("assemble") {
      dependsOn(testJar)
    }

    // Alias task that only depends on the test jar.
    project.tasks.register(LEGACY_MODULE_TEST_JAR_TASK) {
      dependsOn(testJar)
    }

    // consumable configurations exposing the generated module manifests
    project.configurations.createModuleManifestElementsConfiguration(project.objects,
                                                                     "moduleManifestElements",
                                                                     writeModuleXml,
                                                                     MODULE_MANIFEST_USAGE)
    // Consumers pick either manifest by the usage attribute value. The artifact comes from the
    // task's destinationFile, so resolving it runs the writing task.
    project.configurations.createModuleManifestElementsConfiguration(project.objects,
                                                                     "testModuleManifestElements",
                                                                     writeTestModuleXml,
                                                                     TEST_MODULE_MANIFEST_USAGE)
  }

  // Passing the javadoc task to from() adds its output to the jar and creates the task dependency.
  private fun registerJavadocTasks(project: Project) {
    val javadoc = project.tasks.named<Javadoc>("javadoc") {
      options.encoding = Charsets.UTF_8.name()
    }

    project.tasks.register<Jar>(JAVADOC_JAR_TASK_NAME) {
      from(javadoc)
      archiveClassifier.set("javadoc")
    }
  }

  private fun registerSlotomaticTasks(project: Project) {
    project.tasks.register<Slotomatic>(SLOTOMATIC_TASK) {
      group = "niagara"
      description = "Generates slot definitions"

      // Points Slotomatic at the compiled main classes directories.
      classpath = project.extensions
          .getByType<SourceSetContainer>()[SourceSet.MAIN_SOURCE_SET_NAME].output.classesDirs
    }

    project.tasks.register<MigrateSlotomaticTask>(MIGRATE_SLOTOMATIC_TASK) {
      group = "niagara"
      description = "Regenerates all slotmap code"
    }

    // configureEach also reaches Slotomatic tasks that are registered later.
    project.tasks.withType<SlotomaticTask>().configureEach {
      encoding.set(Charsets.UTF_8.name())
    }
  }

  // niagaraTest runs over the moduleTest runtime classpath after the test jar is built. Its
  // reports go under the root project's build/reports/<project name>.
  private fun registerNiagaraTestTasks(project: Project, moduleTest: SourceSet) {
    val testJar = project.tasks.named(moduleTest.jarTaskName)
    val skipTests = project.rootProject.the<NiagaraBuildConfiguration>().skipTestsGradleProperty
    val niagaraTest by project.tasks.registering(RunNiagaraTestTask::class) {
      dependsOn(testJar)

      group = "niagara"
      description = "Performs tests using niagara test runner"
      modulesClasspath.from(project.configurations[moduleTest.runtimeClasspathConfigurationName])
      // Fed from the root skipTestsGradleProperty provider.
      runCheckTestingEnabled.set(skipTests)
      outputDirectory.set(project.rootProject.layout.buildDirectory.dir("reports/${project.name}"))
    }

    // makes sure `check` task depends on `niagaraTest` task
    project.tasks.named("check") { dependsOn(niagaraTest) }
  }

  private fun configureCleanTask(project: Project) {
    project.tasks.named<Delete>("clean") {
      // Deletes the whole build directory, not only the outputs of known tasks.
      delete(project.layout.buildDirectory)
    }
  }

  private fun configureJavaCompileTasks(project: Project) {
    // Applies to every JavaCompile task, including those of moduleTest and doc, alongside the
    // compilerArgs set for main.
    project.tasks.withType<JavaCompile>().configureEach {
      with(options) {
        compilerArgumentProviders.addAll(
            listOf(
                OptionsProcessorArgumentProvider(project.objects),
                DocProcessorArgumentProvider(project.objects)))
        encoding = Charsets.UTF_8.name()
      }
    }
  }

  private fun configureIdeaPlugin(project: Project, moduleTest: SourceSet) {
    // Runs only if the idea plugin is or later becomes applied, and marks the moduleTest
    // directories as test directories in the IDE module.
    project.pluginManager.withPlugin("idea") {
      project.configure<IdeaModel> {
        with(module) {
          testSourceDirs.addAll(moduleTest.java.srcDirs)
          testResourceDirs.addAll(moduleTest.resources.srcDirs)
        }
      }
    }
  }

  private fun maybeConfigureLegacySourceSets(project: Project) {
    val configuration = project.the<NiagaraProjectExtension>()
    if (configuration.niagaraProjectLayout.get() == NiagaraProjectLayout.NIAGARA_LEGACY) {
      project.configureLegacySourceSets()
    }
  }

  // A bucket is neither resolvable nor consumable and only collects declared dependencies.
  // maybeCreate returns an existing configuration of the same name and reconfigures it.
  private fun ConfigurationContainer.createDependencyBucketConfiguration(name: String): Configuration {
    return maybeCreate(name).apply {
      isCanBeResolved = false
      isCanBeConsumed = false
      isVisible = false
      isTransitive = true
      description = "Provided dependencies ($name)"
    }
  }

  // The name is derived from the bucket, so "uberjar" becomes "uberjarClasspath", which matches
  // UBERJAR_CLASSPATH_CONFIGURATION_NAME.
  private fun ConfigurationContainer.createResolvableConfiguration(baseConfiguration: Configuration): Configuration {
    val name = "${baseConfiguration.name}Classpath"
    return maybeCreate(name).apply {
      isCanBeResolved = true
      isCanBeConsumed = false
      isVisible = false
      isTransitive = true
      description = "Resolvable configuration for ${baseConfiguration.name}"
      extendsFrom(baseConfiguration)
    }
  }

  private fun ConfigurationContainer.createModuleManifestElementsConfiguration(
    objects: ObjectFactory,
    name: String,
    task: TaskProvider<WriteModuleXml>,
    usage: String
  ): Configuration {
    return createProducerConfiguration(name, Action {
      attributes {
        attribute(Usage.USAGE_ATTRIBUTE, objects.named(Usage::class.java, usage))
      }
      outgoing.artifact(task.flatMap { it.destinationFile })
    })
  }

  // Gradle supplies the implementation of this injected getter when it instantiates the plugin.
  @Inject
  protected open fun getArchiveOperations(): ArchiveOperations {
    throw UnsupportedOperationException()
  }

  companion object {
    const val NIAGARA_GROUP = "niagara"

    const val UBERJAR_CONFIGURATION_NAME = "uberjar"
    /**
     * These names must match what createResolvableConfiguration derives.
     */
    const val UBERJAR_CLASSPATH_CONFIGURATION_NAME = "${UBERJAR_CONFIGURATION_NAME}Classpath"
    const val TEST_UBERJAR_CONFIGURATION_NAME = "testUberjar"
    const val TEST_UBERJAR_CLASSPATH_CONFIGURATION_NAME = "${TEST_UBERJAR_CONFIGURATION_NAME}Classpath"
    const val NRE_CONFIGURATION_NAME = "nre"
    const val TEST_NRE_CONFIGURATION_NAME = "testNre"

    const val NIAGARA_MODULE_TEST_SOURCE_SET_NAME = "moduleTest"

    const val NIAGARA_MODULE_TEST_RUNTIME_CLASSPATH_CONFIGURATION_NAME = "${NIAGARA_MODULE_TEST_SOURCE_SET_NAME}RuntimeClasspath"

    const val MODULE_TASK = "jar"
    const val MODULE_TEST_JAR_TASK = "${NIAGARA_MODULE_TEST_SOURCE_SET_NAME}Jar"
    const val LEGACY_MODULE_TEST_JAR_TASK = "testModule"
    const val SLOTOMATIC_TASK = "slotomatic"
    const val MIGRATE_SLOTOMATIC_TASK = "migrateSlotomatic"
    const val NIAGARA_TEST_TASK = "niagaraTest"
    const val JAVADOC_JAR_TASK_NAME = "javadocJar"

    const val NIAGARA_MODULE_EXTENSION = "niagaraModule"
    const val MODULE_MANIFEST_EXTENSION = "moduleManifest"
    const val TEST_MODULE_MANIFEST_EXTENSION = "testModuleManifest"

    const val MODULE_MANIFEST_USAGE = "niagara-module-manifest"
    const val TEST_MODULE_MANIFEST_USAGE = "niagara-test-module-manifest"

    @JvmStatic
    val HOST_NAME: String = try {
      InetAddress.getLocalHost().hostName
    } catch (ignored: UnknownHostException) {
      "unknown"
    }

    val LOG: Logger = Logging.getLogger(NiagaraModulePlugin::class.java)
  }
}

/**
 * Sets the language level lazily from the Java toolchain's languageVersion, mapped by
 * ToolchainLanguageLevelTransformer, so it follows later toolchain changes.
 */
internal object SlotomaticJavaLanguageLevelAction : Action<SlotomaticTask> {
    override fun execute( task : SlotomaticTask ) = with( task ) {
        javaLanguageLevel.set( project.the<JavaPluginExtension>().toolchain.languageVersion.map( ToolchainLanguageLevelTransformer ) )
    }
}
