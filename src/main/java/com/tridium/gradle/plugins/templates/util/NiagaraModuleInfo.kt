/*
 * Maps niagara-module.xml to and from an object. fromElement reads the root element's attributes
 * and modulePart children, and toElement writes them back in the same shape. Profiles and name
 * overrides are kept sorted, so the written runtimeProfiles list follows enum order whatever the
 * input order.
 */
package com.tridium.gradle.plugins.templates.util

import com.tridium.gradle.plugins.util.XSerializable
import javax.baja.xml.XElem

/**
 * A module part's runtime profile.
 */
@Suppress("EnumEntryName")
enum class ModuleRuntimeProfile { rt, ux, wb, se, doc }

/**
 * valueOf is case-sensitive and throws IllegalArgumentException for an unknown name, so "RT" or "
 * rt" fail.
 */
fun String.toModuleRuntimeProfile(): ModuleRuntimeProfile = ModuleRuntimeProfile.valueOf(this)

/**
 * What niagara-module.xml says of a module: its name, symbol, the runtime profiles of its parts
 * and the project names of parts not named "module-profile".
 */
class NiagaraModuleInfo : XSerializable {
  var moduleName: String = ""

  @Deprecated("The preferred symbol belongs to each module part's manifest")
  var preferredSymbol: String? = null

  val runtimeProfiles: MutableSet<ModuleRuntimeProfile> = sortedSetOf()

  val modulePartNameOverrides: MutableMap<ModuleRuntimeProfile, String> = sortedMapOf()

  fun addRuntimeProfiles(vararg profiles: ModuleRuntimeProfile) {
    runtimeProfiles.addAll(profiles)
  }

  fun addModulePartNameOverride(profile: ModuleRuntimeProfile, name: String) {
    modulePartNameOverrides[profile] = name
  }

  @Suppress("DEPRECATION")
  override fun toElement(): XElem = XElem(ELEMENT).apply {
    setAttr("moduleName", moduleName)
    preferredSymbol?.let { setAttr("preferredSymbol", it) }
    setAttr("runtimeProfiles", runtimeProfiles.joinToString(","))
    modulePartNameOverrides.forEach { (profile, name) ->
      addContent(XElem("modulePart").setAttr("runtimeProfile", profile.name).setAttr("name", name))
    }
  }

  companion object {
    const val ELEMENT = "niagara-module"

    @Suppress("DEPRECATION")
    fun fromElement(elem: XElem): NiagaraModuleInfo = NiagaraModuleInfo().apply {
      if (elem.name() != ELEMENT) throw IllegalArgumentException("Not a $ELEMENT element: ${elem.name()}")
      moduleName = elem.get("moduleName")
      preferredSymbol = elem.get("preferredSymbol", null)
      // An empty or missing runtimeProfiles attribute yields no profiles. Entries are trimmed, so
      // "wb, rt" reads as {rt, wb}.
      elem.get("runtimeProfiles", "").split(',').filter { it.isNotBlank() }
        .forEach { addRuntimeProfiles(it.trim().toModuleRuntimeProfile()) }
      elem.elems("modulePart").forEach {
        // A repeated runtimeProfile keeps the last name given.
        addModulePartNameOverride(it.get("runtimeProfile").toModuleRuntimeProfile(), it.get("name"))
      }
    }
  }
}
