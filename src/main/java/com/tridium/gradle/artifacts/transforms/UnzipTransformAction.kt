/*
 * A Gradle artifact transform that unpacks a zip archive into an output folder named after the
 * archive, passing an optional strip count to the extractor.
 */
package com.tridium.gradle.artifacts.transforms

import com.tridium.util.archive.ZipExtractor
import org.gradle.api.artifacts.transform.InputArtifact
import org.gradle.api.artifacts.transform.TransformAction
import org.gradle.api.artifacts.transform.TransformOutputs
import org.gradle.api.artifacts.transform.TransformParameters
import org.gradle.api.file.FileSystemLocation
import org.gradle.api.provider.Property
import org.gradle.api.provider.Provider
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.PathSensitive
import org.gradle.api.tasks.PathSensitivity
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "Not worth caching")
abstract class UnzipTransformAction : TransformAction<UnzipTransformAction.Params> {
  interface Params : TransformParameters {
    /**
     * This is optional, so an unset value falls back to 0 in transform; because it is an input,
     * changing it makes Gradle rerun the transform.
     */
    @get:Optional @get:Input
    val stripComponents: Property<Int>
  }
  
  /**
   * Only the archive's file name is part of the input fingerprint.
   */
  @get:InputArtifact
  @get:PathSensitive(PathSensitivity.NAME_ONLY)
  abstract val inputArtifact: Provider<FileSystemLocation>
  override fun transform(outputs: TransformOutputs) {
    val input = inputArtifact.get().asFile
    // Only the last extension is dropped from the name, so app.zip gives a folder named app.
    val targetDir = outputs.dir(input.nameWithoutExtension)
    ZipExtractor(input)
      .setDestinationDir(targetDir)
      .setStripComponents(parameters.stripComponents.getOrElse(0))
      .extract()
  }
}
