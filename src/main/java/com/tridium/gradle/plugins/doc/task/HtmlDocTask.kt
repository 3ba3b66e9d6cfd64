package com.tridium.gradle.plugins.doc.task

import com.tridium.htmldoc.HtmlDoc

import javax.inject.Inject

import kotlin.text.Charsets

import org.gradle.api.file.DirectoryProperty
import org.gradle.api.file.ProjectLayout
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.Property
import org.gradle.api.provider.ProviderFactory
import org.gradle.api.tasks.CacheableTask
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.InputFile
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.OutputDirectory
import org.gradle.api.tasks.PathSensitive
import org.gradle.api.tasks.PathSensitivity
import org.gradle.api.tasks.SourceTask
import org.gradle.api.tasks.TaskAction
import org.gradle.kotlin.dsl.property

@CacheableTask
abstract class HtmlDocTask @Inject constructor(
    objectFactory: ObjectFactory,
    providerFactory: ProviderFactory,
    projectLayout: ProjectLayout
) : SourceTask() {

    @get:OutputDirectory
    val outputDirectory: DirectoryProperty = objectFactory.directoryProperty()
        .convention(projectLayout.buildDirectory.dir("htmldoc"))

    @get:Input
    @get:Optional
    val copyright: Property<String> = objectFactory.property<String>()
        .convention(providerFactory.gradleProperty("copyright"))

    @get:InputFile
    @get:PathSensitive(PathSensitivity.NAME_ONLY)
    abstract val tableOfContents: RegularFileProperty

    @TaskAction
    fun process() {
        val htmldoc = HtmlDoc(this.copyright.getOrElse(""))
        val outputDirectory = this.outputDirectory.get().asFile
        // Called before the source visit, so HtmlDoc holds the table of contents before any
        // isFileInToc or beginNextFile call.
        this.tableOfContents.orNull?.let { htmldoc.processToc(it.asFile) }

        // files listed in the table of contents are filtered line by line, all others are copied unchanged
        this.source.visit {
            if (!isDirectory) {
                // Output keeps each file's path relative to its source root. Parent directories
                // are created here because directory entries of the visit are skipped and never
                // created.
                val output = relativePath.getFile(outputDirectory).also { it.parentFile.mkdirs() }
                if (htmldoc.isFileInToc(path)) {
                    htmldoc.beginNextFile(path)
                    output.bufferedWriter().use { writer ->
                        file.readLines(Charsets.UTF_8).forEachIndexed { i, line ->
                            writer.write(htmldoc.filterLine(line, i))
                            // newLine writes the platform line separator after every line,
                            // including the last, so output endings may differ from the source.
                            writer.newLine()
                        }
                    }
                    logger.info("Processed {}", path)
                } else {
                    copyTo(output)
                    logger.info("File {} not in TOC", path)
                }
            }
        }
    }
}
