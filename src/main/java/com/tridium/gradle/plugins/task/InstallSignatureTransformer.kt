package com.tridium.gradle.plugins.task

import org.gradle.api.Transformer

/**
 * The name of an archive's external signature file: the install name plus ".sig".
 */
object InstallSignatureTransformer : Transformer<String, String> {
  /**
   * For example, "module.jar" gives "module.jar.sig".
   */
  override fun transform(installName: String): String = "$installName.sig"
}
