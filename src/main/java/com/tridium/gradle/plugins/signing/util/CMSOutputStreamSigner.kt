package com.tridium.gradle.plugins.signing.util

import com.tridium.extensions.TimestampServer
import com.tridium.extensions.timestamp
import com.tridium.signing.OutputStreamSigner
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.cms.CMSSignedDataStreamGenerator
import java.io.ByteArrayOutputStream
import java.io.OutputStream

/**
 * Implementation of [OutputStreamSigner] backed by a [CMSSignedDataStreamGenerator]. Data is
 * streamed into the generator and a signature is generated.
 *
 * The signature then has a timestamp attached to it if a timestamp server is provided.
 */
internal class CMSOutputStreamSigner(
    generator: CMSSignedDataStreamGenerator,
    private val timestampServer: TimestampServer?
) : OutputStreamSigner {

    private val baos = ByteArrayOutputStream()
    /**
     * Passing false to open leaves the signed content out of the encapsulated data, giving a
     * detached signature; baos collects only the CMS structure.
     */
    private val signingStream = generator.open(baos, false)

    override fun getOutputStream(): OutputStream = signingStream

    /**
     * Each read closes the signing stream to finalise the signature, so write all data to
     * outputStream before reading this.
     */
    override fun getSignature(): ByteArray {
            try {
                signingStream.close()
                baos.close()
            } catch (e: Exception) {}

            val sigBytes = baos.toByteArray()

            var sigData = CMSSignedData(sigBytes)

            if (null != timestampServer) {
                // If timestamping returns null, the untimestamped signature is kept rather than
                // failing.
                sigData = sigData.timestamp(timestampServer) ?: sigData
            }

            return sigData.encoded
        }
}
