/*
 * Builds the zip through the standard Zip copy, then, when aliases are given, signs the finished
 * archive in place with the signing profile's archive signer. If the install path resolves to a
 * different file, the signed archive is copied there using a configurable copy strategy.
 * Optionally, a separate signature file is written for the installed file. The root spec adds a
 * nested META-INF child, stored in metaInf so that content placed there lands under META-INF in
 * the archive.
 */
package com.tridium.gradle.plugins.task

import com.tridium.tools.util.java.TextUtil
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Locale
import org.apache.commons.io.FileUtils
import org.gradle.api.internal.file.copy.CopySpecInternal
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.TaskAction
import org.gradle.api.tasks.bundling.Zip
import org.gradle.work.DisableCachingByDefault

/**
 * A custom [Zip] task that supports signing via the [Signing Plugin][com.tridium.gradle.plugins.signing.SigningPlugin].
 */
@DisableCachingByDefault(because = "Not worth caching")
abstract class SignedZip : Zip(), SigningAwareArchiveTask {
  /**
   * The `META-INF` folder in the root of the archive.
   */
  @get:Internal
  protected lateinit var metaInf: CopySpecInternal

  /**
   * Defaults make the install file the archive itself, with the signature beside it: archive
   * "foo.zip" gives signature "foo.zip.sig" in the same directory.
   */
  init {
    installName.set(archiveFileName)
    installDir.set(destinationDirectory)
    signatureFile.set(installDir.file(installName.map { "$it.sig" }))
    generateExternalSignature.set(false)
  }

  /**
   * Builds the archive, then signs it and copies it to the install location.
   */
  @TaskAction
  override fun copy() {
    // The archive must exist before it can be signed, so building it comes first.
    super.copy()
    val archive: File = archiveFile.get().asFile
    // With no install file set, install falls back to the archive, which skips the copy step
    // below.
    val install: File = installFile.asFile.getOrElse(archive)
    logger.info("Archive Path: {}", archive.toString())
    logger.info("Install Path: {}", install.toString())
    val archivePath = archive.toPath().toAbsolutePath()
    val installPath = install.toPath().toAbsolutePath()
    val aliases = aliases.get()

    // Empty aliases only fail when signing is required; otherwise nothing is signed, copied or
    // externally signed.
    if (aliases.isEmpty() && requireSigning()) {
      throw IllegalArgumentException("Must specify at least one alias for signing")
    } else if (aliases.isNotEmpty()) {
      logger.info("Signing with ${aliases.joinToString(", ")}")
      // sign the archive file
      signingProfile.archiveFileSigner.signFile(aliases, archivePath, archivePath, signatureRoot.getOrElse(""))

      // copy to the installed location if different from the Zip archive file
      if (archive.canonicalPath != install.canonicalPath) {
        val spService = signingService.get()
        val params = spService.parameters
        // An explicit name is lowercased in the English locale and passed through
        // TextUtil.capitalize to match an enum constant, and an unmatched name makes valueOf
        // throw. With no name, continuous builds use Internal and other builds use Kotlin.
        val copyImpl = when (val copyImplName = params.copyImpl.orNull) {
          null -> if (params.continuous.getOrElse(false)) CopyImpl.Internal else CopyImpl.Kotlin
          else -> CopyImpl.valueOf(TextUtil.capitalize(copyImplName.lowercase(Locale.ENGLISH)))
        }

        when (copyImpl) {
          CopyImpl.Kotlin ->
            archive.copyTo(install, overwrite = true)
          CopyImpl.Internal ->
            archive.copyFile(install)
          CopyImpl.Commons ->
            FileUtils.copyFile(archive, install)
          CopyImpl.Nio ->
            Files.copy(archivePath, installPath, StandardCopyOption.REPLACE_EXISTING)
          else -> {}
        }
      }

      // sign again with generic file signing, if enabled
      if (generateExternalSignature.get()) {
        val sigFile = signatureFile.get().asFile
        // With exactly one alias, that alias is the fallback; with several, externalSignatureAlias
        // must hold a value or get() fails.
        val alias = if (aliases.size == 1) externalSignatureAlias.getOrElse(aliases.iterator().next()) else externalSignatureAlias.get()
        logger.info("Generic file signature using {} for {}", alias, installPath.toString())
        // This signs the installed path, which is the archive itself whenever the copy was
        // skipped.
        signingProfile.sigFileSigner.signFile(alias, installPath, sigFile.toPath())
      }
    }
  }

  /**
   * Sets up the `META-INF` folder within the [SignedZip] task.
   */
  override fun createRootSpec(): CopySpecInternal {
    val rootSpec = super.createRootSpec()
    val metaInfSpec = rootSpec.addChild().into("META-INF") as CopySpecInternal
    val signedSpec = metaInfSpec.addChild()
    // Only the innermost child is kept, and it inherits the META-INF destination from its parent
    // spec.
    metaInf = signedSpec.addChild()
    return rootSpec
  }
}
