/*
 * Names the Gradle attribute that marks an artifact's packaging, and the string values it takes.
 */
package com.tridium.gradle.artifacts.attributes

import org.gradle.api.attributes.Attribute

object Packaging {
  val PACKAGING_ATTRIBUTE: Attribute<String> = Attribute.of("niagara.artifact.packaging", String::class.java)
  
  const val JAR = "jar"
  const val ZIP = "zip"
  const val TAR = "tar"
  const val DIST = "dist"
  const val BUNDLE = "bundle"
  
  const val DIRECTORY = "directory"
}
