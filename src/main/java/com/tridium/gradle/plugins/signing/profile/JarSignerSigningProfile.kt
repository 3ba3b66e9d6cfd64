/*
 * Signs jar files by running an external jarsigner command whose executable and arguments come
 * from devkit properties loaded from a profile file. Those properties are built once, when the
 * profile is constructed. They get the profile's directory and the platform separator, then any
 * jarsigner-prefixed keys from an optional credentials file. For each file to sign, a copy of the
 * properties gets the source path, alias and destination path before the command and arguments are
 * resolved from it. The command runs through Gradle's ExecOperations, and a nonzero exit is
 * rethrown.
 */
package com.tridium.gradle.plugins.signing.profile

import com.tridium.gradle.plugins.natives.devkit.DevkitProperties
import com.tridium.gradle.plugins.niagara.util.NiagaraPlatform
import com.tridium.signing.AbstractSigningProfile
import com.tridium.support.signing.ArchiveFileSigner
import java.io.File
import java.nio.file.Path
import javax.inject.Inject
import org.apache.commons.configuration2.PropertiesConfiguration
import org.apache.commons.configuration2.PropertiesConfigurationLayout
import org.gradle.process.ExecOperations

open class JarSignerSigningProfile @Inject constructor(
  profile: File,
  val execOperations: ExecOperations) :
  AbstractSigningProfile(profile) {

  val properties = DevkitProperties.make(profile).apply {

    // Set before the command is resolved, so command and argument values in the profile can refer
    // to the profile's directory and to the separator.
    setProperty("profile.path", profile.parentFile.absolutePath)
    setProperty("/", NiagaraPlatform.current.fileSeparator)

    // credentials live next to the profile unless a location is configured
    val credentialsFile = if (containsKey("jarsigner.credentialsFile")) {
      File(getString("jarsigner.credentialsFile"))
    } else {
      File(profile.parentFile, profile.nameWithoutExtension + ".credentials")
    }

    if (credentialsFile.exists()) {
      val layout = PropertiesConfigurationLayout()
      val config = PropertiesConfiguration()
      config.layout = layout
      credentialsFile.bufferedReader().use {
        layout.load(config, it)
      }

      // Only keys under the jarsigner prefix are taken from the credentials file, and any other
      // keys in it are ignored.
      config.getKeys("jarsigner").forEach {
        setProperty(it, config.getString(it))
      }
    }
  }

  override fun getArchiveFileSigner(): ArchiveFileSigner {
    return JarSignerArchiveFileSigner()
  }

  inner class JarSignerArchiveFileSigner : ArchiveFileSigner(this@JarSignerSigningProfile) {
    override fun doSignFile(aliases: Iterable<String>, src: Path, dest: Path, sigRoot: String) {
      // Both checks reject the call before any process is started.
      if (sigRoot.isNotBlank()) {
        throw UnsupportedOperationException("specifying a separate sigRoot is not supported by jarsigner")
      }
      if (src.toFile().extension != "jar") {
        throw UnsupportedOperationException("only .jar files are supported")
      }
      properties.copy().apply {
        // backslashes are doubled so the paths keep them as property values
        setProperty("srcfile", src.toFile().absolutePath.replace("\\", "\\\\"))
        // Only the first alias is used, and an empty aliases iterable makes next() throw
        // NoSuchElementException.
        setProperty("alias", aliases.iterator().next())
        setProperty("destfile", dest.toFile().absolutePath.replace("\\", "\\\\"))

        val cmd = resolve("jarsigner.cmd")
        val args = getDevkitProperty("jarsigner.args")

        val res = execOperations.exec {
          setExecutable(cmd)
          setArgs(args)
        }
        // A nonzero exit is raised as the failure recorded in the exec result.
        if (res.exitValue != 0) {
          res.rethrowFailure()
        }
      }
    }
  }
}
