/*
 * Declares an output stream paired with a byte-array signature, returned by signing profiles'
 * stream-signer getters.
 */
package com.tridium.signing;

import java.io.OutputStream;

public interface OutputStreamSigner {
    OutputStream getOutputStream();
    byte[] getSignature();
}
