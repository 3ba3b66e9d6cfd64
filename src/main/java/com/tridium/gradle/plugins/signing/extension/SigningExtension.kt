/*
 * Declares how archive tasks get signing wired in; the configuration action is optional and
 * defaults to doNothing().
 */
package com.tridium.gradle.plugins.signing.extension

import com.tridium.gradle.plugins.signing.SigningAware
import com.tridium.gradle.plugins.task.SigningAwareArchiveTaskExtension
import com.tridium.gradle.util.doNothing
import org.gradle.api.Action
import org.gradle.api.tasks.bundling.AbstractArchiveTask

interface SigningExtension : SigningAware {
    fun wireArchiveSigning(task: AbstractArchiveTask,
                           action: Action<in SigningAwareArchiveTaskExtension> = doNothing()
    ): SigningAwareArchiveTaskExtension
}
