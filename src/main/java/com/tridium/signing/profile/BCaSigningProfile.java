/*
 * Issues X.509 certificates for signing requests from a CA key entry in the station's key store.
 * signCertificate finds the requester's record, loads the CA key and certificate under caAlias,
 * and signs a certificate for the CSR's subject and public key. It then stores the certificate's
 * string encoding on the record and marks the record complete. getCsrParameters reports the CA's
 * key algorithm and the validity so requesters can build matching requests.
 */
package com.tridium.signing.profile;

import com.tridium.crypto.core.cert.NPKCS10CertificationRequest;
import com.tridium.crypto.core.io.CoreCryptoManager;
import com.tridium.nre.security.SecurityInitializer;
import com.tridium.signing.BCertificateSigningRecord;
import com.tridium.signing.BSigningRequestState;
import com.tridium.signing.SigningServiceException;
import com.tridium.support.cert.CertTools;

import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BX509Certificate;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * A signing profile that signs each CSR whose signature verifies with a certificate
 * authority held in the station's key store: the key entry under {@code caAlias}
 * (its key under the key store's own, empty, password). The certificate carries the
 * CSR's subject and key, is issued by the CA's certificate and is valid for {@code validity}.
 */
@NiagaraType
public class BCaSigningProfile
  extends BAbstractSigningProfile
{
  public static final Property caAlias = newProperty(0, "", null);
  /**
   * Lifetime of issued certificates, counted from the moment of signing; the default 365 days is
   * 31,536,000,000 ms.
   */
  public static final Property validity = newProperty(0, BRelTime.makeDays(365), null);

  public String getCaAlias() { return getString(caAlias); }
  public void setCaAlias(String v) { setString(caAlias, v, null); }
  public BRelTime getValidity() { return (BRelTime)get(validity); }
  public void setValidity(BRelTime v) { set(validity, v, null); }

  @Override
  public void validateCsr(NPKCS10CertificationRequest csr) throws SigningServiceException
  {
    if (!csr.isSignatureValid())
      throw new SigningServiceException("signingService", "signing.profile.csr.badSignature", csr.getSubject());
  }

  @Override
  public void signCertificate(NPKCS10CertificationRequest csr, String requesterId) throws SigningServiceException
  {
    // A missing record fails with the requester id before the key store is touched.
    BCertificateSigningRecord record = getRecord(requesterId).orElseThrow(
      () -> new SigningServiceException("signingService", "signing.service.retrieve.failed", requesterId));
    String alias = getCaAlias();
    try
    {
      KeyStore ks = keyStore();
      Key caKey = ks.isKeyEntry(alias) ? ks.getKey(alias, new char[0]) : null;
      Certificate caCert = ks.getCertificate(alias);
      // A certificate-only entry gives a null key, and the instanceof tests reject null, so a
      // missing alias and an entry of the wrong kind both end as ca.notFound.
      if (!(caKey instanceof PrivateKey) || !(caCert instanceof X509Certificate))
        throw new SigningServiceException("signingService", "signing.profile.ca.notFound", alias);

      long now = System.currentTimeMillis();
      // The issuer comes from the CA certificate; not-before is now and not-after is now plus
      // validity, so with the default a certificate signed at t expires at t + 31,536,000,000 ms.
      JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder((X509Certificate)caCert, CertTools.generateSerialNo(),
        new Date(now), new Date(now + getValidity().getMillis()), csr.getSubject(), csr.getPublicKey());
      X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
        builder.build(new JcaContentSignerBuilder(signatureAlgorithm(caKey.getAlgorithm())).build((PrivateKey)caKey)));
      record.setCertificate(BX509Certificate.make(cert).encodeToString());
    }
    catch (SigningServiceException e)
    {
      // Rethrown unchanged so a ca.notFound is not rewrapped as sign.failed by the next catch.
      throw e;
    }
    catch (Exception e)
    {
      throw new SigningServiceException("signingService", "signing.profile.sign.failed", alias, e.getMessage());
    }
    // Reached only when signing succeeded; any exception leaves the record's state as it was.
    record.changeState(BSigningRequestState.complete, null);
  }

  /**
   * The key algorithm of the CA (the requester makes its key pair of it) and the validity of the certificates.
   */
  @Override
  public Map<String, BValue> getCsrParameters(Context cx) throws SigningServiceException
  {
    X509Certificate ca;
    // Any failure here, including a certificate that fails the X509Certificate cast, becomes null
    // and is reported as ca.notFound.
    try { KeyStore ks = keyStore(); ca = ks.isKeyEntry(getCaAlias()) ? (X509Certificate)ks.getCertificate(getCaAlias()) : null; }
    catch (Exception e) { ca = null; }
    if (ca == null) throw new SigningServiceException("signingService", "signing.profile.ca.notFound", getCaAlias());
    Map<String, BValue> params = new HashMap<>();
    // Taken from the CA certificate's public key, e.g. RSA, so the requester generates a key pair
    // of that algorithm.
    params.put("keyAlgorithm", BString.make(ca.getPublicKey().getAlgorithm()));
    params.put("validity", getValidity());
    return params;
  }

  /** The CA's signature algorithm for its key algorithm. */
  private static String signatureAlgorithm(String keyAlgorithm)
  {
    // Matched case-insensitively with a fixed locale, so ec or Rsa map like EC or RSA under any
    // default locale.
    switch (keyAlgorithm.toUpperCase(Locale.ENGLISH))
    {
      case "EC": return "SHA256withECDSA";
      case "DSA": return "SHA1withDSA";
      case "RSA": return "SHA256withRSA";
      default: throw new IllegalArgumentException(keyAlgorithm + " is not supported");
    }
  }

  private static KeyStore keyStore() throws Exception
  {
    // Fetched anew on each call, so changes to the key store show on the next request.
    return CoreCryptoManager.get(SecurityInitializer.getInstance().getSecurityInfoProvider()).getKeyStore().getKeyStore();
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCaSigningProfile.class);
}
