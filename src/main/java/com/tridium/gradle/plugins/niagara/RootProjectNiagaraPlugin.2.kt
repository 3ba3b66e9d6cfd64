package com.tridium.gradle.plugins.niagara

import org.gradle.api.Project
import org.gradle.kotlin.dsl.the

/**
 * Looks up the root project, so every subproject shares one NiagaraServices instance. Fails if the
 * root project has no such extension.
 */
val Project.niagaraServices get() = rootProject.the<NiagaraServices>()
