/*
 * Provides extension helpers for Java security types used in code signing. They check the first
 * certificate of a chain for code-signing usage, a current validity window and a self-signature,
 * and they read chains and private keys from a KeyStore. timestamp digests the first signer's
 * signature value and builds a request. It passes the request to doResponse, which retries against
 * the TimestampServer, and then attaches the returned token as an unsigned attribute. The key
 * helpers map key algorithms to signature algorithm names and test whether a public and a private
 * key belong together by signing and verifying a fixed string.
 */
package com.tridium.extensions

import com.tridium.gradle.plugins.signing.SigningPlugin
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.cms.Attribute
import org.bouncycastle.asn1.cms.AttributeTable
import org.bouncycastle.asn1.DERSet
import org.bouncycastle.asn1.x509.KeyPurposeId
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.cms.SignerInformation
import org.bouncycastle.cms.SignerInformationStore
import org.bouncycastle.tsp.TSPAlgorithms
import org.bouncycastle.tsp.TSPException
import org.bouncycastle.tsp.TimeStampRequest
import org.bouncycastle.tsp.TimeStampRequestGenerator
import org.bouncycastle.tsp.TimeStampResponse
import org.gradle.api.logging.Logger
import org.gradle.api.logging.Logging
import java.math.BigInteger
import java.security.Key
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.interfaces.DSAPublicKey
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey
import java.security.cert.X509Certificate
import java.util.Locale

/**
 * Logs under SigningPlugin's logger name, so timestamp failures appear in that plugin's category.
 */
private val log: Logger = Logging.getLogger(SigningPlugin::class.java)

fun List<X509Certificate>.isValidSigningCert(): Boolean {
  // Only the first certificate is checked. An empty list, or a certificate with no extended key
  // usage extension (a null list), ends in the catch and yields false.
  return try {
    val cert = this[0] // get signing cert
    cert.extendedKeyUsage.contains(KeyPurposeId.id_kp_codeSigning.id)
  } catch (e: Exception) {
    false
  }
}

fun List<X509Certificate>.isValidNow(): Boolean {
  return try {
    val cert = this[0] // get signing cert
    val tstamp = System.currentTimeMillis()
    // Both bounds are inclusive, so a certificate is still valid at the exact millisecond of
    // notAfter.
    tstamp >= cert.notBefore.time && tstamp <= cert.notAfter.time
  } catch (ignored: Exception) {
    false
  }
}

fun X509Certificate.isSelfSigned(): Boolean {
  return try {
    // verify throws when the certificate's signature does not check out with its own public key,
    // so any exception means it is not self-signed.
    this.verify(this.publicKey)
    true
  } catch (ignored: Exception) {
    false
  }
}

fun CMSSignedData.timestamp(server: TimestampServer, algorithm: String = "SHA-256"): CMSSignedData {
  // The same string is also used as the MessageDigest name below, so each accepted name must match
  // its TSP algorithm identifier.
  val tspAlgorithm = when (algorithm) {
    "SHA-256" -> TSPAlgorithms.SHA256
    "SHA-384" -> TSPAlgorithms.SHA384
    "SHA-512" -> TSPAlgorithms.SHA512
    "SHA-1" -> TSPAlgorithms.SHA1
    else -> throw IllegalArgumentException("Algorithm $algorithm not supported for timestamp")
  }

  // Only the iterator's first signer is timestamped. An empty signer store throws
  // NoSuchElementException.
  val signer = this.signerInfos.signers.iterator().next() as SignerInformation
  val signatureBaseBytes: ByteArray = signer.signature
  val digest = MessageDigest.getInstance(algorithm)
  // The message imprint is the hash of the signature value, not of the signed content.
  val digestBytes = digest.digest(signatureBaseBytes)

  val reqGen = TimeStampRequestGenerator()
  // Asks the server to include its signing certificate in the returned token.
  reqGen.setCertReq(true)
  val timestampReq = reqGen.generate(tspAlgorithm, digestBytes, BigInteger.valueOf(100L))
  val timestampResponse = timestampReq.doResponse(server)

  val timestampToken = timestampResponse.timeStampToken
  val signatureTimeStamp = Attribute(
      PKCSObjectIdentifiers.id_aa_signatureTimeStampToken,
      DERSet(timestampToken.toCMSSignedData().toASN1Structure())
  )

  // If the signer already has unsigned attributes, the token is appended to them. Otherwise a new
  // table holding only the token attribute is built.
  val unsignedAttributes = signer.unsignedAttributes?.add(
      PKCSObjectIdentifiers.id_aa_signatureTimeStampToken, timestampToken.toCMSSignedData().toASN1Structure()
  ) ?: AttributeTable(signatureTimeStamp)

  // Returns new signed data, and the receiver is left as it was.
  return CMSSignedData.replaceSigners(
      this,
      SignerInformationStore(listOf(SignerInformation.replaceUnsignedAttributes(signer, unsignedAttributes)))
  )
}

fun TimeStampRequest.doResponse(server: TimestampServer): TimeStampResponse {
  val request = this.encoded
  // Makes maxTimestampRetries attempts, and a count of zero or less goes straight to the throw
  // below.
  for (i in 0 until server.maxTimestampRetries) {
    // wait before retrying when the server asks for a backoff
    val backoff = server.timestampRetryBackoffTime(i)
    // A zero backoff skips the sleep.
    if (backoff != 0L) {
      Thread.sleep(backoff)
    }
    try {
      // validate checks the response against this request, including imprint and nonce. A mismatch
      // throws, is caught below, and the next attempt follows.
      return TimeStampResponse(server.respond(request)).apply { validate(this@doResponse) }
    } catch (e: Exception) {
      if (log.isInfoEnabled) {
        log.info("Failed to timestamp", e)
      }
    }
  }
  // Reached only when every attempt has failed.
  throw TSPException("Could not get timestamp")
}

fun KeyStore.getX509CertificateChain(alias: String): List<X509Certificate>? {
  if (!this.containsAlias(alias)) {
    return null
  }
  // The cast throws ClassCastException if any certificate in the chain is not X.509.
  return this.getCertificateChain(alias).map { it as X509Certificate }
}

fun KeyStore.getPrivateKey(alias: String, password: String): PrivateKey? {
  return this.getPrivateKey(alias, password.toCharArray())
}

fun KeyStore.getPrivateKey(alias: String, password: CharArray): PrivateKey? {
  // Unknown aliases and certificate-only entries both return null here.
  if (!this.isKeyEntry(alias)) {
    return null
  }
  // A non-private key such as a secret key gives null. A wrong password makes getKey throw
  // instead.
  return this.getKey(alias, password) as? PrivateKey
}

/**
 * Returns the size in bits. For example, a 2048-bit RSA modulus gives 2048, and an EC key on a
 * 256-bit curve gives its group order's 256.
 */
fun PublicKey.getKeyLength() = when (this) {
  is RSAPublicKey -> modulus.bitLength()
  is DSAPublicKey -> params.p.bitLength()
  is ECPublicKey -> params.order.bitLength()
  else -> throw IllegalArgumentException("Cannot get key length for key of type ${this.algorithm}")
}

/**
 * The names of the key usages the certificate allows, in the order RFC 5280 numbers them.
 */
val X509Certificate.x509KeyUsage: List<String>
  get() = keyUsage?.let { usage ->
    KEY_USAGE_NAMES.filterIndexed { i, _ -> i < usage.size && usage[i] }
  } ?: emptyList()

/**
 * Index i names bit i of getKeyUsage's array. For example, [true, false, true] maps to
 * digitalSignature and keyEncipherment.
 */
private val KEY_USAGE_NAMES = listOf(
  "digitalSignature", "nonRepudiation", "keyEncipherment", "dataEncipherment", "keyAgreement",
  "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly"
)

fun Key.getSignatureAlgorithm(): String {
  val algorithm = this.algorithm
  return getSignatureAlgorithmForKeyAlgorithm(algorithm)
}

/**
 * Lowercasing with the English locale lets "EC" and "ec" match without locale-specific case rules.
 */
fun getSignatureAlgorithmForKeyAlgorithm(algorithm: String) = when (algorithm.lowercase(Locale.ENGLISH)) {
  "ec" -> "SHA256withECDSA"
  "dsa" -> "SHA1withDSA"
  "rsa" -> "SHA256withRSA"
  else -> throw IllegalArgumentException("$algorithm is not supported")
}

fun PublicKey.checkMatchingKeyPair(privateKey: PrivateKey) {
  doCheckMatchingKeyPair(this, privateKey)
}

fun PrivateKey.checkMatchingKeyPair(publicKey: PublicKey) {
  doCheckMatchingKeyPair(publicKey, this)
}

private fun doCheckMatchingKeyPair(publicKey: PublicKey, privateKey: PrivateKey) {
  val algorithm = publicKey.algorithm
  if (algorithm == privateKey.algorithm) {
    // NONEwith algorithms sign the raw bytes without hashing them first.
    val pair = when (algorithm.lowercase(Locale.ENGLISH)) {
      "ec" -> getSignatureForAlgorithm("NONEwithECDSA")
      "dsa" -> getSignatureForAlgorithm("NONEwithDSA")
      "rsa" -> getSignatureForAlgorithm("NONEwithRSA")
      else -> throw IllegalArgumentException("$algorithm is not supported")
    }
    val signature = pair.first
    val verifier = pair.second
    signature.initSign(privateKey)
    verifier.initVerify(publicKey)
    val keyPairTest = "ABCDEFGHIJKL1234567890"
    signature.update((keyPairTest).toByteArray())
    verifier.update((keyPairTest).toByteArray())
    // A signature made by the private key verifies only under its matching public key, so a
    // failure means the keys come from different pairs.
    if (!verifier.verify(signature.sign())) {
      throw SecurityException("keypair doesn't match")
    }
  } else {
    // Keys with different algorithm names are treated as a mismatch without any signing.
    throw SecurityException("keypair doesn't match")
  }
}

private fun getSignatureForAlgorithm(algorithm: String): Pair<Signature, Signature> {
  // Two instances are needed because one is initialised for signing and the other for verifying.
  return Signature.getInstance(algorithm) to Signature.getInstance(algorithm)
}
