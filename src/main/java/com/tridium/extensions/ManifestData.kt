/*
 * Holds a name and version, with value equality from the data class.
 */
package com.tridium.extensions

data class ManifestData(val name: String, val version: String)
