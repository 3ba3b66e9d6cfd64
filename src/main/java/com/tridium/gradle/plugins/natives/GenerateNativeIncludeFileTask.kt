/*
 * Generates a C header made of #include lines inside an include guard, rewriting the whole file on
 * each run.
 */
package com.tridium.gradle.plugins.natives

import org.gradle.api.DefaultTask
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.provider.ListProperty
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.OutputFile
import org.gradle.api.tasks.TaskAction
import org.gradle.work.DisableCachingByDefault

/**
 * Writes a header that includes the given headers, for the native compiler's include path.
 */
@DisableCachingByDefault(because = "Not worth caching")
abstract class GenerateNativeIncludeFileTask : DefaultTask() {
  @get:Input
  abstract val includes: ListProperty<String>

  @get:OutputFile
  abstract val includeFile: RegularFileProperty

  @TaskAction
  fun generate() {
    val file = includeFile.get().asFile
    // The guard comes from the file name, with every character outside A-Z and 0-9 turned into an
    // underscore: "my-lib.h" becomes MY_LIB_H.
    val guard = file.name.uppercase().replace(Regex("[^A-Z0-9]"), "_")
    // Creates missing parent directories first, since writeText fails without them.
    file.parentFile.mkdirs()
    file.writeText(buildString {
      appendLine("#ifndef $guard")
      appendLine("#define $guard")
      includes.get().forEach { appendLine("#include \"$it\"") }
      appendLine("#endif")
    })
  }
}
