/*
 * Gradle task that prints the certificate chain stored under one alias in the signing profile
 * supplied by ProfileTask. The action first checks that the alias given with --alias exists, then
 * fetches its X.509 chain. Two extension functions render the chain: dumpAll numbers each
 * certificate and joins the entries with the platform line separator, while dump lays out subject,
 * issuer, serial, key, usages, validity dates and SHA-1 and SHA-256 fingerprints. The result goes
 * to standard output, not to the Gradle logger.
 */
package com.tridium.gradle.plugins.signing.task

import com.tridium.extensions.getKeyLength
import com.tridium.extensions.x509KeyUsage
import com.tridium.support.cert.CertTools
import java.security.cert.X509Certificate
import org.gradle.api.InvalidUserDataException
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.TaskAction
import org.gradle.api.tasks.options.Option
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "doesn't make sense to cache")
abstract class CertificateInfo : ProfileTask() {
    @get:Input
    @get:Option(option = "alias", description = "Alias for the new certificate")
    abstract val alias: Property<String>

    @TaskAction
    fun printInfo() {
        profile.also {profile ->
            alias.get().also { alias ->
                if (!profile.containsAlias(alias)) throw InvalidUserDataException("Alias $alias not found in profile")
                profile.getX509CertificateChain(alias).also { certs ->
                    println(certs.dumpAll())
                }
            }
        }
    }

    /**
     * Each entry is labelled with its position in the chain as the profile returns it, so a
     * two-certificate chain prints cert[0] and then cert[1], each followed by its indented dump.
     */
    fun List<X509Certificate>.dumpAll(): String = mapIndexed { index, cert ->
        """
        |cert[$index]:
        |${cert.dump()}
      """.trimMargin()
    }.joinToString(System.lineSeparator())

    fun X509Certificate.dump() : String = """
      |  subject:      $subjectX500Principal
      |  issuer:       $issuerX500Principal
      |  serialNumber: $serialNumber
      |  
      |  keyAlg:       ${publicKey.algorithm} (${publicKey.getKeyLength()} bits)
      |  keyUsage:     ${x509KeyUsage.joinToString()}
      |  eku:          ${extendedKeyUsage?.joinToString() ?: "none"}
      |  
      |  notBefore:    $notBefore
      |  notAfter:     $notAfter
      |
      |  fp(sha1):     ${CertTools.getFingerprint(this, "SHA1")}
      |  fp(sha-256):  ${CertTools.getFingerprint(this, "SHA-256")}
      """.trimMargin()
}
