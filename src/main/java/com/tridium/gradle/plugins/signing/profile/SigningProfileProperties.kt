/*
 * Reads and writes code-signing settings kept in an XML properties file, which is loaded on first
 * access and written back only when save is called. Lookups try JVM system properties first, then
 * the file, then the caller's default. The typed getter picks String, Int, CharArray or Boolean
 * conversion from the default's type. It also passes the key and String results through a
 * TextExpander that resolves names as system properties.
 */
package com.tridium.gradle.plugins.signing.profile

import com.tridium.tools.util.java.TextExpander
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.util.NoSuchElementException
import java.util.Properties
import org.gradle.api.logging.Logging

class SigningProfileProperties(private val propertiesXmlFile: File) {

  /**
   * Loaded once on first use; a missing file gives an empty set, so setters and save still work.
   */
  private val props: Properties by lazy {
    Properties().apply {
      if (propertiesXmlFile.exists()) {
        propertiesXmlFile.inputStream().buffered().use(::loadFromXML)
      }
    }
  }

  private val expander get() = TextExpander { getSystemProperty(it) }

  fun save() {
    // Both checks are needed because mkdirs returns false on failure; a parent that still doesn't
    // exist raises IOException before any write.
    if (!propertiesXmlFile.parentFile.exists() && !propertiesXmlFile.parentFile.mkdirs()) {
      throw IOException("Could not create parent directory ${propertiesXmlFile.parentFile}")
    }

    propertiesXmlFile.outputStream().buffered().use {
      props.storeToXML(it, "Code Signing Properties")
    }
  }

  val keys: Set<String> get() = props.stringPropertyNames()

  fun containsKey(key: String) = props.containsKey(key)
  fun getProperty(key: String): String = props.getProperty(key)

  fun <T> getProperty(key: String, defaultValue: T, mapper: (String) -> String) =
    getProperty(key, defaultValue, TextExpander { mapper(it) })

  fun <T> getProperty(key: String, defaultValue: T, expander: TextExpander? = this.expander): T {
    // The default becomes text so it can act as the fallback, e.g. default 42 with the key absent
    // gives "42", which converts back to 42.
    val realDefaultValue = when (defaultValue) {
      is CharArray -> defaultValue.concatToString()
      else -> defaultValue.toString()
    }
    val stringProperty = findProperty(key, realDefaultValue, expander)

    @Suppress("UNCHECKED_CAST")
    return when (defaultValue) {
      is String -> expander?.let { it.expand(stringProperty) } ?: stringProperty
      is Int -> stringProperty.toIntOrNull() ?: throw IllegalArgumentException("Cannot convert $stringProperty to int")
      is CharArray -> stringProperty.toCharArray()
      is Boolean -> stringProperty.toBoolean()
      else -> {
        throw IllegalArgumentException("Cannot get property of type ${defaultValue!!::class.java}")
      }
    } as T
  }

  @Suppress("SameParameterValue")
  fun setProperty(key: String, defaultValue: String) {
    props.setProperty(key, defaultValue)
  }

  fun clearProperty(key: String) {
    props.remove(key)
  }

  // System properties take precedence over the values stored in the properties file.
  @Suppress("SameParameterValue")
  fun findProperty(key: String, defaultValue: String, expander: TextExpander? = null): String {
    val expandedKey = expander?.expand(key) ?: key
    return findSystemProperty(expandedKey) ?: props.getProperty(expandedKey, defaultValue)
  }

  companion object {
    const val NAME_SPACE = "niagara.signing"
    private val log = Logging.getLogger("signing")

    /**
     * The local hostname is used for "host.name" only when no system property of that name is set.
     */
    fun findSystemProperty(key: String): String? =
      System.getProperty(key) ?: when (key) {
        "host.name" -> hostname
        else -> null
      }

    fun getSystemProperty(key: String): String =
      findSystemProperty(key) ?: throw NoSuchElementException("Unable to find property $key")

    private val hostname: String by lazy {
      // Resolved once; any lookup failure gives "unknown".
      try {
        InetAddress.getLocalHost().hostName
      } catch (e: Exception) {
        "unknown"
      }
    }
  }
}
