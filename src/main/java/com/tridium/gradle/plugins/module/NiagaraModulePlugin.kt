package com.tridium.gradle.plugins.module

import com.tridium.gradle.plugins.module.task.SlotomaticTask
import org.gradle.api.Action
import org.gradle.api.plugins.JavaPluginExtension
import org.gradle.kotlin.dsl.the

internal object SlotomaticJavaLanguageLevelAction : Action<SlotomaticTask> {
    override fun execute( task : SlotomaticTask ) = with( task ) {
        // The language level is mapped lazily from the Java toolchain, so a toolchain version set
        // after this action runs is still picked up when the task reads it.
        javaLanguageLevel.set( project.the<JavaPluginExtension>().toolchain.languageVersion.map( ToolchainLanguageLevelTransformer ) )
    }
}
