/*
 * Exposes a BouncyCastle ContentSigner as an OutputStreamSigner. Callers write data to its stream,
 * then ask for the signature over everything written.
 */
package com.tridium.gradle.plugins.signing.util

import com.tridium.signing.OutputStreamSigner
import org.bouncycastle.operator.ContentSigner
import java.io.OutputStream

/**
 * Wraps a [ContentSigner] into a [OutputStreamSigner]
 */
class WrappedContentSigner(
    private val contentSigner: ContentSigner
) : OutputStreamSigner {

    override fun getOutputStream(): OutputStream = contentSigner.outputStream

    override fun getSignature(): ByteArray = contentSigner.signature
}
