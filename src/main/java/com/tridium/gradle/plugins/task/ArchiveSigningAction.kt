/*
 * Runs archive signing as a task action, taking every setting from a
 * SigningAwareArchiveTaskExtension rather than from the task. It keeps the same order as
 * signArchives: it signs the archive in place, copies it to the install file if that is a
 * different file, and then writes a detached signature if asked. Here the copy routine is read
 * straight from the signing service instead of being derived from its parameters.
 */
package com.tridium.gradle.plugins.task

import com.tridium.gradle.plugins.signing.service.SigningService
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import org.apache.commons.io.FileUtils
import org.gradle.api.Action
import org.gradle.api.InvalidUserDataException
import org.gradle.api.Task
import org.gradle.api.tasks.bundling.AbstractArchiveTask

internal class ArchiveSigningAction(
    private val extension: SigningAwareArchiveTaskExtension
) : Action<Task> {
    override fun execute(task: Task) {
        // Only archive tasks have the archiveFile that this action signs, so attaching the action
        // to any other task is a configuration error.
        if (task !is AbstractArchiveTask) {
            throw InvalidUserDataException("${task.name} does not subclass AbstractArchiveTask")
        }
        // A disabled extension returns before the alias check, so a missing alias is never
        // reported.
        if (!extension.enabled.get()) return

        val archiveFile = task.archiveFile.get().asFile
        val installFile = extension.installFile.asFile.getOrElse(archiveFile)
        val logger = task.logger
        logger.info("Archive Path: {}", archiveFile.toString())
        logger.info("Install Path: {}", installFile.toString())
        val archivePath = archiveFile.toPath().toAbsolutePath()
        val installPath = installFile.toPath().toAbsolutePath()
        val aliases = extension.aliases.get()
        if (aliases.isEmpty() && extension.requireSigning.get()) {
            throw IllegalArgumentException("Must specify at least one alias for signing")
        }
        if (aliases.isNotEmpty()) {
            task.logger.info("Signing with ${aliases.joinToString(", ")}")
            // The profile is fetched only once signing will happen, and it serves both the
            // in-place archive signature and the detached signature.
            val signingProfile = extension.fetchSigningProfile()
            signingProfile.archiveFileSigner.signFile(
                aliases, archivePath, archivePath, extension.signatureRoot.getOrElse("")
            )
            if (archiveFile.canonicalPath != installFile.canonicalPath) {
                val copyImpl = (extension.signingService.get() as SigningService).copyImpl
                task.logger.info("Selected copyImpl $copyImpl")
                when (copyImpl) {
                    CopyImpl.Kotlin ->
                        archiveFile.copyTo(installFile, overwrite = true)
                    CopyImpl.Internal ->
                        archiveFile.copyFile(installFile)
                    CopyImpl.Commons ->
                        FileUtils.copyFile(archiveFile, installFile)
                    CopyImpl.Nio ->
                        Files.copy(archivePath, installPath, StandardCopyOption.REPLACE_EXISTING)
                }
            }
            if (extension.generateExternalSignature.get()) {
                val sigFile = extension.signatureFile.get().asFile
                // A single alias doubles as the default for the detached signature. With several
                // aliases, externalSignatureAlias must be set, or get() throws.
                val sigFileAlias =
                    if (aliases.size == 1)
                        extension.externalSignatureAlias.getOrElse(aliases.iterator().next())
                    else extension.externalSignatureAlias.get()
                task.logger.info("Generic file signature using {} for {}", sigFileAlias, installPath.toString())
                signingProfile.sigFileSigner.signFile(sigFileAlias, installPath, sigFile.toPath())
            }
        }
    }
}
