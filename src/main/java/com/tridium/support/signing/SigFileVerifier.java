package com.tridium.support.signing;

import com.tridium.extensions.KeyStoreExtensionsKt;
import com.tridium.signing.AbstractSigningProfile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Checks a detached signature file against a file, using the first certificate in the alias's
 * chain to choose the public key.
 */
public class SigFileVerifier
{
  public SigFileVerifier(AbstractSigningProfile profile)
  {
    this.profile = profile;
  }
  
  /**
   * Verifies the given file at {@code src}, looking for a signature file at {@code src}.sig<br>
   * Verifies using the public key associated with {@code alias}.<br>
   * Will throw a {@link SecurityException} if there are any issues during verification.<br>
   *
   * @param alias - the alias of the key to be used to verify the signature
   * @param src - the path to the file to be verified
   */
  public void verifyFile(String alias, Path src)
  {
    Path sigFile = Paths.get(src.toAbsolutePath().toString() + ".sig");
    verifyFile(alias, src, sigFile);
  }
  
  /**
   * Verifies the given file at {@code src} using the signature provided in {@code sigFile}.<br>
   * Verifies using the public key associated with {@code alias}.<br>
   * Will throw a {@link SecurityException} if there are any issues during verification.<br>
   *
   * @param alias - the alias of the key to be used to verify the signature
   * @param src - the path to the file to be verified
   * @param sigFile - the file containing the signature
   */
  public void verifyFile(String alias, Path src, Path sigFile)
  {
    try
    {
      String keyAlgorithm = profile.getPublicKeyAlgorithm(alias);
      // The signature algorithm follows from the key's algorithm, so the alias alone decides how
      // the signature is checked.
      String signatureAlgorithm = KeyStoreExtensionsKt.getSignatureAlgorithmForKeyAlgorithm(keyAlgorithm);
      Signature signature = Signature.getInstance(signatureAlgorithm);
  
      // Just get the first certificate in the chain
      List<X509Certificate> certs = profile.getX509CertificateChain(alias);
      signature.initVerify(certs.get(0).getPublicKey());
      // One 10 KiB buffer is reused for the source file and then for the signature file.
      byte[] buf = new byte[10 * 1024];
  
      try(InputStream in = Files.newInputStream(src))
      {
        int count = in.read(buf);
        while(count != -1)
        {
          signature.update(buf, 0, count);
          count = in.read(buf);
        }
      }
      
      ByteArrayOutputStream sig = new ByteArrayOutputStream();
      try(InputStream sigIn = Files.newInputStream(sigFile))
      {
        int count = sigIn.read(buf);
        while(count != -1)
        {
          sig.write(buf, 0, count);
          count = sigIn.read(buf);
        }
      }
      // Closing a ByteArrayOutputStream has no effect; its bytes are still readable afterwards.
      sig.close();
      
      if(!signature.verify(sig.toByteArray()))
      {
        throw new SecurityException("signature is invalid");
      }
    }
    catch(SecurityException se)
    {
      throw se;
    }
    catch(Exception e)
    {
      throw new SecurityException(e);
    }
  }
  
  private final AbstractSigningProfile profile;
}
