/*
 * Holds a project's Niagara source layout as a lazily configured Gradle property.
 */
package com.tridium.gradle.plugins.niagara.extension

import com.tridium.gradle.plugins.niagara.NiagaraProjectLayout
import org.gradle.api.provider.Property

/**
 * Per-project Niagara settings.
 */
abstract class NiagaraProjectExtension {
  abstract val niagaraProjectLayout: Property<NiagaraProjectLayout>
}
