package com.tridium.gradle.plugins.task;

import com.tridium.gradle.plugins.signing.SigningAware;
import com.tridium.gradle.plugins.signing.service.SigningService;
import com.tridium.signing.AbstractSigningProfile;

import java.io.File;

import org.gradle.api.GradleException;
import org.gradle.api.Task;
import org.gradle.api.provider.Property;
import org.gradle.api.tasks.Internal;

/**
 * An interface for tasks that are able to both request a {@link AbstractSigningProfile} and may also use a {@link SigningService}
 * to facilitate actual signing operations.
 *
 */
public interface SigningAwareTask extends Task, SigningAware {
    /**
     * Marked internal so Gradle does not treat the service as a task input; it only performs the
     * signing and takes no part in up-to-date checks.
     */
    @Internal
    Property<SigningService> getSigningService();

    /**
     * Retrieves the {@link AbstractSigningProfile} using the {@link SigningAwareTask#getSigningProfileFile()} of the task.
     *
     * @return The signing profile using {@link SigningAwareTask#getSigningProfileFile()}.
     */
    @Internal
    default AbstractSigningProfile getSigningProfile() {
        try {
            // A missing profile file passes null to the service, and any failure, including an
            // absent service, is rethrown below.
            return getSigningService().get().getSigningProfile(getSigningProfileFile().getAsFile().getOrNull());
        } catch (Exception e) {
            // Wraps every failure with the task name so the build error shows which task could not
            // load its profile.
            throw new GradleException("Cannot get signing profile for " + getName(), e);
        }
    }
}
