/*
 * Exposes three module manifest properties as plain Kotlin properties that read and write straight
 * through to the injected ModuleXml, so both blocks share one value.
 */
package com.tridium.gradle.plugins.module.extension

import com.tridium.gradle.plugins.module.util.ModuleXml
import javax.inject.Inject

/**
 * The older niagaraModule { } block: its settings go to the module manifest.
 */
abstract class LegacyNiagaraModuleExtension @Inject constructor(private val moduleManifest: ModuleXml) {
  /**
   * Reading calls get(), which fails when the property has neither a value nor a convention;
   * moduleName and runtimeProfile get conventions in ModuleXml, preferredSymbol does not.
   */
  var moduleName: String
    get() = moduleManifest.moduleName.get()
    set(value) = moduleManifest.moduleName.set(value)

  var preferredSymbol: String
    get() = moduleManifest.preferredSymbol.get()
    set(value) = moduleManifest.preferredSymbol.set(value)

  var runtimeProfile: String
    get() = moduleManifest.runtimeProfile.get()
    set(value) = moduleManifest.runtimeProfile.set(value)
}
