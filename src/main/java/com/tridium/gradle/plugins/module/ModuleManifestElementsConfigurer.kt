/*
 * Turns a configuration into a publisher of the file written by a WriteModuleXml task. It tags the
 * file with the documentation category and the given usage so consumers can pick it by attributes.
 */
package com.tridium.gradle.plugins.module

import com.tridium.gradle.plugins.util.WriteModuleXml

import org.gradle.api.Action
import org.gradle.api.artifacts.Configuration
import org.gradle.api.attributes.Category
import org.gradle.api.attributes.Usage
import org.gradle.api.model.ObjectFactory
import org.gradle.api.tasks.TaskProvider
import org.gradle.kotlin.dsl.named

internal class ModuleManifestElementsConfigurer(
  private val objects: ObjectFactory,
  private val usage: String,
  private val task: TaskProvider<WriteModuleXml>) : Action<Configuration> {

  override fun execute(configuration: Configuration) {
    configuration.attributes {
      attribute(Category.CATEGORY_ATTRIBUTE, objects.named<Category>(Category.DOCUMENTATION))
      attribute(Usage.USAGE_ATTRIBUTE, objects.named<Usage>(usage))
    }

    configuration.outgoing {
      // flatMap keeps the file path lazy without realizing the task. builtBy makes anything
      // resolving this artifact run the task first.
      artifact(task.flatMap { it.destinationFile }) {
        builtBy(task)
      }
    }
  }
}
