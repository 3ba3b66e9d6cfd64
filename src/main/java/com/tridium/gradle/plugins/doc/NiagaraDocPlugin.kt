/*
 * Builds a module's documentation on top of BaseDocPlugin. docCopy gathers docs into
 * build/docCopy, createIndex runs a search indexer over that output into build/createIndex, and
 * htmldoc formats the copied HTML pages. When the niagara-module plugin is present, all three
 * outputs go into the jar.
 */
package com.tridium.gradle.plugins.doc

import com.tridium.gradle.plugins.doc.task.HtmlDocTask
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.tasks.Copy
import org.gradle.api.tasks.JavaExec
import org.gradle.api.tasks.bundling.Jar
import org.gradle.kotlin.dsl.creating
import org.gradle.kotlin.dsl.named
import org.gradle.kotlin.dsl.register

class NiagaraDocPlugin : Plugin<Project> {
  
  companion object {
    /** Name used for the docCopy task. */
    const val DOC_COPY_TASK_NAME = "docCopy"
  }
  
  override fun apply(project: Project) = project.run {
    // Apply shared plugin
    pluginManager.apply(BaseDocPlugin::class.java)
    
    project.run {
      // Starts empty, so createIndex has no classpath to run unless the build adds dependencies to
      // indexJars.
      val indexJars by configurations.creating
      
      val docCopyOutput = layout.buildDirectory.dir("docCopy")
      val docCopy = tasks.register<Copy>("docCopy", docCopyConfiguration(docCopyOutput))
      
      val indexDir = layout.buildDirectory.dir("createIndex")
      val createIndex = tasks.register<JavaExec>("createIndex") {
        // Declaring inputs and outputs lets Gradle skip indexing when the copied docs are
        // unchanged.
        inputs.dir(docCopyOutput)
        outputs.dir(indexDir)
        
        dependsOn(docCopy)
        
        classpath = indexJars
        mainClass.set("com.tridium.help.SearchBuilder")
        
        argumentProviders.add(IndexArgumentProvider(
          docCopyOutput,
          indexDir
        ))
      }
      
      val htmldoc = tasks.register<HtmlDocTask>("htmldoc") {
        dependsOn(docCopy)
        
        source(docCopyOutput)
        include("**/*.html", "**/*.htm")
        
        // Default to the book's table of contents
        tableOfContents.convention(layout.projectDirectory.file("src/doc/toc.xml"))
      }
      
      // The block runs once niagara-module is applied, whether that happens before or after this
      // plugin.
      pluginManager.withPlugin("com.tridium.niagara-module") {
        tasks.named<Jar>("jar") {
          // Add doc to jar
          from(docCopy, docCopySpec)
          
          // Add formatted HTML documentation
          from(htmldoc)
          
          // Add index directory contents
          from(createIndex, createIndexSpec)
        }
      }
    }
  }
  
  
}
