/*
 * Writes a properties file from two sources: a plain map, and deferred entries whose key and value
 * providers are only read when the task runs. Map entries are applied first, and a deferred entry
 * may not reuse any key already present. The file is written in ISO-8859-1 with "=" between keys
 * and values.
 */
package com.tridium.gradle.plugins.task

import java.io.OutputStreamWriter
import javax.inject.Inject
import org.apache.commons.configuration2.PropertiesConfiguration
import org.gradle.api.DefaultTask
import org.gradle.api.InvalidUserDataException
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.MapProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Nested
import org.gradle.api.tasks.OutputFile
import org.gradle.api.tasks.TaskAction
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "should not be cached")
abstract class WritePropertiesFile : DefaultTask() {

  @get:Inject
  protected abstract val objectFactory: ObjectFactory

  @get:Input
  abstract val properties: MapProperty<String, String>

  @get:Nested
  abstract val deferredProperties: ListProperty<DeferredMapEntry<String, String>>

  @get:OutputFile
  abstract val propertiesFile: RegularFileProperty

  /**
   * Wrapping the providers in a nested entry defers reading them until store runs.
   */
  fun deferredProperty(key: Property<String>, value: Property<String>) {
    val entry = objectFactory.newInstance(DeferredStringMapEntry::class.java)
    entry.key.set(key)
    entry.value.set(value)
    deferredProperties.add(entry)
  }

  @TaskAction
  fun store() {
    val outputFile = propertiesFile.get().asFile
    val props = PropertiesConfiguration()
    // The map goes in first so the collision check below sees all of its keys.
    properties.get().forEach { props.setProperty(it.key, it.value) }
    deferredProperties.get().forEach {
      val k: String = it.key.get()
      // Earlier deferred entries are already in props, so two deferred entries with the same key
      // also throw.
      if (props.containsKey(k)) {
        throw InvalidUserDataException("Property '$k' already defined. You cannot override properties with deferred properties")
      }
      val v: String = it.value.get()
      props.setProperty(k, v)
    }

    // ISO-8859-1 is the traditional Java properties encoding, and use closes the writer even if
    // saving fails.
    OutputStreamWriter(outputFile.outputStream(), Charsets.ISO_8859_1).use { writer ->
      val layout = props.layout
      // Each entry is written as "key=value".
      layout.globalSeparator = "="
      layout.save(props, writer)
    }
  }
}
