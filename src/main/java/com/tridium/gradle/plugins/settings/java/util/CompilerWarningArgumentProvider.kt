package com.tridium.gradle.plugins.settings.java.util

import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Optional
import org.gradle.jvm.toolchain.JavaCompiler
import org.gradle.process.CommandLineArgumentProvider

/**
 * Provides configuration flags for the JDK compiler (javac) with the goal being to enable the most amount of useful
 * warnings possible.
 *
 * The client configuring this task provider may choose a different [JavaCompiler] to use when compiling than is used to
 * run Gradle. Use this to select a supported javac compiler in order to use as many warnings as possible, especially in
 * cases where a dev environment is using a newer Java version than the project's targetCompatibility value.
 *
 * Some warnings are not supported depending on the JDK version that is used for compilation. If a configured JDK
 * compiler does not support a javac warning, it will instead be ignored.
 */
abstract class CompilerWarningArgumentProvider : CommandLineArgumentProvider {
   /**
    * The [JavaCompiler] whose language version decides which warning flags are emitted.
    *
    * Marked as internal since the parent JavaCompile task of this provider already tracks it.
    */
   @get:Internal("the parent JavaCompile task of this provider will track this")
   abstract val javaCompiler: Property<JavaCompiler>

   /**
    * Enables the javac option `-Werror` that tells the JDK compiler to treat any warnings it finds as fatal compiler
    * errors.
    *
    * Defaults to false.
    */
   @get:Input @get:Optional
   abstract val warningsAreFatal: Property<Boolean>


   /**
    * Controls the maximum number of warnings printed out during compilation by emitting the javac option
    * `-Xmaxwarns <num>`.
    *
    * Defaults to ignoring this property.
    */
   @get:Input @get:Optional
   abstract val maxWarnings: Property<Int>

   /**
    * Controls the maximum number of errors printed out during compilation by emitting the javac option
    * `-Xmaxerrs <num>`.
    *
    * Defaults to ignoring this property.
    */
   @get:Input @get:Optional
   abstract val maxErrors: Property<Int>

   // Expose all of the individual lint warnings that can be individually enabled.
   @get:Input @get:Optional
   abstract val all: Property<Boolean>

   /**
    * Each flag is three-state: true emits -Xlint:name, false emits -Xlint:-name, and unset emits
    * nothing.
    */
   @get:Input @get:Optional
   abstract val none: Property<Boolean>

   @get:Input @get:Optional
   abstract val auxiliaryClass: Property<Boolean>

   @get:Input @get:Optional
   abstract val cast: Property<Boolean>

   @get:Input @get:Optional
   abstract val classfile: Property<Boolean>

   @get:Input @get:Optional
   abstract val deprecation: Property<Boolean>

   @get:Input @get:Optional
   abstract val depAnn: Property<Boolean>

   @get:Input @get:Optional
   abstract val divzero: Property<Boolean>

   @get:Input @get:Optional
   abstract val empty: Property<Boolean>

   @get:Input @get:Optional
   abstract val exports: Property<Boolean>

   @get:Input @get:Optional
   abstract val fallthrough: Property<Boolean>

   @get:Input @get:Optional
   abstract val finally: Property<Boolean>

   @get:Input @get:Optional
   abstract val module: Property<Boolean>

   @get:Input @get:Optional
   abstract val opens: Property<Boolean>

   @get:Input @get:Optional
   abstract val options: Property<Boolean>

   @get:Input @get:Optional
   abstract val overloads: Property<Boolean>

   @get:Input @get:Optional
   abstract val overrides: Property<Boolean>

   @get:Input @get:Optional
   abstract val path: Property<Boolean>

   @get:Input @get:Optional
   abstract val processing: Property<Boolean>

   @get:Input @get:Optional
   abstract val rawtypes: Property<Boolean>

   @get:Input @get:Optional
   abstract val removal: Property<Boolean>

   @get:Input @get:Optional
   abstract val requiresAutomatic: Property<Boolean>

   @get:Input @get:Optional
   abstract val requiresTransitiveAutomatic: Property<Boolean>

   @get:Input @get:Optional
   abstract val serial: Property<Boolean>

   @get:Input @get:Optional
   abstract val static: Property<Boolean>

   @get:Input @get:Optional
   abstract val sunapi: Property<Boolean>

   @get:Input @get:Optional
   abstract val synchronization: Property<Boolean>

   @get:Input @get:Optional
   abstract val tryBlocks: Property<Boolean>

   @get:Input @get:Optional
   abstract val unchecked: Property<Boolean>

   @get:Input @get:Optional
   abstract val varargs: Property<Boolean>


   /**
    * A utility function to quickly set a few helpful defaults for the JDK compiler like enabling most warnings.
    *
    * If you need finer grain control of what is enabled, simply configure the plugin properties directly; the values
    * set here are only conventions.
    *
    * @param fatal Tells the compiler to treat any warnings as fatal build errors.
    */
   fun turnOnAllWarnings(fatal: Boolean = true) {
      // These are the -Xlint options.
      auxiliaryClass.convention(true)
      // Conventions, not set values, so an explicit setting on any property overrides these no
      // matter whether it comes before or after this call.
      cast.convention(true)
      classfile.convention(true)
      deprecation.convention(true)
      depAnn.convention(true)
      divzero.convention(true)
      empty.convention(true)
      fallthrough.convention(true)
      finally.convention(true)
      // Given javac's left-to-right -Xlint handling, this true value emits -Xlint:options and
      // outranks an earlier -Xlint:none.
      options.convention(true)
      overloads.convention(true)
      overrides.convention(true)
      path.convention(true)
      processing.convention(true)
      rawtypes.convention(true)
      serial.convention(true)
      static.convention(true)
      tryBlocks.convention(true)
      unchecked.convention(true)
      varargs.convention(true)

      // These -Xlint options are only emitted for Java 9+ (synchronization only for Java 17+).
      exports.convention(true)
      module.convention(true)
      opens.convention(true)
      removal.convention(true)
      requiresAutomatic.convention(true)
      requiresTransitiveAutomatic.convention(true)
      // Setting the convention here is harmless on older JDKs because asArguments drops these
      // flags there rather than passing them to a javac that rejects them.
      synchronization.convention(true)

      // `this` is explicit only for readability; the fatal parameter does not shadow any property.
      this.warningsAreFatal.convention(fatal)
      // A cap this high lifts javac's default limit of 100 so that no warning is hidden, unless
      // maxWarnings is set explicitly.
      maxWarnings.convention(1_000_000)
   }


   /**
    * Converts all of the Gradle properties into JDK compiler arguments, skipping ones that do not have values set.
    *
    * @return A filtered list of compiler warning flags that will work on the [JavaCompiler] assigned to this
    * provider.
    */
   override fun asArguments(): Collection<String> {
      // Save on querying the JDK compiler's metadata passing it back and forth every time it's needed.
      val javaVersion = if (javaCompiler.isPresent) javaCompiler.get().metadata.languageVersion.asInt() else -1

      // Argument order is fixed: -Werror, limits, general lint flags, then version-gated ones, so
      // the command line stays stable across builds for input tracking.
      val args = mutableListOf<String>()

      // Unset means false, so -Werror is only emitted when explicitly enabled.
      if (warningsAreFatal.getOrElse(false)) args.add("-Werror")

      // -Xmaxwarns and its value must be separate list entries, because javac expects them as two
      // arguments.
      if (maxWarnings.isPresent) {
         args.add("-Xmaxwarns")
         args.add(maxWarnings.get().toString())
      }
      if (maxErrors.isPresent) {
         args.add("-Xmaxerrs")
         args.add(maxErrors.get().toString())
      }

      // Handle any lint warnings.
      args += listOfNotNull(
         all.xlintArgs("all"),
         none.xlintArgs("none"),
         auxiliaryClass.xlintArgs("auxiliaryclass"),
         cast.xlintArgs("cast"),
         classfile.xlintArgs("classfile"),
         deprecation.xlintArgs("deprecation"),
         depAnn.xlintArgs("dep-ann"),
         divzero.xlintArgs("divzero"),
         empty.xlintArgs("empty"),
         fallthrough.xlintArgs("fallthrough"),
         finally.xlintArgs("finally"),
         options.xlintArgs("options"),
         overloads.xlintArgs("overloads"),
         overrides.xlintArgs("overrides"),
         path.xlintArgs("path"),
         processing.xlintArgs("processing"),
         rawtypes.xlintArgs("rawtypes"),
         serial.xlintArgs("serial"),
         static.xlintArgs("static"),
         tryBlocks.xlintArgs("try"),
         unchecked.xlintArgs("unchecked"),
         varargs.xlintArgs("varargs"),
      )

      // The sunapi lint option is only emitted for Java 8 and earlier, together with the flag enabling its lint control.
      if (JavaVersionRange.AT_MOST_JAVA_8.isSupportedOn(javaVersion)) {
         // -XDenableSunApiLintControl is needed alongside -Xlint:sunapi; without it the sunapi
         // option does not control those warnings.
         if (sunapi.getOrElse(false)) {
            args.add("-Xlint:sunapi")
            args.add("-XDenableSunApiLintControl")
         }
      }

      // With no compiler known, javaVersion is -1 and every range passes, so the Java 9+ flags are
      // emitted even if the running JDK turns out to be older.
      if (JavaVersionRange.AT_LEAST_JAVA_9.isSupportedOn(javaVersion)) {
         args += listOfNotNull(
            exports.xlintArgs("exports"),
            module.xlintArgs("module"),
            opens.xlintArgs("opens"),
            removal.xlintArgs("removal"),
            requiresAutomatic.xlintArgs("requires-automatic"),
            requiresTransitiveAutomatic.xlintArgs("requires-transitive-automatic")
         )
      }

      // synchronization is the only Java 17+ flag; others needing that version can be added to
      // this list.
      if (JavaVersionRange.AT_LEAST_JAVA_17.isSupportedOn(javaVersion)) {
         args += listOfNotNull(
            synchronization.xlintArgs("synchronization")
         )
      }

      return args
   }
}
