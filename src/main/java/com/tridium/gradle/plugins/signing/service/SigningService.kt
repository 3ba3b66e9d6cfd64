/*
 * Gradle build service that wraps a SigningProfileFactory built from the injected ObjectFactory
 * and gives callers signing profiles and the copy strategy to use. When the service is created,
 * the init block reads the spec parameter, copies its allowDefaultProfile setting and registers
 * each factory service with the factory. The spec must therefore be set before the service is
 * created. Profile lookups then delegate straight to the factory, and copyImpl is worked out again
 * from the parameters on every read.
 */
package com.tridium.gradle.plugins.signing.service

import com.tridium.gradle.plugins.signing.SigningProfileFactory
import com.tridium.gradle.plugins.signing.SigningProfileFactorySpec
import com.tridium.gradle.plugins.task.CopyImpl
import com.tridium.signing.AbstractSigningProfile
import com.tridium.tools.util.java.TextUtil
import java.io.File
import java.util.Locale
import javax.inject.Inject
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.Property
import org.gradle.api.services.BuildService
import org.gradle.api.services.BuildServiceParameters

abstract class SigningService  @Inject constructor(objectFactory: ObjectFactory) : BuildService<SigningService.Params> {
    companion object {
        const val SIGNED_COPY_IMPL_PROPERTY = "com.tridium.signedArchiveTask.copyImpl"
    }
    private val profileFactory = SigningProfileFactory(objectFactory)

    interface Params : BuildServiceParameters {
        val copyImpl: Property<String>
        val continuous: Property<Boolean>
        val spec: Property<SigningProfileFactorySpec>
    }


    /**
     * Runs once per service instance; spec.get() throws if the spec parameter has no value, so
     * registration relies on it being configured.
     */
    init {
        // Pass the spec's settings and factory service registrations on to the profile factory
        parameters.spec.get().also { spec ->
            profileFactory.allowDefaultProfile.set(spec.allowDefaultProfile)

            spec.signingServiceFactoryServiceRegistrations.get().forEach { (profileType, service) ->
                profileFactory.registerFactoryServices(profileType, service)
            }
        }
    }


    open fun getSigningProfile(profileFile: File?): AbstractSigningProfile = profileFactory.getSigningProfile(profileFile)

    fun createAndGetDefaultProfile(): File = profileFactory.createAndGetDefaultProfile()

    internal fun getProfile(profileFile: File): AbstractSigningProfile = profileFactory.getProfile(profileFile)


    /**
     * An explicit value is lower-cased with the English locale and passed through
     * TextUtil.capitalize, then given to valueOf, so it must end up matching a CopyImpl constant
     * name or valueOf throws. With no value, continuous builds get Internal and all others get
     * Kotlin, and an unset continuous counts as false.
     */
    internal val copyImpl: CopyImpl
        get() = parameters.copyImpl.orNull?.let {
            CopyImpl.valueOf(TextUtil.capitalize(it.lowercase(Locale.ENGLISH)))
        } ?:
        if (parameters.continuous.getOrElse(false)) CopyImpl.Internal else CopyImpl.Kotlin

}
