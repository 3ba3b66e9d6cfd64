package com.tridium.gradle.plugins.signing.util

import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.X509Certificate

/**
 * Represents info retrieved / imported from a certificate source such as a .pem file.
 * @param optionalPrivateKey optional private key material
 * @param chain the certificate chain
 */
data class CertInfo(val optionalPrivateKey: PrivateKey?, val chain: List<X509Certificate>) {

    /**
     * Lazy, so a CertInfo without a key can still be built and used for its chain; only reading
     * this throws.
     */
    val privateKey: PrivateKey by lazy { optionalPrivateKey ?: throw IllegalStateException("No private key present") }

    val publicKey: PublicKey
        get() = when {
            // The first certificate in the chain is taken as the signer's own; an empty chain
            // throws.
            chain.isNotEmpty() -> chain[0].publicKey
            else -> throw IllegalStateException("No public key present")
        }
}
