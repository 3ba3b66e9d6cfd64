package com.tridium.gradle.plugins.niagara

import com.tridium.gradle.plugins.niagara.service.NreService
import javax.inject.Inject
import org.gradle.api.provider.Provider

/**
 * The build services shared by every project of the build.
 */
abstract class NiagaraServices @Inject constructor(val nre: Provider<NreService>)
