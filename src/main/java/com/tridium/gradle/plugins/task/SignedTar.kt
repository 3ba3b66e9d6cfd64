/*
 * Builds a tar archive, signs it in place and can then copy it to an install location and write a
 * separate signature file. The archive is written through a copy action that handles symbolic
 * links, with the compressor chosen from the task's `compression` setting. Signing uses the
 * aliases and signing profile that come from `SigningAwareArchiveTask`. The init block points the
 * install name and directory at the archive's own name and destination directory, so by default no
 * copy is made.
 */
package com.tridium.gradle.plugins.task

import com.tridium.gradle.plugins.action.SymbolicLinkTarCopyAction
import com.tridium.gradle.plugins.signing.service.SigningService
import com.tridium.tools.util.java.TextUtil
import org.apache.commons.io.FileUtils
import org.gradle.api.internal.file.archive.compression.ArchiveOutputStreamFactory
import org.gradle.api.internal.file.archive.compression.Bzip2Archiver
import org.gradle.api.internal.file.archive.compression.GzipArchiver
import org.gradle.api.internal.file.archive.compression.SimpleCompressor
import org.gradle.api.internal.file.copy.CopyAction
import org.gradle.api.tasks.TaskAction
import org.gradle.api.tasks.bundling.Compression
import org.gradle.api.tasks.bundling.Tar
import org.gradle.work.DisableCachingByDefault
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.Locale

/**
 * Custom tar task that is aware of signing.
 *
 * @see Tar
 * @see SigningAwareArchiveTask
 */
@DisableCachingByDefault(because = "Not worth caching")
abstract class SignedTar : Tar(), SigningAwareArchiveTask {

    /**
     * Default setup of properties inherited from [SigningAwareArchiveTask]
     */
    init {
        installName.set(archiveFileName)
        installDir.set(destinationDirectory)
        // The signature file sits in the install directory, and its name is mapped from
        // `installName` by `InstallSignatureTransformer`.
        signatureFile.set(installDir.file(installName.map(InstallSignatureTransformer)))
        generateExternalSignature.set(false)
        // For example, a root destination path of "bin" gives "bin/", and an empty path gives "".
        // This value is passed to the archive signer below.
        signatureRoot.set(project.provider {
            rootSpec.buildRootResolver().destPath.pathString.takeUnless(String::isEmpty)?.let { "$it/" } ?: ""
        })
    }

    /**
     * Sign the resultant tar (zip, gzip, etc).
     *
     * Also, optionally copies the file to a different install path and
     * optionally generates a generic signature file if necessary.
     */
    @TaskAction
    override fun copy() {
        super.copy()

        // Setup paths
        val archiveFile = archiveFile.get().asFile
        // When no install file is set, the archive itself is used. The canonical paths then match
        // and the copy step is skipped.
        val installFile = installFile.asFile.getOrElse(archiveFile)
        logger.info("Archive Path: {}", archiveFile.toString())
        logger.info("Install Path: {}", installFile.toString())
        val archivePath: Path = archiveFile.toPath().toAbsolutePath()
        val installPath: Path = installFile.toPath().toAbsolutePath()

        // Sign the tar/zip/whatever
        val actualAliases = aliases.get()
        // If there are no aliases and signing is not required, the code signs nothing. It also
        // skips the install copy and the external signature, because both sit inside the signing
        // branch.
        if (actualAliases.isEmpty() && requireSigning()) {
            throw IllegalArgumentException("Must specify at least one alias for signing")
        } else if (actualAliases.isNotEmpty()) {
            logger.info("Signing with ${actualAliases.joinToString(", ")}")
            // The source and target paths are the same, so the archive is signed in place before
            // any copy is made.
            signingProfile.archiveFileSigner.signFile(
                actualAliases,
                archivePath,
                archivePath,
                signatureRoot.getOrElse("")
            )

            // Copy the signed tar if the install path is different
            if (archiveFile.canonicalPath != installFile.canonicalPath) {
                val signingService = signingService.get()
                // The `copyImpl` text is lowercased and passed through `TextUtil.capitalize`, and
                // the result must match a `CopyImpl` constant or `valueOf` throws. If no
                // `copyImpl` is set, continuous mode selects Internal and otherwise Kotlin is
                // used.
                val impl = signingService.parameters.copyImpl.orNull?.let {
                    CopyImpl.valueOf(TextUtil.capitalize(it.lowercase(Locale.ENGLISH)))
                } ?: if (signingService.parameters.continuous.getOrElse(false)) {
                    CopyImpl.Internal
                } else {
                    CopyImpl.Kotlin
                }
                // The Kotlin, Commons and Nio branches each overwrite an install file that already
                // exists.
                when (impl) {
                    CopyImpl.Internal -> archiveFile.copyFile(installFile)
                    CopyImpl.Kotlin -> archiveFile.copyTo(installFile, overwrite = true)
                    CopyImpl.Commons -> FileUtils.copyFile(archiveFile, installFile)
                    CopyImpl.Nio -> Files.copy(archivePath, installPath, StandardCopyOption.REPLACE_EXISTING)
                }
            }

            // Optionally generate external file signature
            if (generateExternalSignature.get()) {
                val sigFile = signatureFile.get().asFile
                // With exactly one signing alias, that alias is the default. With several aliases,
                // `externalSignatureAlias` must be set, or `get()` throws.
                val sigFileAlias = if (actualAliases.size == 1) {
                    externalSignatureAlias.getOrElse(actualAliases.first())
                } else {
                    externalSignatureAlias.get()
                }
                logger.info("Generic file signature using {} for {}", sigFileAlias, installPath.toString())
                // The installed file is signed here, not the archive path, so the signature covers
                // the copy when one was made.
                signingProfile.sigFileSigner.signFile(
                    sigFileAlias,
                    installPath,
                    sigFile.toPath()
                )
            }
        }
    }

    /**
     * We need to use an [CopyAction] implementation that supports symbolic links.
     */
    override fun createCopyAction(): CopyAction {
        val compression = compression
        return SymbolicLinkTarCopyAction(
            archiveFile.get().asFile,
            compression.compressor
        )
    }

    /**
     * Private extension to return the appropriate compressor
     */
    private val Compression.compressor: ArchiveOutputStreamFactory
        get() = when (this) {
            // Only Compression.NONE is left for the else branch, and it uses `SimpleCompressor`.
            Compression.GZIP -> GzipArchiver.getCompressor()
            Compression.BZIP2 -> Bzip2Archiver.getCompressor()
            else -> SimpleCompressor()
        }
}
