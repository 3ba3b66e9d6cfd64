package com.tridium.gradle.plugins.niagara

/**
 * Where a project keeps its sources; the legacy layout is synced into the build directory.
 */
enum class NiagaraProjectLayout(val nativeSrcDir: String) {
  /**
   * These are relative paths with / as the separator on every OS.
   */
  NIAGARA_LEGACY("native"),
  GRADLE("src/main/native")
}
