package com.tridium.gradle.plugins.natives.devkit

import java.io.File
import java.io.Reader
import org.apache.commons.configuration2.Configuration
import org.apache.commons.configuration2.PropertiesConfiguration
import org.apache.commons.configuration2.PropertiesConfigurationLayout

/**
 * A wrapper around [PropertiesConfiguration] that provides Devkit specific parsing.
 */
class DevkitProperties private constructor(private val config: PropertiesConfiguration) : Configuration by config {

    // Configuration declares each of these twice, with a primitive and a boxed default, which
    // Kotlin cannot delegate apart; the primitive one is passed on here.
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = config.getBoolean(key, defaultValue)
    override fun getByte(key: String, defaultValue: Byte): Byte = config.getByte(key, defaultValue)
    override fun getDouble(key: String, defaultValue: Double): Double = config.getDouble(key, defaultValue)
    override fun getFloat(key: String, defaultValue: Float): Float = config.getFloat(key, defaultValue)
    override fun getLong(key: String, defaultValue: Long): Long = config.getLong(key, defaultValue)
    override fun getShort(key: String, defaultValue: Short): Short = config.getShort(key, defaultValue)


    /**
     * The devkit bmake/scripts use `+` after a key to indicate multiple values.  By default,
     * a key that is specified multiple times is interpreted as a list by [Configuration]
     *
     * If `key+` exists in the properties it is read instead of `key`. The values are
     * interpolated and blank values are dropped.
     *
     * @param key the key, with or without the trailing `+` used in the devkit property files.
     *
     * @return a list of tokens
     */
    fun getDevkitProperty(key: String) : List<String> {
        // Reads through an interpolated view, so `${...}` references are resolved before blank
        // tokens are dropped.
        return config.interpolatedConfiguration()
                .getList(String::class.java, asDevkitKey(key))
                .filter { it.isNotBlank() }
    }

    /**
     * Converts the given key into a Devkit key.  If the given key with `+` appended exists
     * in the properties, that key is returned; otherwise the given key is returned.
     */
    private fun asDevkitKey(key: String) : String {
        // A key that already ends in `+` checks `key++`, which is normally absent, so the key
        // comes back unchanged.
        if (config.containsKey("$key+")) {
            return "$key+"
        }
        return key
    }

    /**
     * Copies the current properties
     */
    fun copy() : DevkitProperties {
        // Later put calls on the returned instance act on the clone, not on this configuration.
        return DevkitProperties(config.clone() as PropertiesConfiguration)
    }

    /**
     * Replaces the value for `key` with `value`.
     *
     * See [Configuration.addProperty] and [Configuration.setProperty]
     */
    fun put(key: String, value: String) {
        // setProperty drops every earlier value of the key, including a list built from `+`
        // entries.
        config.setProperty(key, value)
    }

    /**
     * Resolves a property key and returns a single space separated string. This is used to
     * resolve key-values as they would be interpreted by Devkit.
     *
     * @param key the key to resolve, see [getDevkitProperty].
     */
    fun resolve(key: String) : String {
        // An empty or all-blank list resolves to an empty string.
        return getDevkitProperty(key).joinToString(" ")
    }

    companion object {
        /**
         * Reads a file and (optionally) resolve keys based on additional files.
         *
         * @param baseFile the file to read and use as a base configuration
         * @param overrides the additional files to read (missing ones are skipped), optionally
         * containing `-` suffix to mimic Devkit property file merging behavior.
         */
        fun make(baseFile: File, vararg overrides: File) : DevkitProperties {
            val layout = PropertiesConfigurationLayout()
            val propertiesConfig = PropertiesConfiguration().apply {
                this.layout = layout
            }
            // Properties files are read as ISO 8859-1, the encoding java.util.Properties uses. A
            // missing base file fails here, unlike the overrides.
            baseFile.inputStream().reader(Charsets.ISO_8859_1).use {
                layout.load(propertiesConfig, it)
            }
            // Overrides are applied in argument order, so each file sees the result of the earlier
            // ones.
            overrides.filter { it.exists() }
                    .forEach {
                        val plusLayout = PropertiesConfigurationLayout()
                        val plusConfig = PropertiesConfiguration().apply {
                            this.layout = plusLayout
                        }
                        it.inputStream().reader(Charsets.ISO_8859_1).use {
                            plusLayout.load(plusConfig, it)
                        }
                        // The loop iterates the override's keys, not the base's, so changing
                        // propertiesConfig inside it does not disturb the iteration.
                        val plusKeys = plusConfig.keys

                        while (plusKeys.hasNext()) {
                            val key = plusKeys.next()
                            if (key.endsWith("-")) {
                                // Example: base `foo+` values a, b, c and override `foo-=b` leave
                                // `foo+` as a, c.
                                val plusKey = key.replace('-', '+')
                                val plusValues = propertiesConfig.getList(plusKey)
                                val plusValuesToRemove = plusConfig.getList(key)
                                plusValues.removeAll(plusValuesToRemove)
                                propertiesConfig.setProperty(plusKey, plusValues)
                            } else if (key.endsWith("+")) {
                                // `+` keys append to the base values rather than replacing them.
                                plusConfig.getList(key).forEach {
                                    propertiesConfig.addProperty(key, it)
                                }
                            } else {
                                // A plain key may only clear an existing multi-value key, never set it
                                if (propertiesConfig.containsKey("$key+")) {
                                    val value = plusConfig.getString(key)
                                    if (!value.isNullOrEmpty()) {
                                        val message = buildString {
                                            append("Key ")
                                            append(key)
                                            append(" must not set a value ")
                                            append(plusConfig.getProperty(key))
                                        }
                                        throw IllegalArgumentException(message)
                                    } else {
                                        // An empty value removes every accumulated value of
                                        // `key+`.
                                        propertiesConfig.clearProperty("$key+")
                                    }
                                } else {
                                    // A plain key with no `+` counterpart takes the override's
                                    // value.
                                    propertiesConfig.setProperty(key, plusConfig.getProperty(key))
                                }
                            }
                        }
                    }
            // Validation runs after all overrides are merged, so an override adding `foo+` to a
            // base that sets `foo` is rejected here.
            propertiesConfig.validateAndMapDevkitKeys()

            return DevkitProperties(propertiesConfig)
        }

        /**
         * Factory that only performs parsing/processing on the provided reader.
         */
        fun make(reader: Reader) : DevkitProperties {
            val layout = PropertiesConfigurationLayout()
            val propertiesConfig = PropertiesConfiguration().apply {
                this.layout = layout
            }
            reader.use {
                // The reader is closed after loading. No override merging is done on this path.
                layout.load(propertiesConfig, it)
            }
            propertiesConfig.validateAndMapDevkitKeys()
            return DevkitProperties(propertiesConfig)
        }
    }

}
