// Stand-in for Gradle's Kotlin DSL extension functions (org.gradle.kotlin.dsl), only those the build plugins call.
package org.gradle.kotlin.dsl

import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import org.gradle.api.Action
import org.gradle.api.NamedDomainObjectCollection
import org.gradle.api.NamedDomainObjectContainer
import org.gradle.api.Named
import org.gradle.api.DomainObjectCollection
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.artifacts.Dependency
import org.gradle.api.artifacts.dsl.DependencyHandler
import org.gradle.api.artifacts.dsl.RepositoryHandler
import org.gradle.api.artifacts.transform.TransformAction
import org.gradle.api.artifacts.transform.TransformParameters
import org.gradle.api.artifacts.transform.TransformSpec
import org.gradle.api.model.ObjectFactory
import org.gradle.api.plugins.ExtensionAware
import org.gradle.api.plugins.ExtensionContainer
import org.gradle.api.plugins.PluginAware
import org.gradle.api.provider.Property
import org.gradle.api.tasks.TaskCollection
import org.gradle.api.tasks.TaskContainer
import org.gradle.api.tasks.TaskProvider

inline fun <reified T : Any> ExtensionAware.the(): T = extensions.getByType(T::class.java)

inline fun <reified T : Any> ExtensionContainer.getByType(): T = getByType(T::class.java)

inline fun <reified T : Any> ExtensionContainer.create(name: String, vararg constructionArguments: Any): T =
    create(name, T::class.java, *constructionArguments)

inline fun <reified T : Any> ExtensionContainer.configure(noinline configuration: T.() -> Unit) =
    configure(T::class.java, configuration)

inline fun <reified T : Any> ExtensionAware.configure(noinline configuration: T.() -> Unit) =
    extensions.configure(T::class.java, configuration)

inline fun <reified T : Plugin<*>> PluginAware.apply() = pluginManager.apply(T::class.java)

/**
 * No check here that from or plugin is given: with neither, the filtered map is applied as it
 * stands, where Gradle's own function throws IllegalArgumentException.
 */
fun PluginAware.apply(from: Any? = null, plugin: String? = null, to: Any? = null) =
    apply(mapOf("from" to from, "plugin" to plugin, "to" to to).filterValues { it != null })

inline fun <reified T : Any> ObjectFactory.newInstance(vararg parameters: Any): T = newInstance(T::class.java, *parameters)

inline fun <reified T : Any> ObjectFactory.property(): Property<T> = property(T::class.java)

inline fun <reified T : Named> ObjectFactory.named(name: String): T = named(T::class.java, name)

inline fun <reified T : Task> TaskContainer.register(name: String, noinline configuration: T.() -> Unit): TaskProvider<T> =
    register(name, T::class.java, configuration)

inline fun <reified T : Task> TaskContainer.register(name: String, configuration: Action<in T>): TaskProvider<T> =
    register(name, T::class.java, configuration)

inline fun <reified T : Task> TaskContainer.register(name: String, vararg arguments: Any): TaskProvider<T> =
    register(name, T::class.java, *arguments)

inline fun <reified T : Task> TaskCollection<out Task>.named(name: String): TaskProvider<T> =
    (this as TaskCollection<Task>).named(name, T::class.java)

inline fun <reified T : Task> TaskCollection<out Task>.named(name: String, noinline configuration: T.() -> Unit): TaskProvider<T> =
    (this as TaskCollection<Task>).named(name, T::class.java, configuration)

inline fun <reified S : Any> DomainObjectCollection<in S>.withType(): DomainObjectCollection<S> =
    withType(S::class.java)

inline fun <reified S : Any> DomainObjectCollection<in S>.withType(noinline configuration: S.() -> Unit): DomainObjectCollection<S> =
    withType(S::class.java, configuration)

operator fun <T : Any> NamedDomainObjectCollection<T>.get(name: String): T = getByName(name)

/**
 * The block's receiver here is the container itself, where Gradle passes a TaskContainerScope,
 * which adds the string invoke syntax for tasks by name.
 */
operator fun TaskContainer.invoke(configuration: TaskContainer.() -> Unit): TaskContainer = apply(configuration)

/** The receiver of a `dependencies { }` block: a configuration's name called with a notation adds that dependency. */
class DependencyHandlerScope(val dependencies: DependencyHandler) : DependencyHandler by dependencies {
    operator fun String.invoke(dependencyNotation: Any): Dependency? = dependencies.add(this, dependencyNotation)
}

fun Project.dependencies(configuration: DependencyHandlerScope.() -> Unit) =
    DependencyHandlerScope(dependencies).configuration()

fun Project.repositories(configuration: RepositoryHandler.() -> Unit) = repositories.configuration()

fun <T : TransformAction<P>, P : TransformParameters> DependencyHandler.registerTransform(
    actionType: KClass<T>, registrationAction: TransformSpec<P>.() -> Unit) =
    registerTransform(actionType.java, registrationAction)

/** A value found or made under the name of the property it is delegated to. */
class NamedDelegate<T>(private val make: (String) -> T) {
    private var value: T? = null
    fun get(name: String): T = value ?: make(name).also { value = it }

    operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): NamedDelegate<T> = apply { get(property.name) }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = get(property.name)
}

operator fun <T> NamedDelegate<T>.provideDelegate(thisRef: Any?, property: KProperty<*>): NamedDelegate<T> =
    provideDelegate(thisRef, property)

operator fun <T> NamedDelegate<T>.getValue(thisRef: Any?, property: KProperty<*>): T = getValue(thisRef, property)

fun <T : Task> TaskContainer.registering(type: KClass<T>, configuration: T.() -> Unit): NamedDelegate<TaskProvider<T>> =
    NamedDelegate { register(it, type.java, configuration) }

fun <T : Task> TaskContainer.registering(type: KClass<T>): NamedDelegate<TaskProvider<T>> =
    NamedDelegate { register(it, type.java) }

fun <T : Task> TaskContainer.existing(type: KClass<T>): NamedDelegate<TaskProvider<T>> =
    NamedDelegate { named(it, type.java) }

val <T : Any> NamedDomainObjectContainer<T>.creating: NamedDelegate<T>
    get() = NamedDelegate { create(it) }
