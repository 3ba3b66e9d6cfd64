/*
 * A Gradle artifact transform that unpacks a tar archive into a transform output folder named
 * after the archive without its extension.
 */
package com.tridium.gradle.artifacts.transforms

import com.tridium.util.archive.TarExtractor
import org.gradle.api.artifacts.transform.InputArtifact
import org.gradle.api.artifacts.transform.TransformAction
import org.gradle.api.artifacts.transform.TransformOutputs
import org.gradle.api.artifacts.transform.TransformParameters
import org.gradle.api.file.FileSystemLocation
import org.gradle.api.provider.Provider
import org.gradle.api.tasks.PathSensitive
import org.gradle.api.tasks.PathSensitivity
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "Not worth caching")
abstract class UntarTransformAction : TransformAction<TransformParameters.None> {
  /**
   * Only the file name counts toward the input fingerprint, so moving the archive elsewhere does
   * not change the transform's inputs.
   */
  @get:InputArtifact
  @get:PathSensitive(PathSensitivity.NAME_ONLY)
  abstract val inputArtifact: Provider<FileSystemLocation>
  override fun transform(outputs: TransformOutputs) {
    val input = inputArtifact.get().asFile
    // For example, input core.tar unpacks into an output folder named core.
    val targetDir = outputs.dir(input.nameWithoutExtension)
    TarExtractor(input)
      .setDestinationDir(targetDir)
      .extract()
  }
}
