/*
 * Signs the archive produced by a task that is both an archive task and signing-aware. mapDefaults
 * points the install location and the detached signature at the archive's own name and directory.
 * signArchives signs the archive in place, copies it to the install file when that is a different
 * file, and can then write a detached signature. getCopyImpl picks which of four copy routines
 * signArchives uses, and copyFile is the stream-based one.
 */
package com.tridium.gradle.plugins.task

import com.tridium.gradle.plugins.signing.service.SigningService
import com.tridium.tools.util.java.TextUtil
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Locale
import org.apache.commons.io.FileUtils
import org.gradle.api.logging.Logger
import org.gradle.api.tasks.bundling.AbstractArchiveTask

inline fun <T> T.mapDefaults() where T : AbstractArchiveTask, T : SigningAwareArchiveTask {
    installName.set(archiveFileName)
    installDir.set(destinationDirectory)
    // The signature sits next to the installed file with ".sig" appended, so an install name of
    // "app.jar" gives "app.jar.sig" in the install directory.
    signatureFile.set(installDir.file(installName.map { "$it.sig" }))
    generateExternalSignature.set(false)
}

inline fun <T> T.pickALogger(): Logger where T : AbstractArchiveTask, T  : SigningAwareArchiveTask =
    (this as AbstractArchiveTask).logger

inline fun <T> T.signArchives() where T : AbstractArchiveTask, T : SigningAwareArchiveTask {
    val archiveFile = archiveFile.get().asFile
    val installFile = installFile.asFile.getOrElse(archiveFile)
    val logger = pickALogger()
    logger.info("Archive Path: {}", archiveFile.toString())
    logger.info("Install Path: {}", installFile.toString())

    // Perform the signing
    val archivePath = archiveFile.toPath().toAbsolutePath()
    val installPath = installFile.toPath().toAbsolutePath()
    val aliases = aliases.get()
    // Throws IllegalArgumentException only when no alias is given and signing is required. With no
    // aliases and signing optional, nothing is signed, copied or given a detached signature.
    require(aliases.isNotEmpty() || !requireSigning()) {
        "Must specify at least one alias for signing" }
    if (aliases.isNotEmpty()) {
        logger.info("Signing with ${aliases.joinToString(", ")}")
        // The same path is passed as source and target, so the archive is signed in place before
        // any copy is made.
        signingProfile.archiveFileSigner.signFile(
            aliases, archivePath, archivePath, signatureRoot.getOrElse("")
        )
        // Canonical paths are compared so that two spellings of the same file never cause a file
        // to be copied onto itself.
        if (archiveFile.canonicalPath != installFile.canonicalPath) {
            when (getCopyImpl()) {
                CopyImpl.Kotlin -> {
                    archiveFile.copyTo(installFile, overwrite = true)
                }
                CopyImpl.Internal -> {
                    archiveFile.copyFile(installFile)
                }
                CopyImpl.Commons -> {
                    FileUtils.copyFile(archiveFile, installFile)
                }
                CopyImpl.Nio -> {
                    Files.copy(archivePath, installPath, StandardCopyOption.REPLACE_EXISTING)
                }
            }
        }
        if (generateExternalSignature.get()) {
            val sigFile = signatureFile.get().asFile
            // With exactly one alias, that alias is the fallback for the external alias. With
            // several, externalSignatureAlias must be set, or get() throws.
            val sigFileAlias =
                if (aliases.size == 1)
                    externalSignatureAlias.getOrElse(aliases.iterator().next())
                else externalSignatureAlias.get()
            logger.info("Generic file signature using {} for {}", sigFileAlias, installPath.toString())
            signingProfile.sigFileSigner.signFile(sigFileAlias, installPath, sigFile.toPath())
        }
    }
}

// An explicitly configured copy implementation wins; otherwise continuous builds use the internal copy.
inline fun <T> T.getCopyImpl(): CopyImpl
    where T : AbstractArchiveTask, T : SigningAwareArchiveTask {
    val args = (signingService.get() as SigningService).parameters
    // The configured name is lowercased with the English locale before it is matched to an enum
    // entry, and a name that matches no entry makes valueOf throw. With no name configured,
    // continuous builds get Internal and all others get Kotlin.
    return args.copyImpl.orNull?.let { CopyImpl.valueOf(TextUtil.capitalize(it.lowercase(Locale.ENGLISH))) }
        ?: (if (args.continuous.getOrElse(false)) CopyImpl.Internal else CopyImpl.Kotlin)
}

fun File.copyFile(target: File, bufferSize: Int = DEFAULT_BUFFER_SIZE): File {
    if (!exists()) {
        throw NoSuchFileException(file = this, reason = "Source file does not exist")
    }
    if (isDirectory) {
        throw IllegalArgumentException("copyFile only supports files")
    }
    // Creates any missing parent directories, then opens an output stream that replaces the
    // target's contents; a target with no parent path skips this step.
    target.apply { parentFile?.mkdirs() }
    inputStream().use { input ->
        target.outputStream().use { output -> input.copyTo(output, bufferSize) }
    }
    return target
}
