package com.tridium.gradle.plugins.natives

import com.tridium.tools.util.java.TextUtil

/** Capitalizes a segment of a task name. **/
internal object AsTaskNameSegment : (String) -> CharSequence {
  /**
   * Same transformation as BuildTaskNameSegment; the two are kept as separate objects.
   */
  override fun invoke( segment : String ) = TextUtil.capitalize( segment )
}
