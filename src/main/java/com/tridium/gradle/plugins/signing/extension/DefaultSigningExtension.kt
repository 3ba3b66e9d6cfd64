/*
 * Attaches a task extension named "signing" to an archive task and hands it this extension's
 * signing service. It then lets the caller configure the extension and schedules signing to run
 * after the task's own work.
 */
package com.tridium.gradle.plugins.signing.extension

import com.tridium.gradle.plugins.signing.service.SigningService
import com.tridium.gradle.plugins.task.ArchiveSigningAction
import com.tridium.gradle.plugins.task.SigningAwareArchiveTaskExtension
import javax.inject.Inject
import org.gradle.api.Action
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.bundling.AbstractArchiveTask

@Suppress("UNUSED")
abstract class DefaultSigningExtension @Inject constructor(@get:Internal val signingService: Property<SigningService>,
                                                           @get:Internal val objectFactory: ObjectFactory) : SigningExtension {
    override fun wireArchiveSigning(task: AbstractArchiveTask,
                                    action: Action<in SigningAwareArchiveTaskExtension>
    ): SigningAwareArchiveTaskExtension {
        return task.extensions.create(
            "signing",
            SigningAwareArchiveTaskExtension::class.java,
            objectFactory,
            task
        ).also { ext ->
            ext.signingService.set(signingService)
            // The service is set and wireTo runs before the caller's action, so the action runs
            // last and can change what was set before it.
            wireTo(ext)
            action.execute(ext)
            // Using doLast means signing runs only after the task has written the archive.
            task.doLast(ArchiveSigningAction(ext))
        }
    }
}
