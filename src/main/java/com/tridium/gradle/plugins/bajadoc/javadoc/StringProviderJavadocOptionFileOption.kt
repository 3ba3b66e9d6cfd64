/*
 * Holds a named Javadoc option whose string value lives in a Gradle Property, so it can be set
 * eagerly or from a lazy Provider. Both setters fill the same property, and write reads it only
 * when the options file is produced.
 */
package com.tridium.gradle.plugins.bajadoc.javadoc

import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.Property
import org.gradle.api.provider.Provider
import org.gradle.external.javadoc.JavadocOptionFileOption
import org.gradle.external.javadoc.internal.JavadocOptionFileWriterContext

/**
 * An implementation of a Javadoc option that takes a string value as a [Provider].
 */
class StringProviderJavadocOptionFileOption(
    private val option: String,
    objectFactory: ObjectFactory,
    private val valueProperty: Property<String> = objectFactory.property(String::class.java)
) : JavadocOptionFileOption<String> {
    override fun setValue(value: String?) {
        valueProperty.set(value)
    }

    /**
     * The provider is not queried here; its value is fetched when the property is read.
     */
    fun setValue(value: Provider<String>) {
        valueProperty.set(value)
    }

    override fun getOption(): String = option

    override fun getValue(): String? = valueProperty.orNull

    override fun write(writerContext: JavadocOptionFileWriterContext) {
        // If no value or provider was set, nothing is written, so the option is left out of the
        // file entirely.
        if (valueProperty.isPresent) {
            writerContext.writeValueOption(option, valueProperty.get())
        }
    }
}
