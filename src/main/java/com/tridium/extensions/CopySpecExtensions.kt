/*
 * Gradle copy-spec extensions that copy module jars and dist archives and rename each one from a
 * manifest inside it. fromModules drops any file without a usable module manifest and renames the
 * rest to "name.jar". fromDists moves each file under its parent path, optionally inside a version
 * folder, and stops the build when a file has no dist manifest. The File helpers open the archive
 * and parse the manifest with XParser, returning null when it is absent or unreadable.
 */
package com.tridium.extensions

import com.tridium.gradle.util.doNothing
import java.io.File
import java.io.IOException
import java.util.jar.JarFile
import java.util.zip.ZipFile
import javax.baja.xml.XParser
import org.gradle.api.Action
import org.gradle.api.artifacts.Configuration
import org.gradle.api.file.CopySpec
import org.gradle.api.file.FileCollection
import org.gradle.api.logging.Logging

private val logger = Logging.getLogger("copySpecExtensions")

fun CopySpec.fromModules(
  configuration: Configuration,
  action: Action<CopySpec> = Action {}
) {
  from(configuration) {
    action.execute(this)

    eachFile {
      val data = this.file.findModuleManifestData()

      if (data == null) {
        logger.info("Skipping non-module jar $file")
        exclude()
      } else {
        name = "${data.name}.jar"
        logger.info("copying $name")
      }
    }
  }
}

@JvmOverloads
fun CopySpec.fromDists(fileCollection: FileCollection, includeVersion: Boolean = true, action: Action<CopySpec> = doNothing()) {
  from(fileCollection) {
    action.execute(this)

    eachFile {
      val data = file.findDistManifestData()
        ?: throw RuntimeException("File $file does not have a dist manifest; is it a valid dist file?")

      val oldPath = path
      val parts = relativePath.parent

      // append(true, ...) marks the result as a file path; for example, version "4.1" and name
      // "foo" under "lib" give "lib/4.1/foo.dist", or "lib/foo.dist" when includeVersion is false.
      val newPath = parts.append(
        true,
        *listOfNotNull(if (includeVersion) data.version else null, "${data.name}.dist").toTypedArray()
      )

      path = newPath.pathString
      logger.info("Mapping $oldPath to $path")
    }
  }
}

fun File.findModuleManifestData(): ManifestData? {
  // Files not ending in ".jar" return null unopened, so fromModules excludes them.
  if (!this.name.endsWith(".jar")) return null

  return try {
    JarFile(this).use {
      val moduleFile = it.getJarEntry("META-INF/module.xml") ?: return null

      it.getInputStream(moduleFile).use {
        val moduleXml = XParser.make(it).parse(false)
          .takeIf { elem ->
            if (!elem.get("nre", "").isNullOrEmpty()) {
              true
            } else {
              logger.info("Module.xml badly formed? $this")
              false
            }
          } ?: return null

        ManifestData(
          moduleXml.get("name"),
          moduleXml.get("vendorVersion")
        )
      }
    }
  } catch (e: IOException) {
    // An IOException on a missing or corrupt archive gives null instead of failing.
    null
  }
}

fun File.findDistManifestData(): ManifestData? {
  return try {
    ZipFile(this).use {
      // Any file is opened as a zip without a name check; in fromDists a null result throws.
      val moduleFile = it.getEntry("META-INF/dist.xml") ?: return null
      it.getInputStream(moduleFile).use {
        val distXml = XParser.make(it).parse(false)
        ManifestData(
          distXml.get("name"),
          distXml.get("version")
        )
      }
    }
  } catch (e: IOException) {
    null
  }
}
