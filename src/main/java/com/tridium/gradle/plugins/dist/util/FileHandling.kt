/*
 * Collects named file, directory and removal entries through a Gradle DSL and writes them out as a
 * single fileHandling XML element. Each entry is created by the injected ObjectFactory, kept in
 * insertion order, and tracked as a nested task input.
 */
package com.tridium.gradle.plugins.dist.util

import com.tridium.gradle.plugins.util.XSerializable

import javax.baja.xml.XElem
import javax.inject.Inject

import org.gradle.api.Action
import org.gradle.api.model.ObjectFactory
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Nested
import org.gradle.kotlin.dsl.newInstance

abstract class FileHandling : XSerializable {
    @get:Nested
    val files: MutableSet<FileHandlingElement> = LinkedHashSet()

    @get:Nested
    val removes: MutableSet<FileHandlingElement> = LinkedHashSet()

    @get:Nested
    val dirs: MutableSet<FileHandlingElement> = LinkedHashSet()

    @get:Inject
    protected abstract val objectFactory: ObjectFactory

    /**
     * Marked internal so this derived flag is not tracked as a task input. It is true only when
     * all three sets are empty.
     */
    @get:Internal
    val isEmpty get() = dirs.isEmpty() && files.isEmpty() && removes.isEmpty()

    @get:Internal
    val isNotEmpty get() = !isEmpty

    fun configure(action: Action<in FileHandling>) {
        action.execute(this)
    }

    fun remove(name: String) {
        removes += objectFactory.newInstance<FileHandlingElement>(name)
    }

    fun file(name: String) {
        files += objectFactory.newInstance<FileHandlingElement>(name)
    }

    /**
     * The action runs before the element is added, so the set receives it already configured.
     */
    fun file(name: String, action: Action<in FileHandlingElement>) {
        val file = objectFactory.newInstance<FileHandlingElement>(name)
        action.execute(file)
        files += file
    }

    fun dir(name: String) {
        dirs += objectFactory.newInstance<FileHandlingElement>(name)
    }

    fun dir(name: String, action: Action<in FileHandlingElement>) {
        val dir = objectFactory.newInstance<FileHandlingElement>(name)
        action.execute(dir)
        dirs += dir
    }

    /**
     * Children are grouped as all files, then dirs, then removes, whatever order the DSL calls
     * came in. Each child's tag is renamed to file, dir or remove.
     */
    override fun toElement(): XElem = XElem("fileHandling").also {
        files.forEach { file -> it.addContent(file.toElement().also { e -> e.setName("file") }) }
        dirs.forEach { dir -> it.addContent(dir.toElement().also { e -> e.setName("dir") }) }
        removes.forEach { remove -> it.addContent(remove.toElement().also { e -> e.setName("remove") }) }
    }
}
