/*
 * Reads PEM text into a CertInfo and writes objects back out as PEM. Parsing pulls objects from a
 * BouncyCastle PEMParser until it returns null. Certificates are kept in file order, and each
 * supported key form is turned into a JCA PrivateKey by the private helpers below. Both encrypted
 * key forms need a non-null password.
 */
package com.tridium.gradle.plugins.signing.util

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.PEMEncryptedKeyPair
import org.bouncycastle.openssl.PEMKeyPair
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter
import org.bouncycastle.openssl.jcajce.JcaPEMWriter
import org.bouncycastle.openssl.jcajce.JcePEMDecryptorProviderBuilder
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo
import org.bouncycastle.pkcs.jcajce.JcePKCSPBEInputDecryptorProviderBuilder
import java.io.File
import java.io.Reader
import java.io.Writer
import java.security.KeyPair
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * The File form closes its reader after parsing. Both forms pass the work to Reader.parsePem.
 */
fun File.parsePemFile(password: CharArray?): CertInfo = bufferedReader().use { it.parsePem(password) }
fun String.parsePem(password: CharArray?): CertInfo = reader().use { it.parsePem(password) }

fun Reader.parsePem(password: CharArray?): CertInfo {

    val certList = mutableListOf<X509Certificate>()
    var privateKey by SetOnceProperty<PrivateKey>("Only one private key may be imported from a PEM file")

    val parser = PEMParser(this)

    do {
        // readObject returns null once the input is used up, and that null also ends the loop.
        val obj = parser.readObject()
        when (obj) {
            is X509Certificate -> certList.add(obj)
            is X509CertificateHolder -> certList.add(obj.getCertificate())
            is PrivateKeyInfo -> privateKey = obj.toPrivateKey()
            is KeyPair -> privateKey = obj.private
            is PEMKeyPair -> privateKey = obj.getPrivateKey()
            is PEMEncryptedKeyPair -> privateKey = obj.getPrivateKey(password)
            is PKCS8EncryptedPrivateKeyInfo -> privateKey = obj.getPrivateKey(password)

            // If we have null, we have reached the end of the pem file.
            // if we have something else, its something unsupported.
            else -> if (null != obj) {
                // Any unknown block aborts the whole parse, so no partial CertInfo is returned.
                throw IllegalArgumentException("Unsupported object type ${obj::class.java.name}")
            }
        }
    } while (null != obj)

    // The first certificate in the file supplies CertInfo.publicKey.
    return CertInfo(privateKey, certList)
}

/**
 * Writes each object (certificate, request, key) as a PEM block; the writer is flushed, not closed.
 */
fun Writer.writePem(objects: List<Any>) {
    val pemWriter = JcaPEMWriter(this)
    objects.forEach { pemWriter.writeObject(it) }
    // The PEM writer buffers its output and is never closed here, so without this flush the blocks
    // might not reach the target writer.
    pemWriter.flush()
}

private fun X509CertificateHolder.getCertificate(): X509Certificate {
    val converter = JcaX509CertificateConverter()
    return converter.getCertificate(this)
}

private fun PEMKeyPair.getPrivateKey(): PrivateKey {
    return privateKeyInfo.toPrivateKey()
}

private fun PEMEncryptedKeyPair.getPrivateKey(password: CharArray?): PrivateKey {
    // A missing password fails here, before any decryption is tried.
    val passwd = password ?: throw IllegalArgumentException("No password provided")

    // The decrypted pair goes through the plain PEMKeyPair conversion.
    return JcePEMDecryptorProviderBuilder()
        .setProvider(BouncyCastleProvider())
        .build(passwd)
        .let { decryptKeyPair(it) }
        .getPrivateKey()
}

private fun PKCS8EncryptedPrivateKeyInfo.getPrivateKey(password: CharArray?): PrivateKey {
    val passwd = password ?: throw IllegalArgumentException("No password provided")

    // The decrypted result is an ordinary PrivateKeyInfo, which shares the unencrypted conversion
    // path.
    return JcePKCSPBEInputDecryptorProviderBuilder()
        .setProvider(BouncyCastleProvider())
        .build(passwd)
        .let { decryptPrivateKeyInfo(it) }
        .toPrivateKey()
}

private fun PrivateKeyInfo.toPrivateKey(): PrivateKey {
    return JcaPEMKeyConverter().getPrivateKey(this)
}
