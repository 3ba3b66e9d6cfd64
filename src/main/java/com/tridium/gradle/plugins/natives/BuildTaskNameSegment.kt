package com.tridium.gradle.plugins.natives

import com.tridium.tools.util.java.TextUtil

/** Capitalizes a segment of a build task name. **/
internal object BuildTaskNameSegment : (String) -> CharSequence {
  /**
   * Same transformation as AsTaskNameSegment.
   */
  override fun invoke( segment : String ) = TextUtil.capitalize( segment )
}
