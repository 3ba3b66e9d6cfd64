/*
 * Checks a loaded properties configuration against the Devkit key rules and prints a resolved view
 * of it. Validation rejects any key present both with and without a `+` suffix, and any plain key
 * holding several values, then copies each `key+` list onto `key`. The printers skip `+` keys,
 * join list values with spaces and write entries sorted by key under a name heading.
 */
@file:JvmName("DevkitPropertiesKt")

package com.tridium.gradle.plugins.natives.devkit

import java.io.PrintStream
import org.apache.commons.configuration2.PropertiesConfiguration

/**
 * Validates that a Properties object follows Devkit rules and throws an exception if it does not.
 * The interpolated values of every `key+` are then added to `key`.
 *
 * See [PropertiesConfiguration.getList] for the delimiter parse and escaping behaviors.
 *
 */
internal fun PropertiesConfiguration.validateAndMapDevkitKeys() {
    val interpolatedConfig = interpolatedConfiguration()
    val plusKeys = mutableSetOf<String>()

    keys.forEach {
        val plusVersionExists = containsKey("$it+")
        val withoutPlusVersionExists =
            if (it.endsWith("+")) containsKey(it.substring(0, it.length - 1))
            else null
        // Both `key` and `key+` being present is caught from whichever side is visited;
        // withoutPlusVersionExists stays null for plain keys, so only the plus-side lookup counts
        // there.
        val keyAppearsMultipleTimes = withoutPlusVersionExists == true || plusVersionExists
        val messageIfMultipleValues = buildString {
            append("Multiple-value keys can only be appended to -- ")
            append("remove any instances of ")
            append(it)
            append("=value and replace with ")
            append(it)
            append("+=value")
        }

        require(!keyAppearsMultipleTimes, { messageIfMultipleValues })
        // A key without the `+` suffix may hold only a single value
        val valuesForKey = getList(it, listOf<String>())
        if (!it.endsWith("+") && valuesForKey.size > 1) {
            require(valuesForKey.size <= 1, { messageIfMultipleValues })
        }

        if (it.endsWith("+")) {
            plusKeys.add(it)
        }
    }

    // The checks above mean no plain counterpart exists yet, so addProperty builds `key` fresh,
    // for example `a+ = x, y` gives `a` holding x and y.
    plusKeys.forEach { key ->
        val realKey = key.substring(0, key.length - 1)
        val savedValue = interpolatedConfig.getList(String::class.java, key)
        savedValue.forEach {
            addProperty(realKey, it)
        }
    }
}

internal fun DevkitProperties.print(name: String, commandsOnly: Boolean = false) {
    print(System.out, name, commandsOnly)
}

internal fun DevkitProperties.print(out: PrintStream, name: String, commandsOnly: Boolean = false) {
    out.println("$name:")
    val lookup = linkedMapOf<String, String>()
    this.keys
        .asSequence()
        .filter { !it.endsWith("+") }
        .forEach {
            if (!commandsOnly || it.endsWith("cmd") || it.endsWith("args")) {
                val property = getProperty(it)
                // List values go through resolve, which reads `key+` when present and joins its
                // non-blank values with spaces; single values are printed as strings.
                if (property is List<*>) {
                    val string = resolve(it)
                    lookup[it] = string
                } else {
                    lookup[it] = getString(it)
                }
            }
        }

    // Sorting here makes the output order independent of the order in which keys were loaded.
    lookup
        .toSortedMap()
        .forEach {
            out.println("  ${it.key} = ${it.value}")
        }

    out.println()
}
