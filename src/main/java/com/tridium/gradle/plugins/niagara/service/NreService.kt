package com.tridium.gradle.plugins.niagara.service

import org.gradle.api.file.DirectoryProperty
import org.gradle.api.services.BuildService
import org.gradle.api.services.BuildServiceParameters

/**
 * Stands for the Niagara runtime of a Niagara home: tasks that run it declare its use, so they
 * never run it at the same time.
 */
abstract class NreService : BuildService<NreService.Params> {
  interface Params : BuildServiceParameters {
    val niagaraHome: DirectoryProperty
  }
}
