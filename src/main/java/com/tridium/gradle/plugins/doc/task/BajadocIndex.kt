package com.tridium.gradle.plugins.doc.task

import java.io.File

import kotlin.text.Charsets

import org.gradle.api.Action
import org.gradle.api.DefaultTask
import org.gradle.api.file.ConfigurableFileCollection
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.file.FileTree
import org.gradle.api.tasks.CacheableTask
import org.gradle.api.tasks.IgnoreEmptyDirectories
import org.gradle.api.tasks.InputFiles
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.OutputDirectory
import org.gradle.api.tasks.PathSensitive
import org.gradle.api.tasks.PathSensitivity
import org.gradle.api.tasks.SkipWhenEmpty
import org.gradle.api.tasks.TaskAction
import org.gradle.api.tasks.util.PatternFilterable
import org.gradle.api.tasks.util.PatternSet

/**
 * Merges every module's bajadoc index file into one sorted bajadoc.index; with no matching files
 * the task is skipped.
 */
@CacheableTask
abstract class BajadocIndex : DefaultTask() {

    // the full contents of the individual module bajadoc files will be tracked, but this allows individual
    // module index files to be specified by ConfigurableFileCollection task inputs
    @get:Internal("represented as part of indexFiles")
    abstract val bajadoc: ConfigurableFileCollection

    /**
     * The filtered tree is the real input, so changing either the bajadoc files or the filter
     * invalidates the cache.
     */
    val indexFiles: FileTree
        @InputFiles @PathSensitive(PathSensitivity.ABSOLUTE) @SkipWhenEmpty @IgnoreEmptyDirectories
        get() = bajadoc.asFileTree.matching(filter)

    @get:Internal("represented as part of indexFiles")
    val filter: PatternFilterable = PatternSet()

    @get:OutputDirectory
    abstract val destinationDirectory: DirectoryProperty

    fun filter(action: Action<in PatternFilterable>) {
        action.execute(filter)
    }

    @TaskAction
    fun generateIndex() {
        val outputDir = destinationDirectory.get().asFile.also { it.mkdirs() }
        val output = File(outputDir, "bajadoc.index")

        // collect the trimmed contents of every module index file
        val buffer = mutableListOf<String>()
        indexFiles.visit {
            if (!isDirectory) {
                // Trailing whitespace is dropped so the separators written below are the only line
                // breaks between modules.
                buffer.add(file.readText(Charsets.UTF_8).trimEnd())
            }
        }

        // create a single index file containing all bajadoc modules
        output.writer().use { writer ->
            buffer.sorted().forEachIndexed { i, text ->
                if (i > 0) {
                    // Entries are joined with the platform line separator, with none after the
                    // last entry.
                    writer.write(System.lineSeparator())
                }
                writer.write(text)
            }
        }
    }
}
