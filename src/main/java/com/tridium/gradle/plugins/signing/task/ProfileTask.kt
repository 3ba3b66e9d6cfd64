/*
 * Base for tasks that act on a signing profile chosen by the --profile option. The profile is
 * loaded through SigningProfileFactory on first access.
 */
package com.tridium.gradle.plugins.signing.task

import com.tridium.gradle.plugins.signing.SigningProfileFactory
import com.tridium.signing.AbstractSigningProfile
import org.gradle.api.DefaultTask
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.options.Option
import org.gradle.work.DisableCachingByDefault

/**
 * A task working on one signing profile: the one at --profile, else the default profile.
 */
@DisableCachingByDefault(because = "doesn't make sense to cache")
abstract class ProfileTask : DefaultTask() {
  @get:Input
  @get:Optional
  @get:Option(option = "profile", description = "Path of the signing profile, the default profile if absent")
  abstract val profilePath: Property<String>

  /**
   * Loaded lazily, so the profile is read only when accessed and at most once per task instance. A
   * relative --profile resolves against the project directory. Without the option, null is passed
   * to getSigningProfile.
   */
  @get:Internal
  val profile: AbstractSigningProfile by lazy {
    SigningProfileFactory(project.objects).getSigningProfile(profilePath.orNull?.let { project.file(it) })
  }
}
