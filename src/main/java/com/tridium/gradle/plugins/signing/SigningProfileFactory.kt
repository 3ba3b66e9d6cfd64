/*
 * Resolves files to signing profile objects and caches one instance per file, so repeated lookups
 * reuse it. A profile file is read as properties, in XML form when its extension is xml. Its
 * niagara.signing.profileType value then picks a registered factory to build the profile. Two
 * built-in types are registered at construction, and build services can add or replace factories
 * by type name later. The default profile is a file under the user's home directory:
 * allowDefaultProfile can turn it off, and when it is on, the file is created and saved if it does
 * not yet exist.
 */
package com.tridium.gradle.plugins.signing

import com.tridium.gradle.plugins.signing.profile.LocalSigningProfile
import com.tridium.gradle.plugins.signing.profile.RestrictedSigningProfile
import com.tridium.gradle.plugins.signing.profile.SigningProfileParameters
import com.tridium.signing.AbstractSigningProfile
import com.tridium.signing.ProfileNotFoundException
import java.io.File
import java.io.FileInputStream
import java.nio.file.Paths
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import org.gradle.api.InvalidUserDataException
import org.gradle.api.logging.Logger
import org.gradle.api.logging.Logging
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.Property
import org.gradle.api.provider.Provider
import org.gradle.api.services.BuildService

open class SigningProfileFactory(objectFactory: ObjectFactory,
                                 private val defaultProfile: File) {
    /**
     * Gradle uses this constructor for injection, and it fixes the default profile at the absolute
     * path user.home/.tridium/security/niagara.signing.xml.
     */
    @Inject
    constructor(objectFactory: ObjectFactory) : this(objectFactory,
                                                     Paths.get(System.getProperty("user.home"),
                                                               ".tridium",
                                                               "security",
                                                               "niagara.signing.xml")
                                                         .toAbsolutePath()
                                                         .toFile())

//region Properties
    val allowDefaultProfile: Property<Boolean> = objectFactory.property(Boolean::class.java).convention(true)
//endregion

    private val profiles: ConcurrentHashMap<File, AbstractSigningProfile> = ConcurrentHashMap()
    /**
     * Maps each type name to its factory, and registering a name again replaces the earlier
     * factory.
     */
    private val factories: MutableMap<String, ISigningProfileFactory> = linkedMapOf()

    init {
        // Each built-in type is registered under two class names, so a file naming either one gets
        // the same implementation.
        registerFactoryForTypes(object : ISigningProfileFactory {
                                    override fun make(profile: File): AbstractSigningProfile = LocalSigningProfile(profile)
                                },
                                "com.tridium.signing.LocalSigningProfile",
                                "com.tridium.gradle.plugins.signing.profile.LocalSigningProfile")

        registerFactoryForTypes(object : ISigningProfileFactory {
                                    override fun make(profile: File): AbstractSigningProfile = RestrictedSigningProfile(profile)
                                },
                                "com.tridium.signing.RestrictedSigningProfile",
                                "com.tridium.gradle.plugins.signing.profile.RestrictedSigningProfile")
    }

    private fun registerFactoryForTypes(factory: ISigningProfileFactory, vararg profileTypes: String) {
        profileTypes.forEach { factories[it] = factory }
    }

    /**
     * Calls get() right away to obtain the service instance. The instance must implement
     * ISigningProfileFactory, or the call fails with InvalidUserDataException, and it overwrites
     * any factory already registered under that name, including a built-in one.
     */
    fun registerFactoryServices(profileType: String, service: Provider<out BuildService<*>>) {
        val factory = service.get()
        if (factory is ISigningProfileFactory)
            registerFactoryForTypes(factory, profileType)
        else
            throw InvalidUserDataException("Service $factory can't be cast to ISigningProfileFactory")
    }

    companion object {
        val logger: Logger = Logging.getLogger(SigningProfileFactory::class.java)
    }

    /**
     * Goes through the default-profile path, so it throws when allowDefaultProfile is false and
     * otherwise makes sure the file exists before returning it.
     */
    fun createAndGetDefaultProfile(): File {
        return getSigningProfile(defaultProfile).profile
    }

    fun getSigningProfile(file: File?): AbstractSigningProfile {
        // Null and a File equal to the default path both lead to the default profile, so the
        // allowDefaultProfile check applies to both.
        if (file == null || file == defaultProfile) {
            return getDefaultSigningProfile()
        }

        // A missing file fails here before anything is cached, so a later call can succeed once
        // the file exists.
        if (!file.exists())
            throw ProfileNotFoundException("No signing profile found at ${file.absolutePath}")

        return profiles.computeIfAbsent(file) { getProfile(file) }
    }

    private fun getDefaultSigningProfile(): AbstractSigningProfile {
        if (!allowDefaultProfile.get())
            throw ProfileNotFoundException("The default profile is not available. Specify one explicitly")

        // An existing default file is loaded directly as a local profile without reading its
        // profileType. Otherwise a new profile is created and saved to that path first.
        return profiles.getOrPut(defaultProfile) {
            if (defaultProfile.exists())
                com.tridium.gradle.plugins.signing.profile.LocalSigningProfile(defaultProfile)
            else
                com.tridium.gradle.plugins.signing.profile.LocalSigningProfile.create(SigningProfileParameters(defaultProfile))
                    .also { profile -> profile.save() }
        }
    }

    internal fun getProfile(profile: File): AbstractSigningProfile {
        Properties().run {
            FileInputStream(profile).use {
                if (profile.extension == "xml")
                    loadFromXML(it)
                else
                    load(it)
            }
            if (logger.isInfoEnabled) {
                logger.info("Available signing profile factories:")
                factories.keys.forEach { type -> logger.info("  $type") }
            }
            // A file without this key gives null, which has no factory, so it ends in the
            // exception below, as does any unregistered type name.
            val profileType = this.getProperty("niagara.signing.profileType", null)
            if (factories.containsKey(profileType)) {
                with(factories.getValue(profileType).make(profile)) {
                    logger.info("Loading {}@{}", this::class.qualifiedName, profile.absolutePath)
                    return this
                }
            } else {
                throw ProfileNotFoundException("Could not determine class for profile")
            }
        }
    }
}
