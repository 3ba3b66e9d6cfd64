/*
 * Models a Niagara module part's manifest as lazy Gradle properties and renders it as a module XML
 * element. The constructor derives the part name, runtime profile and module name from the project
 * name, and configureManifest lets one manifest inherit another's identity as conventions.
 * toElement reads every property, scans the dependency classpath for module jars and merges in the
 * include files. It calls get() on the required properties, so it must run only after they hold
 * their final values.
 */
package com.tridium.gradle.plugins.module.util

import com.tridium.gradle.plugins.templates.util.NiagaraModuleInfo
import com.tridium.gradle.plugins.util.XSerializable
import java.io.File
import java.util.zip.ZipFile
import javax.baja.xml.XElem
import javax.baja.xml.XParser
import javax.inject.Inject
import org.gradle.api.Project
import org.gradle.api.file.ConfigurableFileCollection
import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Classpath
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.InputFiles
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.PathSensitive
import org.gradle.api.tasks.PathSensitivity

/**
 * The manifest (module.xml) of a Niagara module part. A project "foo-rt" is by default the "rt"
 * part of module "foo".
 */
abstract class ModuleXml @Inject constructor(project: Project) : XSerializable {
  @get:Input
  abstract val name: Property<String>

  @get:Input
  abstract val moduleName: Property<String>

  @get:Input
  abstract val moduleVersion: Property<String>

  @get:Input
  abstract val runtimeProfile: Property<String>

  @get:Input
  abstract val preferredSymbol: Property<String>

  @get:Input
  @get:Optional
  abstract val bajaVersion: Property<String>

  @get:Input
  @get:Optional
  abstract val vendor: Property<String>

  @get:Input
  @get:Optional
  abstract val vendorVersion: Property<String>

  @get:Input
  @get:Optional
  abstract val description: Property<String>

  @get:Internal
  abstract val buildHost: Property<String>

  @get:Input
  abstract val installable: Property<Boolean>

  @get:Input
  abstract val nre: Property<Boolean>

  /**
   * Built by hand from the project's object factory rather than declared abstract; its false
   * convention keeps the testModule attribute out unless it is set to true.
   */
  @get:Input
  val isTestModule: Property<Boolean> = project.objects.property(Boolean::class.java)

  @get:Input
  abstract val moduleParts: ListProperty<String>

  @get:Internal
  abstract val niagaraModuleInfo: Property<NiagaraModuleInfo>

  /**
   * XML files whose elements are added to the manifest (module-include.xml); other files are
   * only packaged beside it.
   */
  @get:InputFiles
  @get:PathSensitive(PathSensitivity.NAME_ONLY)
  abstract val includeFiles: ConfigurableFileCollection

  /**
   * Where the modules this one depends on are looked for: each module jar found here becomes a
   * dependency of the manifest.
   */
  @get:Classpath
  abstract val dependencySearchClasspath: ConfigurableFileCollection

  private val projectDir: File = project.projectDir

  init {
    name.convention(project.name)
    // The text after the last hyphen becomes the profile only if it is in PROFILES: "foo-wb" gives
    // "wb", while "foo-bar" and "foo" (whose suffix is "") fall back to "rt".
    runtimeProfile.convention(name.map { n -> n.substringAfterLast('-', "").takeIf { it in PROFILES } ?: "rt" })
    // Strips the profile suffix: "foo-wb" with wb gives "foo"; "foo" with rt stays "foo", and
    // "foo-bar" with rt stays "foo-bar", because removeSuffix leaves a name without the suffix
    // unchanged.
    moduleName.convention(name.zip(runtimeProfile) { n, rp -> n.removeSuffix("-$rp") })
    // project.provider defers reading the version until it is queried, so a version set later in
    // the build script is still seen.
    moduleVersion.convention(project.provider { project.version.toString() })
    installable.convention(false)
    nre.convention(false)
    isTestModule.convention(false)
  }

  /**
   * Takes the other manifest's identity as this one's defaults.
   */
  fun configureManifest(project: Project, other: ModuleXml) {
    // These are conventions, so values set directly on this manifest still win, and the properties
    // follow the other manifest lazily. installable, nre, isTestModule and moduleParts are not
    // taken over.
    name.convention(other.name)
    moduleName.convention(other.moduleName)
    moduleVersion.convention(other.moduleVersion)
    runtimeProfile.convention(other.runtimeProfile)
    preferredSymbol.convention(other.preferredSymbol)
    bajaVersion.convention(other.bajaVersion)
    vendor.convention(other.vendor)
    vendorVersion.convention(other.vendorVersion)
    description.convention(other.description)
    buildHost.convention(other.buildHost)
    // Adds the other manifest's classpath through a provider, so files added to it later are still
    // seen when this collection is resolved.
    dependencySearchClasspath.from(project.provider { other.dependencySearchClasspath })
  }

  /**
   * Required attributes use get() and fail when unset; optional ones are written only when
   * present.
   */
  override fun toElement(): XElem = XElem("module").apply {
    setAttr("name", name.get())
    setAttr("moduleName", moduleName.get())
    setAttr("runtimeProfile", runtimeProfile.get())
    setAttr("preferredSymbol", preferredSymbol.get())
    bajaVersion.orNull?.let { setAttr("bajaVersion", it) }
    // vendor is optional; on the next line vendorVersion falls back to bajaVersion, so when only
    // bajaVersion is set both attributes carry the same value.
    vendor.orNull?.let { setAttr("vendor", it) }
    (vendorVersion.orNull ?: bajaVersion.orNull)?.let { setAttr("vendorVersion", it) }
    description.orNull?.let { setAttr("description", it) }
    buildHost.orNull?.let { setAttr("buildHost", it) }
    setAttr("installable", installable.get().toString())
    setAttr("nre", nre.get().toString())
    // testModule is written only when true; false leaves the attribute out entirely.
    if (isTestModule.get()) setAttr("testModule", "true")

    // Children go in the order dependencies, moduleParts, then included elements, and an empty
    // group produces no wrapper element.
    val dependencies = findDependencies()
    if (dependencies.isNotEmpty()) {
      addContent(XElem("dependencies").apply { dependencies.forEach { addContent(it) } })
    }
    val parts = moduleParts.get()
    if (parts.isNotEmpty()) {
      addContent(XElem("moduleParts").apply { parts.forEach { addContent(XElem("modulePart").setAttr("name", it)) } })
    }
    // Only files whose names end in -include.xml are parsed; each element that elems() returns
    // from the parsed root is copied in, so other files in includeFiles add nothing here.
    includeFiles.files.filter { it.isFile && it.name.endsWith("-include.xml") }.forEach { file ->
      XParser.make(file).parse().elems().forEach { addContent(it.copy()) }
    }
  }

  /**
   * A dependency element for each module jar on the search classpath, other than this part.
   */
  private fun findDependencies(): List<XElem> = dependencySearchClasspath.files
    .filter { it.isFile && it.extension == "jar" }
    .mapNotNull { readManifest(it) }
    .filter { it.get("name", null) != name.get() }
    .map { dep ->
      XElem("dependency").apply {
        // A jar whose manifest names this same part is filtered out above; when two jars carry the
        // same name, distinctBy keeps the first one in classpath order.
        setAttr("name", dep.get("name"))
        dep.get("vendor", null)?.let { setAttr("vendor", it) }
        dep.get("vendorVersion", null)?.let { setAttr("vendorVersion", it) }
      }
    }
    .distinctBy { it.get("name") }

  /**
   * The jar is closed by use. META-INF/module.xml is tried before a root module.xml, and the
   * result is null when neither exists or the root element is not named module, so such jars are
   * skipped.
   */
  private fun readManifest(jar: File): XElem? = ZipFile(jar).use { zip ->
    val entry = zip.getEntry("META-INF/module.xml") ?: zip.getEntry("module.xml") ?: return null
    zip.getInputStream(entry).use { XParser.make(it).parse() }.takeIf { it.name() == "module" }
  }

  /**
   * Only membership in PROFILES decides the runtimeProfile convention; the list's order plays no
   * part.
   */
  companion object {
    /**
     * The runtime profiles a module part may have.
     */
    val PROFILES = listOf("rt", "ux", "wb", "se", "doc")
  }
}
