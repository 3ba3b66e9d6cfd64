package com.tridium.gradle.plugins.bajadoc.extension

import org.gradle.api.Project
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.Property

/**
 * An extension for the Bajadoc plugin for configuring shared Bajadoc configurations.
 */
open class BajadocExtension(private val project: Project) {
    /**
     * The version of the Bajadoclet to use when not specified.
     *
     * This is a convention for the plugin and is included by default in the extension so it can be overridden while
     * using the plugin. Change this value if consistently working with another version of the Bajadoclet.
     */
    val docletVersion = project.objects
        .property(String::class.java)
        .value(DEFAULT_DOCLET_VERSION)

    /**
     * Controls the overall location of generated Bajadoc documentation. By default, the build directory of this project
     * will have a new directory `bajadoc` in it.
     */
    val bajadocOutputDirectory = project.objects
        .directoryProperty()
        .apply {
            set(project.layout.buildDirectory.dir("bajadoc"))
        }

    /**
     * The default below is only the initial value of docletVersion; build scripts change the
     * property rather than this constant.
     */
    companion object {
        const val DEFAULT_DOCLET_VERSION = "1.0.9"
    }
}
