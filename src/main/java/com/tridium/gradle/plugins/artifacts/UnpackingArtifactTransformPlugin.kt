/*
 * Lets Gradle turn packed archives into unpacked directories on demand. It registers a packaging
 * attribute, tags four artifact types with a packaging value, and registers transforms from each
 * value to "directory". When a consumer asks for packaging "directory", Gradle runs the transform
 * whose source attributes match the artifact.
 */
package com.tridium.gradle.plugins.artifacts

import com.tridium.gradle.artifacts.attributes.Packaging
import com.tridium.gradle.artifacts.transforms.UntarTransformAction
import com.tridium.gradle.artifacts.transforms.UnzipTransformAction
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.attributes.Usage
import org.gradle.kotlin.dsl.dependencies
import org.gradle.kotlin.dsl.named
import org.gradle.kotlin.dsl.registerTransform

/**
 * A plugin that enables the unpacking of 'tar.gz' and 'dist' artifacts.
 */
class UnpackingArtifactTransformPlugin : Plugin<Project> {
  override fun apply(project: Project) {
    project.dependencies {
      attributesSchema {
        // Values are compared as plain strings, so each spelling must match exactly between the
        // artifact types and the transforms.
        attribute(Packaging.PACKAGING_ATTRIBUTE)
      }

      artifactTypes {
        // Artifacts of type "tar.gz" are tagged "tar", which routes them to the untar transform
        // below.
        create("tar.gz") {
          attributes.attribute(Packaging.PACKAGING_ATTRIBUTE, "tar")
        }
        create("dist") {
          attributes.attribute(Packaging.PACKAGING_ATTRIBUTE, "dist")
        }
        create("bundle") {
          attributes.attribute(Packaging.PACKAGING_ATTRIBUTE, "bundle")
        }
        create("zip") {
          attributes.attribute(Packaging.PACKAGING_ATTRIBUTE, "zip")
        }
      }

      registerTransform(UntarTransformAction::class) {
        from.attribute(Packaging.PACKAGING_ATTRIBUTE, "tar")
        to.attribute(Packaging.PACKAGING_ATTRIBUTE, "directory")
      }

      // "dist", "bundle" and "zip" all go through the same unzip action.
      registerTransform(UnzipTransformAction::class) {
        from.attribute(Packaging.PACKAGING_ATTRIBUTE, "dist")
        to.attribute(Packaging.PACKAGING_ATTRIBUTE, "directory")
      }

      registerTransform(UnzipTransformAction::class) {
        from.attribute(Packaging.PACKAGING_ATTRIBUTE, "bundle")
        to.attribute(Packaging.PACKAGING_ATTRIBUTE, "directory")
      }

      registerTransform(UnzipTransformAction::class) {
        from.attribute(Packaging.PACKAGING_ATTRIBUTE, "zip")
        to.attribute(Packaging.PACKAGING_ATTRIBUTE, "directory")
      }

      // This variant also needs Usage "jdk" on its source. The output keeps that usage, so a
      // request for a "jdk" directory can match it.
      registerTransform(UnzipTransformAction::class) {
        from.attribute(Packaging.PACKAGING_ATTRIBUTE, "zip")
        from.attribute(Usage.USAGE_ATTRIBUTE, project.objects.named<Usage>("jdk"))
        to.attribute(Packaging.PACKAGING_ATTRIBUTE, "directory")
        to.attribute(Usage.USAGE_ATTRIBUTE, project.objects.named<Usage>("jdk"))

        // When unzipping a JDK, strip the uppermost directory.
        parameters {
          stripComponents.set(1)
        }
      }
    }
  }
}
