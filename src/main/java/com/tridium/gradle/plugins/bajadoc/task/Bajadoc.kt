package com.tridium.gradle.plugins.bajadoc.task

import com.tridium.gradle.plugins.bajadoc.javadoc.LazyList
import com.tridium.gradle.plugins.bajadoc.javadoc.StringProviderJavadocOptionFileOption
import java.io.File
import javax.inject.Inject
import org.gradle.api.Action
import org.gradle.api.Project
import org.gradle.api.provider.ProviderFactory
import org.gradle.api.tasks.CacheableTask
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Nested
import org.gradle.api.tasks.javadoc.Javadoc
import org.gradle.external.javadoc.MinimalJavadocOptions
import org.gradle.external.javadoc.StandardJavadocDocletOptions

/**
 * The task type for generating Bajadoc.
 *
 * This task is built off [Javadoc], but configures itself to use the Bajadoclet.
 */
@CacheableTask
abstract class Bajadoc : Javadoc() {
    @Internal
    val docletClasspath = LazyList(project.objects.listProperty(File::class.java))

    /**
     * Wraps the options built by Javadoc so the doclet settings and the extra options below are
     * all written into one options file.
     */
    private val bajadocOptions = StandardJavadocDocletOptions(super.getOptions()).apply {
        doclet = "com.tridium.bajadoclet.Bajadoclet"
        // Passes the lazy list itself, so classpath entries added after construction still reach
        // the docletpath.
        docletpath = docletClasspath as List<File>
        noTimestamp(false)
    }

    // Baja only packages
    private val bajaOnlyPackages = bajadocOptions.addStringsOption("bajaonly", ";")
        .apply { value = mutableListOf<String>() }

    /**
     * Available option to specify the exact Bajadoclet version to use.
     */
    @Internal("Represented as part of getOptions()")
    val docletVersion = StringProviderJavadocOptionFileOption("docletVersion", objectFactory).also {
        // Registering the option is what makes it appear in the generated options file; without it
        // the property would be ignored.
        bajadocOptions.addOption(it)
    }

    /**
     * Available option to specify the Bajadoclet module. May be optional.
     */
    @Internal("Represented as part of getOptions()")
    val module = StringProviderJavadocOptionFileOption("module", objectFactory).also {
        bajadocOptions.addOption(it)
    }

    /**
     * Available option to specify the runtime profile this build targets.
     */
    @Internal("Represented as part of getOptions()")
    val runtimeProfile = StringProviderJavadocOptionFileOption("rtprofile", objectFactory).also {
        bajadocOptions.addOption(it)
    }

    /**
     * Available option to specify the project description. Set by [wireConvention] from the project's description.
     */
    @Internal("Represented as part of getOptions()")
    val projectDescription = StringProviderJavadocOptionFileOption("description", objectFactory).also {
        bajadocOptions.addOption(it)
    }

    /**
     * Available option to specify the vendor of the project for internal Bajadoc references.
     */
    @Internal("Represented as part of getOptions()")
    val vendor = StringProviderJavadocOptionFileOption("vendor", objectFactory).also {
        bajadocOptions.addOption(it)
    }

    /**
     * Available option to specify the vendor version of the project in use for internal Bajadoc references.
     */
    @Internal("Represented as part of getOptions()")
    val vendorVersion = StringProviderJavadocOptionFileOption("vendorVersion", objectFactory).also {
        bajadocOptions.addOption(it)
    }

    /**
     * Available option to specify the Baja version of the project in use for internal Bajadoc references.
     */
    @Internal("Represented as part of getOptions()")
    val bajaVersion = StringProviderJavadocOptionFileOption("bajaVersion", objectFactory).also {
        bajadocOptions.addOption(it)
    }


    /**
     * Options that can be applied while using this.
     */
    @Nested
    override fun getOptions(): MinimalJavadocOptions = bajadocOptions

    /**
     * This method should always be called after this task is constructed.
     */
    fun wireConvention(project: Project) {
        // Single quotes are replaced with spaces because the value is written into the options
        // file as a quoted string; a missing description becomes an empty string so the option is
        // still written.
        projectDescription.setValue(providerFactory.provider { project.description?.replace('\'', ' ') ?: "" })
        // Group and version are read through providers, so changes made later in the build script
        // are still picked up.
        vendor.setValue(providerFactory.provider { project.group.toString() })
        vendorVersion.setValue(providerFactory.provider { project.version.toString() })
    }

    /**
     * Includes a package in the javadoc process.
     * @param name The Baja package (e.g. "foo.bar.baz") to include.
     * @param bajaOnly If true, this package is also added to the `bajaonly` option.
     */
    fun includePackage(name: String, bajaOnly: Boolean = false) {
        include("${name.replace(".", "/")}/*.java")
        // Adds to the mutable list set at construction; the option itself is joined with ";".
        if (bajaOnly) bajaOnlyPackages.value.add(name)
    }

    /**
     * Additional configuration block for Bajadoc options.
     */
    fun bajadocOptions(action: Action<in StandardJavadocDocletOptions>) {
        // Runs against the same options object returned by getOptions(), so changes here apply to
        // this task's run.
        action.execute(bajadocOptions)
    }
}
