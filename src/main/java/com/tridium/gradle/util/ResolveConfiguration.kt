/*
 * Holds a dependency bucket and the resolvable configuration that extends it.
 */
package com.tridium.gradle.util

import org.gradle.api.artifacts.Configuration

data class ResolveConfiguration(val bucket : Configuration, val consumer : Configuration)
