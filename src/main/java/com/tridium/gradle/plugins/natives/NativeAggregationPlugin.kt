package com.tridium.gradle.plugins.natives

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.tasks.Copy
import org.gradle.kotlin.dsl.registering

/**
 * Provides the `nativeImplementation` configuration and an `install` copy task that places native code binaries
 * into the installation directory of the `nativeAggregation` extension.
 */
class NativeAggregationPlugin : Plugin<Project> {

  override fun apply( project : Project ) {
    // The configuration is created at once rather than lazily, so build scripts can add
    // dependencies to it right after the plugin is applied.
    project.configurations.create( "nativeImplementation", NativeImplementationConfigurationAction )

    // The task is only registered here. Its copy settings come from the configure action below,
    // which reads the extension.
    val install   by project.tasks.registering( Copy::class )
    val extension = project.extensions.create(
      "nativeAggregation",
      NativeAggregationExtension::class.java,
      project,
      install
    )

    // A convention, so a build script that sets installDir replaces this default.
    extension.installDir.convention( project.layout.buildDirectory.dir( "niagara/bin" ) )
    install.configure( NativeAggregationConfigureAction( extension ) )
  }

}
