/*
 * Gradle task that rewrites the signing profile at profilePath so that its keystore uses the
 * KeyStore type given by --store-type. It builds a new profile of that type in the task's
 * temporary directory and copies the current profile's contents into it. It then places the new
 * keystore file beside the existing profile, keeps the old profile as a .bak file, and copies the
 * new profile over the original name. The finally block removes the temporary profile and keystore
 * whether or not these steps succeed.
 */
package com.tridium.gradle.plugins.signing.task

import com.tridium.gradle.plugins.signing.profile.RestrictedSigningProfile
import com.tridium.gradle.plugins.signing.profile.SigningProfileParameters
import java.io.File
import org.apache.commons.io.FileUtils
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.TaskAction
import org.gradle.api.tasks.options.Option
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "doesn't make sense to cache")
abstract class ConvertProfileStoreType : ProfileTask() {
    @get:Input
    @get:Option(option = "store-type", description = "The type of KeyStore to convert to")
    abstract val storeType: Property<String>


    @TaskAction
    fun convertProfile() {
        val currentProfileFile = project.file(profilePath.get())
        val currentProfile = RestrictedSigningProfile(currentProfileFile)


        // The temporary profile keeps the current profile's file name, so copying it back later
        // recreates the same name.
        val tempProfileFile = File(temporaryDir, currentProfile.profile.name)
        // Declared outside the try so the finally block can delete the keystore once it exists; it
        // stays null if creating the temporary profile fails.
        var tempKeystoreFile : File? = null
        try {
            // create the temp profile & keystore
            val tempProfile = RestrictedSigningProfile.create(SigningProfileParameters(tempProfileFile, storeType.get()))

            // Copy the current profile's contents into the tempProfile
            currentProfile.copyTo(tempProfile)

            // Copy the new keystore next to the current profile
            tempKeystoreFile = tempProfile.getKeyStoreFile()
            // The new keystore keeps the temporary keystore's file name.
            val newKeystoreFile = File(currentProfileFile.parent, tempKeystoreFile.name)
            // File.copyTo does not overwrite by default and throws if a keystore with that name
            // already sits beside the profile. The profile is moved to .bak only after this copy,
            // which frees its name for the copy that follows.
            tempKeystoreFile.copyTo(newKeystoreFile)
            // rename existing signing profile to bak
            currentProfileFile.renameTo(File(currentProfileFile.parentFile, currentProfileFile.name + ".bak"))
            // copy temp profile in place
            tempProfileFile.copyTo(currentProfileFile)
        }
        finally {
            FileUtils.deleteQuietly(tempProfileFile)
            // Delete the temp keystore
            tempKeystoreFile?.let { FileUtils.deleteQuietly(it) }
        }
    }
}
