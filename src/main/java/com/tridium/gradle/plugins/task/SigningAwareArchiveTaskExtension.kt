package com.tridium.gradle.plugins.task

import com.tridium.gradle.plugins.signing.SigningAware
import com.tridium.gradle.plugins.signing.service.SigningService
import com.tridium.signing.AbstractSigningProfile
import javax.inject.Inject
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.Property
import org.gradle.api.provider.SetProperty
import org.gradle.api.tasks.bundling.AbstractArchiveTask

/**
 * The extension for configuring a [AbstractArchiveTask] with signing information.
 */
abstract class SigningAwareArchiveTaskExtension @Inject constructor(
    objectFactory: ObjectFactory,
    task: AbstractArchiveTask
) : SigningAware {
    /**
     * The set of aliases to sign the archive with.
     */
    override val aliases: SetProperty<String> = objectFactory.setProperty(String::class.java).apply {
        // Registering aliases as a task input makes a change of signer invalidate the task's
        // up-to-date state.
        task.inputs.property("signingAwareArchive.aliases", this)
    }

    /**
     * The [RegularFile] representing the signing profile to use when signing.
     */
    override val signingProfileFile: RegularFileProperty = objectFactory.fileProperty().apply {
        // Optional, so a task with no profile file still validates and the service chooses the
        // profile from a null file.
        task.inputs.file(this).optional(true)
    }

    val signingService: Property<SigningService> = objectFactory.property(SigningService::class.java)

    /**
     * The name of the file installed in a module.
     */
    val installName = objectFactory.property(String::class.java)
            .convention(task.archiveFileName)

    /**
     * The [Directory] of the file installed in a module.
     */
    val installDir = objectFactory.directoryProperty()
            .convention(task.destinationDirectory)

    /**
     * The aggregation of [installDir] and [installName] properties to a [RegularFile].
     */
    val installFile = objectFactory.fileProperty()
            .convention(installDir.file(installName))
            .apply {
                // Declared as an output so the installed copy takes part in up-to-date checks;
                // optional because it may equal the archive.
                task.outputs.file(this).optional(true)
            }

    /**
     * The root of the outer signature.
     */
    val signatureRoot = objectFactory.property(String::class.java).apply {
        task.inputs.property("signingAwareArchive.signatureRoot", this)
                .optional(true)
    }

    /**
     * Specifies the signature [RegularFile] to generate for the installed file.
     */
    val signatureFile = objectFactory.fileProperty()
            .convention(installDir.file(installName.map { "$it.sig" }))
            .apply {
                // Optional because the signature file is only written when
                // generateExternalSignature is true.
                task.outputs.file(this).optional(true)
            }

    /**
     * Flag for generating an additional generic signature file. This makes it so that archives are double-signed, using
     * both the JAR signed file and this generic signature file.
     */
    val generateExternalSignature = objectFactory.property(Boolean::class.java)
            .convention(false)
            .apply {
                task.inputs.property("signingAwareArchive.generateExternalSignature", this).optional(true)
            }

    /**
     * The alias to use for a generic signature file.
     */
    val externalSignatureAlias = objectFactory.property(String::class.java)
            .convention(aliases.map { it.iterator().next() })

    /**
     * Determines whether signing should be required. An exception is thrown if signing is required but no aliases are
     * specified.
     */
    val requireSigning = objectFactory.property(Boolean::class.java)
            .convention(false)
            .apply {
                task.inputs.property("signingAwareArchive.requireSigning", this)
            }

    /** Determines whether this task is enabled. */
    val enabled = objectFactory.property(Boolean::class.java)
            .convention(true)

    /**
     * Passes null when no profile file is set, leaving the service to pick the profile.
     */
    fun fetchSigningProfile(): AbstractSigningProfile = signingService.get().getSigningProfile(signingProfileFile.asFile.orNull)

}
