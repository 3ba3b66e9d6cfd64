/*
 * Renames every copied file after its dist manifest and puts it into the optional target folder; a
 * file with no manifest fails the copy.
 */
package com.tridium.gradle.action

import com.tridium.extensions.findDistManifestData
import org.gradle.api.Action
import org.gradle.api.file.CopySpec
import org.gradle.api.logging.Logging

class DistCopyAction(private val target: String? = null) : Action<CopySpec> {
  companion object {
    private val logger = Logging.getLogger("DistCopyAction")
  }
  override fun execute(spec: CopySpec) {
    target?.also(spec::into)
    spec.eachFile {
      val data = file.findDistManifestData()
        ?: throw RuntimeException("File $file does not have a dist manifest; is it a valid dist file?")
      
      val oldPath = path
      // Keeps the parent folder, then adds the manifest version if it is not null and then
      // name.dist, giving for example parent/1.0/core.dist.
      path = relativePath.parent.append(true, *listOfNotNull(data.version, "${data.name}.dist").toTypedArray()).pathString
      
      logger.info("Mapping $oldPath to ${path}")
    }
  }
}
