/*
 * Drives one native build as a compile step followed by a link step, each run as an external
 * process through Gradle's ExecOperations. Settings come from a devkit's properties.
 * initializeCcProperties layers the includes, defines and flags of the root, OS, architecture and
 * platform sources onto a copy of the base properties. compile then adds per-file source and
 * output paths, and generateLinkProperties adds the object files and library paths. Subclasses
 * supply the source levels and the files to compile; callers start the build with execute.
 */
package com.tridium.gradle.plugins.natives.command

import com.tridium.gradle.plugins.natives.NiagaraNativePlatform
import com.tridium.gradle.plugins.natives.devkit.DevkitProperties
import com.tridium.gradle.plugins.natives.source.ArchNativeSource
import com.tridium.gradle.plugins.natives.source.NativeSource
import com.tridium.gradle.plugins.natives.source.OsNativeSource
import com.tridium.gradle.plugins.natives.source.PlatformNativeSource
import com.tridium.gradle.plugins.natives.source.RootNativeSource
import java.io.File
import javax.inject.Inject
import org.gradle.api.logging.Logger
import org.gradle.api.logging.Logging
import org.gradle.process.ExecOperations

/**
 * Compiles and links one native binary with the commands of a devkit. The devkit names the
 * programs (cc.cmd, ld.cmd) and their argument lists (cc.args, ld.args), which refer to the
 * values set here: cc.src, cc.out, cc.includes, cc.defines, cc.flags, ld.out, ld.objects,
 * ld.libpath and ld.libs.
 */
abstract class NativeCommand(
  protected val n: RootNativeSource,
  protected val nativePlatform: NiagaraNativePlatform,
  protected val baseProps: DevkitProperties,
  protected val libPaths: Iterable<File>,
  protected val indirectLibPaths: Iterable<File>,
  protected val libDir: File,
  protected val target: File,
  protected val incremental: Boolean,
) {
  /**
   * Injected by Gradle, so instances must be created through Gradle's object factory for exec to
   * work.
   */
  @get:Inject
  protected abstract val execOperations: ExecOperations

  protected val log: Logger = Logging.getLogger(NativeCommand::class.java)

  protected abstract val os: OsNativeSource?
  protected abstract val arch: ArchNativeSource?
  protected abstract val platform: PlatformNativeSource?
  protected abstract val ccFiles: Set<File>

  /**
   * Lazy because the source levels are abstract and initialized by the subclass after this
   * constructor runs; they are read on the first compile instead.
   */
  private val ccProperties by lazy { initializeCcProperties() }

  /**
   * Creates the object directory and the target's parent before building, since the tools write
   * into them.
   */
  fun execute() {
    libDir.mkdirs()
    target.parentFile.mkdirs()
    build()
  }

  /**
   * The link step reads the object of every file in ccFiles, including objects compile skipped as
   * up to date.
   */
  protected open fun build() {
    compile(ccFiles)
    link()
  }

  protected fun compile(src: Set<File>) {
    for (srcFile in src) {
      val objFile = srcFile.asObjFile()
      if (shouldProcess(srcFile, objFile)) {
        log.lifecycle("Compile [$srcFile]")
        // Each file gets its own copy, so one file's cc.src and cc.out never leak into the next
        // file or into the shared cached settings.
        val props = ccProperties.copy().also {
          it.setProperty(CC_SRC, srcFile.path)
          it.setProperty(CC_OUT, objFile.path)
        }
        // The program and its argument list are read only after cc.src and cc.out are set, so the
        // devkit's argument list can refer to them.
        execute(props.getString(CC_CMD), props.getDevkitProperty(CC_ARGS))
      }
    }
  }

  /**
   * Without incremental support everything is built; with it, only what is newer than its output.
   */
  protected fun shouldProcess(src: File, obj: File): Boolean =
    !incremental || !obj.exists() || obj.lastModified() < src.lastModified()

  /**
   * The devkit's compile settings with the includes, defines and flags of every source level.
   */
  protected open fun initializeCcProperties(): DevkitProperties = baseProps.copy().also { props ->
    for (source in listOfNotNull<NativeSource>(n, os, arch, platform)) {
      // Levels are visited root, OS, architecture, platform, so more specific values are appended
      // after general ones; listOfNotNull skips absent levels.
      props.appendIncludesFromFiles(CC_INCLUDES, source.ccInclude)
      props.appendDefinesFromMap(CC_DEFINES, source.ccDefine.get())
      props.appendFlags(CC_FLAGS, source.ccFlag.get())
    }
  }

  /**
   * Starts from baseProps rather than the compile settings, so compiler includes, defines and
   * flags do not reach the linker.
   */
  protected open fun generateLinkProperties(target: File): DevkitProperties = baseProps.copy().also { props ->
    props.setProperty(LD_OUT, target.path)
    // One ld.objects entry per source file, built with the same path rule compile uses.
    ccFiles.forEach { props.addProperty(LD_OBJECTS, it.asObjFile().path) }
    (libPaths + indirectLibPaths).forEach { props.appendLibPath(it.path) }
  }

  protected fun link() {
    log.lifecycle("Link [$target]")
    val props = generateLinkProperties(target)
    execute(props.getString(LD_CMD), props.getDevkitProperty(LD_ARGS))
  }

  /**
   * A non-zero exit fails the build, because Gradle's exec checks the exit value unless told to
   * ignore it.
   */
  protected fun execute(cmd: String, args: List<String>) {
    execOperations.exec {
      executable(cmd)
      args(args)
    }
  }

  protected fun DevkitProperties.appendIncludes(key: String, includes: Iterable<String>) =
    includes.forEach { addProperty(key, it) }

  protected fun DevkitProperties.appendIncludesFromFiles(key: String, includes: Iterable<File>) =
    appendIncludes(key, includes.map { it.absolutePath })

  /**
   * An empty value adds the bare name: {DEBUG: "", LEVEL: "2"} adds DEBUG and LEVEL=2.
   */
  protected fun DevkitProperties.appendDefinesFromMap(key: String, defines: Map<String, String>) =
    defines.forEach { (name, value) -> addProperty(key, if (value.isEmpty()) name else "$name=$value") }

  protected fun DevkitProperties.appendFlags(key: String, flags: Iterable<String>) =
    flags.forEach { addProperty(key, it) }

  protected fun DevkitProperties.appendLibPath(path: String) = addProperty(LD_LIBPATH, path)

  /**
   * Objects land flat in libDir whatever the source's directory: src/util.c becomes libDir/util.o.
   */
  private fun File.asObjFile(): File = File(libDir, "$nameWithoutExtension.o")

  /**
   * Keys shared with the devkit files; the build sets or reads the properties these names refer
   * to.
   */
  companion object {
    const val CC_CMD = "cc.cmd"
    const val CC_ARGS = "cc.args"
    const val CC_SRC = "cc.src"
    const val CC_OUT = "cc.out"
    const val CC_INCLUDES = "cc.includes"
    const val CC_DEFINES = "cc.defines"
    const val CC_FLAGS = "cc.flags"
    const val LD_CMD = "ld.cmd"
    const val LD_ARGS = "ld.args"
    const val LD_OUT = "ld.out"
    const val LD_OBJECTS = "ld.objects"
    const val LD_LIBPATH = "ld.libpath"
  }
}
