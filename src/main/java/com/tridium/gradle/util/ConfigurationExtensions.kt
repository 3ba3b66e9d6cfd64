/*
 * Creates Gradle configurations with fixed roles: a bucket that is neither consumed nor resolved,
 * a producer that can only be consumed, and a consumer that can only be resolved. Each helper sets
 * these flags before running the caller's action, so the action can still override them. The
 * paired and resolve helpers create two configurations at once and return them together as a data
 * class.
 */
package com.tridium.gradle.util

import org.gradle.api.Action
import org.gradle.api.artifacts.Configuration
import org.gradle.api.artifacts.ConfigurationContainer

fun ConfigurationContainer.createBucketConfiguration(name : String, action : Action<Configuration> = doNothing()) : Configuration {
  return create(name) {
    isCanBeConsumed = false
    isCanBeResolved = false
    action.execute(this)
  }
}

fun ConfigurationContainer.createProducerConfiguration(name : String, action : Action<Configuration> = doNothing()) : Configuration {
  return create(name) {
    isCanBeConsumed = true
    isCanBeResolved = false
    action.execute(this)
  }
}

fun ConfigurationContainer.createConsumerConfiguration(name : String, action : Action<Configuration> = doNothing()) : Configuration {
  return create(name) {
    isCanBeConsumed = false
    isCanBeResolved = true
    action.execute(this)
  }
}

/**
 * For baseName "api" this creates consumer "apiPath" and producer "apiElements", and both run the
 * same action.
 */
fun ConfigurationContainer.createPairedConfiguration(baseName : String, action : Action<Configuration> = doNothing()) : PairedConfiguration =
    createPairedConfiguration("${baseName}Path", "${baseName}Elements", action)

fun ConfigurationContainer.createPairedConfiguration(consumerName : String, producerName : String, action : Action<Configuration> = doNothing()) : PairedConfiguration {
  return PairedConfiguration(
    createConsumerConfiguration(consumerName, action),
    createProducerConfiguration(producerName, action))
}

fun ConfigurationContainer.createResolveConfiguration(baseName : String, action : Action<Configuration> = doNothing()) : ResolveConfiguration =
    createResolveConfiguration(baseName, "${baseName}Path", action)

fun ConfigurationContainer.createResolveConfiguration(bucketName : String, consumerName : String, action : Action<Configuration> = doNothing()): ResolveConfiguration {
  // The bucket never runs the caller's action; only the consumer does, and it extends the bucket
  // to inherit the dependencies declared there.
  val bucket = createBucketConfiguration(bucketName)
  val consumer = createConsumerConfiguration(consumerName) {
    extendsFrom(bucket)
    action.execute(this)
  }
  return ResolveConfiguration(bucket, consumer)
}
