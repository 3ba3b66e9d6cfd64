/*
 * Adapts a JCA Signature to Bouncy Castle's ContentSigner. Bytes written to the output stream are
 * fed into the signature, and getSignature returns the signature over everything written so far.
 * Because sign() resets the Signature, a second call starts again from empty input.
 */
package com.tridium.gradle.plugins.signing.profile

import com.tridium.signing.OutputStreamSigner
import java.io.OutputStream
import java.security.PrivateKey
import java.security.Signature
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.jcajce.io.OutputStreamFactory
import org.bouncycastle.operator.ContentSigner
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder

class SignatureContentSigner(key: PrivateKey, signatureAlgorithm: String) : ContentSigner, OutputStreamSigner {
  /**
   * Resolved eagerly, so an unrecognised algorithm name fails at construction.
   */
  private val algorithmIdentifier = DefaultSignatureAlgorithmIdentifierFinder().find(signatureAlgorithm)!!
  private val sig = Signature.getInstance(signatureAlgorithm).apply {
    initSign(key)
  }
  override fun getSignature(): ByteArray = sig.sign()
  /**
   * Must stay declared after sig, because property initialisers run in order and the stream wraps
   * the already-initialised signature.
   */
  private val stream: OutputStream = OutputStreamFactory.createStream(sig)

  override fun getOutputStream(): OutputStream = stream

  override fun getAlgorithmIdentifier(): AlgorithmIdentifier = algorithmIdentifier
}
