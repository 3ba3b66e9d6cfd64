package com.tridium.gradle.plugins.module

import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.MapProperty
import org.gradle.api.tasks.Input
import org.gradle.process.CommandLineArgumentProvider

/**
 * Annotation processor options (-Akey=value) passed to javac.
 */
abstract class ProcessorOptionsArgumentProvider(objects: ObjectFactory) : CommandLineArgumentProvider {
  @get:Input
  val options: MapProperty<String, String> = objects.mapProperty(String::class.java, String::class.java)

  /**
   * One argument per entry, with keys and values neither quoted nor escaped. Example: "a" to "1"
   * gives "-Aa=1".
   */
  override fun asArguments(): Iterable<String> = options.get().map { (k, v) -> "-A$k=$v" }
}

/**
 * Options of the processor that checks module options.
 */
class OptionsProcessorArgumentProvider(objects: ObjectFactory) : ProcessorOptionsArgumentProvider(objects)

/**
 * Options of the processor that collects documentation.
 */
class DocProcessorArgumentProvider(objects: ObjectFactory) : ProcessorOptionsArgumentProvider(objects)
