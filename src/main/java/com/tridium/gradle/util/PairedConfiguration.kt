/*
 * Holds a consumer configuration and a producer configuration that were created together.
 */
package com.tridium.gradle.util

import org.gradle.api.artifacts.Configuration

data class PairedConfiguration(val consumer : Configuration, val producer : Configuration)
