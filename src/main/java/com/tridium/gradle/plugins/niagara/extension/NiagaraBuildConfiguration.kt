/*
 * Gathers Niagara and Node location settings and two build switches from Gradle properties, JVM
 * system properties and environment variables. Each one is read lazily through a Property whose
 * convention is the matching ProviderFactory source, so a value set explicitly on the property
 * replaces that source. The find methods and nodeHome resolve one value per setting in a fixed
 * order: Gradle property first, then system property, then environment variable. The Input and
 * Optional getter annotations let a task that nests this object track every source as an input
 * while allowing any of them to be absent.
 */
package com.tridium.gradle.plugins.niagara.extension

import javax.inject.Inject
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.Property
import org.gradle.api.provider.Provider
import org.gradle.api.provider.ProviderFactory
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Optional
import org.gradle.kotlin.dsl.property

@Suppress("UnstableApiUsage")
abstract class NiagaraBuildConfiguration @Inject constructor(
    objectFactory: ObjectFactory,
    providerFactory: ProviderFactory,
) {
    /**
     * Never given a value and finalized at once, so it stays absent and rejects any later set
     * call; it serves only as the end of the nodeHome fallback chain.
     */
    @Suppress("PrivatePropertyName")
    private val EMPTY_STRING_PROVIDER = objectFactory.property<String>().apply { finalizeValue() }

    /**
     * Each source field below has the same shape: a new property whose convention points at one
     * named source. Nothing is read until the value is queried.
     */
    @get:Input
    @get:Optional
    val niagaraHomeGradleProperty: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.gradleProperty("niagara_home"))

    @get:Input
    @get:Optional
    val niagaraHomeSystemProperty: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.systemProperty("niagara_home"))

    @get:Input
    @get:Optional
    val niagaraHomeEnvironmentVariable: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.environmentVariable("niagara_home"))

    @get:Input
    @get:Optional
    val niagaraUserHomeGradleProperty: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.gradleProperty("niagara_user_home"))

    @get:Input
    @get:Optional
    val niagaraUserHomeSystemProperty: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.systemProperty("niagara_user_home"))

    @get:Input
    @get:Optional
    val niagaraUserHomeEnvironmentVariable: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.environmentVariable("niagara_user_home"))

    @get:Input
    @get:Optional
    val niagaraDevHomeGradleProperty: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.gradleProperty("niagara_dev_home"))

    @get:Input
    @get:Optional
    val niagaraDevHomeSystemProperty: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.systemProperty("niagara_dev_home"))

    @get:Input
    @get:Optional
    val niagaraDevHomeEnvironmentVariable: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.environmentVariable("niagara_dev_home"))

    /**
     * standalone and skipTests come from Gradle properties alone and are kept as raw strings;
     * nothing here parses them into booleans.
     */
    @get:Input
    @get:Optional
    val standaloneGradleProperty: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.gradleProperty("standalone"))

    @get:Input
    @get:Optional
    val skipTestsGradleProperty: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.gradleProperty("skipTests"))

    @get:Input
    @get:Optional
    val nodeHomeGradleProperty: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.gradleProperty("nodeHome"))

    @get:Input
    @get:Optional
    val nodeHomeSystemProperty: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.systemProperty("nodeHome"))

    /**
     * Unlike the lowercase niagara_* variables, this reads the uppercase NODE_HOME variable, while
     * the Gradle and system property sources use the name nodeHome.
     */
    @get:Input
    @get:Optional
    val nodeHomeEnvironmentVariable: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.environmentVariable("NODE_HOME"))

    /**
     * The chain is resolved on each query. With nodeHome unset as a Gradle property but set both
     * as a system property and as NODE_HOME, the system property wins. With all three absent, the
     * chain reaches the finalized property, nodeHome stays absent and orNull gives null.
     */
    @get:Input
    @get:Optional
    val nodeHome: Provider<String> = nodeHomeGradleProperty.orElse(
        nodeHomeSystemProperty.orElse(
            nodeHomeEnvironmentVariable.orElse(EMPTY_STRING_PROVIDER)
        )
    )

    /**
     * Returns the winning Property itself rather than its value, so callers still read it lazily.
     * For example, niagara_home given only as a system property and an environment variable yields
     * niagaraHomeSystemProperty.
     */
    fun findNiagaraHome(): Property<String>? = findProperty(
        niagaraHomeGradleProperty,
        niagaraHomeSystemProperty,
        niagaraHomeEnvironmentVariable
    )

    /**
     * Uses the same precedence as findNiagaraHome; null means no source for niagara_user_home is
     * present.
     */
    fun findNiagaraUserHome(): Property<String>? = findProperty(
        niagaraUserHomeGradleProperty,
        niagaraUserHomeSystemProperty,
        niagaraUserHomeEnvironmentVariable
    )

    /**
     * Uses the same precedence for niagara_dev_home; an explicit set on any of the three
     * properties counts as present.
     */
    fun findNiagaraDevHome(): Property<String>? = findProperty(
        niagaraDevHomeGradleProperty,
        niagaraDevHomeSystemProperty,
        niagaraDevHomeEnvironmentVariable
    )

    /**
     * The first of the sources that has a value, or null when none has.
     */
    private fun findProperty(vararg sources: Property<String>): Property<String>? =
        sources.firstOrNull { it.isPresent }

    /**
     * Writes to standard output with println, one line per raw source value or null. The last line
     * shows the resolved nodeHome, so a mismatch with the sources above it is easy to spot.
     */
    fun dump() {
        println("gradle.niagara_home:       ${niagaraHomeGradleProperty.orNull}")
        println("props.niagara_home:        ${niagaraHomeSystemProperty.orNull}")
        println("env.niagara_home:          ${niagaraHomeEnvironmentVariable.orNull}")

        println("gradle.niagara_user_home:  ${niagaraUserHomeGradleProperty.orNull}")
        println("props.niagara_user_home:   ${niagaraUserHomeSystemProperty.orNull}")
        println("env.niagara_user_home:     ${niagaraUserHomeEnvironmentVariable.orNull}")

        println("gradle.niagara_dev_home:   ${niagaraDevHomeGradleProperty.orNull}")
        println("props.niagara_dev_home:    ${niagaraDevHomeSystemProperty.orNull}")
        println("env.niagara_dev_home:      ${niagaraDevHomeEnvironmentVariable.orNull}")

        println("gradle.standalone:         ${standaloneGradleProperty.orNull}")
        println("gradle.skipTests:          ${skipTestsGradleProperty.orNull}")
        println("gradle.nodeHome:           ${nodeHomeGradleProperty.orNull}")
        println("props.nodeHome:            ${nodeHomeSystemProperty.orNull}")
        println("env.nodeHome:              ${nodeHomeEnvironmentVariable.orNull}")
        println("nodeHome:                  ${nodeHome.orNull}")
    }
}
