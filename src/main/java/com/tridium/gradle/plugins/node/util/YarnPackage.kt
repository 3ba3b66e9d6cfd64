/*
 * Gradle-managed model of a yarn package.json whose properties are task inputs. toJsonObject
 * copies their current values into a YarnPackageJson, which is then serialized with the Gson
 * returned by gson().
 */
package com.tridium.gradle.plugins.node.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tridium.gradle.plugins.grunt.util.JsonSerializable
import com.tridium.gradle.plugins.grunt.util.getOrNullEmpty
import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.MapProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Optional

internal abstract class YarnPackage : JsonSerializable<YarnPackageJson>() {

    init {
        // This uses set rather than convention, so private is false unless a build script
        // overrides it.
        private.set(false)
        // Only a convention, so binding or setting a value, as the writing task does, replaces it.
        sortWorkspaces.convention(false)
    }

    @get:Input
    @get:Optional
    abstract val workspaces: ListProperty<String>

    @get:Input
    @get:Optional
    abstract val name: Property<String>

    @get:Input
    abstract val `private`: Property<Boolean>

    @get:Input
    @get:Optional
    abstract val resolutions: MapProperty<String, String>

    @get:Input
    abstract val sortWorkspaces: Property<Boolean>

    override fun toJsonObject(): YarnPackageJson = YarnPackageJson().apply {
        name = this@YarnPackage.name.orNull
        // Falls back to false if the value was cleared.
        private = this@YarnPackage.private.getOrElse(false)
        // Sorting happens only when the flag is true; for example, [web, api] becomes [api, web].
        // Otherwise the configured order is kept.
        workspaces = this@YarnPackage.workspaces.getOrNullEmpty()?.let { if (sortWorkspaces.get()) it.sorted() else it }
        resolutions = this@YarnPackage.resolutions.orNull
    }

    override fun gson(): Gson = GSON

    companion object {
        private val GSON: Gson = GsonBuilder()
                .disableHtmlEscaping()
                .setPrettyPrinting()
                .create()
    }
}
