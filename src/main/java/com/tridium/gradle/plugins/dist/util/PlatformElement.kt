/*
 * Gathers service entries as PropertyElement objects through a Gradle DSL and renders them, in
 * call order, as the children of a platform XML element.
 */
package com.tridium.gradle.plugins.dist.util

import com.tridium.gradle.plugins.util.XInjectable

import javax.baja.xml.XElem
import javax.inject.Inject

import org.gradle.api.Action
import org.gradle.api.model.ObjectFactory
import org.gradle.api.tasks.Nested
import org.gradle.kotlin.dsl.newInstance

abstract class PlatformElement : XInjectable() {
    /**
     * This is a list, so repeated service calls with the same name add separate entries.
     */
    @get:Nested
    val properties: MutableList<PropertyElement> = ArrayList()

    @get:Inject
    protected abstract val objectFactory: ObjectFactory

    fun service(name: String) {
        properties += objectFactory.newInstance<PropertyElement>(name)
    }

    /**
     * The action configures the element before it is appended.
     */
    fun service(name: String, action: Action<in PropertyElement>) {
        val service = objectFactory.newInstance<PropertyElement>(name)
        action.execute(service)
        properties += service
    }

    override fun toElementInternal(): XElem = XElem("platform").also { root ->
        properties.forEach { property -> root.addContent(property.toElement()) }
    }
}
