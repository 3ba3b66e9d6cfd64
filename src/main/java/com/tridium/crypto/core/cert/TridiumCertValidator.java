package com.tridium.crypto.core.cert;

import com.tridium.crypto.core.io.ICoreCryptoManager;
import com.tridium.crypto.core.io.ICoreExemptionStore;
import com.tridium.nre.security.SecurityConstants;

import java.security.AccessController;
import java.security.CodeSigner;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.Timestamp;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXCertPathChecker;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * TridiumCertValidator is the application's global cert validator.
 */
@SuppressWarnings("unused")
public class TridiumCertValidator
{
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final Logger log = Logger.getLogger("loader");

  private static String EXTENDED_KEY_USAGE = "2.5.29.37";

  private static String CODE_SIGNING_USAGE = "1.3.6.1.5.5.7.3.3";

  private static String TIME_STAMPING_USAGE = "1.3.6.1.5.5.7.3.8";

  // set of supported extensions
  private static HashSet<String> SUPPORTED_EXTENSIONS = new HashSet<>(Arrays.asList(new String[]{EXTENDED_KEY_USAGE}));
  private static final Map<CertPath, CertificateEntry> verifiedSystemCertMap = new HashMap<>();
  private static final Map<CertPath, CertificateEntry> verifiedUserCertMap = new HashMap<>();

  private static boolean CERT_VALIDATOR_METRICS = true;

  /**
   * Wrapper class to store information about TPK check and timestamp validation.
   */
  private static class CertificateEntry
  {
    public final CertPath certPath;
    public final boolean tpkChecked;
    public final boolean validated;

    public CertificateEntry(CertPath certPath, boolean tpkChecked, boolean validated)
    {
      this.certPath = certPath;
      this.tpkChecked = tpkChecked;
      this.validated = validated;
    }
  }

////////////////////////////////////////////////////////////////
// TridiumCertValidator
////////////////////////////////////////////////////////////////

  /**
   * Checks the expiration dates of all certificates in the certPath chain.
   * Can also check if a host endpoint matches a cert's SAN and verifies the public key
   * of the provided certPath chain against an exemption if applicable.
   *
   * @param crypto   - the crypto manager containing all the certs and keys
   * @param chain    - the cert chain
   * @param hostName - an optional host name that can be checked against a cert's SAN
   * @param exemptionHost - optional hostname to check for an exemption
   * @return CertValidationResult - the result of the validation
   */
  public
  static CertValidationResult validateCertificate(ICoreCryptoManager crypto, X509Certificate[] chain, String hostName, String exemptionHost) throws Exception
  {
    // A failed chain validation is recorded in the result rather than thrown, so exemption,
    // hostname and date checks still run on an untrusted chain.
    boolean certChainOk = true;
    //first run the BC validation on the chain
    try
    {
      validateCertChain(crypto, chain);
    }
    catch (ValidationException fe)
    {
      certChainOk = false;
    }

    boolean exemptCertChanged = false;
    boolean hostnameOk = false;
    boolean exempt = false;
    boolean wasOutOfDate = false;
    NX509Certificate origCert = null;

    if (exemptionHost != null)
    {
      //check whether the host has an exemption in the exemption store

      // get the exemptionStore
      ICoreExemptionStore exWare = crypto.getExemptionStore();
      if (exWare != null)
      {
        //now see if we have an exemption cert
        NHostExemption nhe = exWare.getExemption(exemptionHost);
        if (nhe != null)
        {
          //if there is an exemption for node, retrieve the NX509Certificate from the exemption class.
          origCert = nhe.getCertificate();

          // public key hashes do not match...
          exemptCertChanged = !publicKeyMatches(nhe, chain[0]);

          // if the cert in the store has a changed public key then it is not approved,
          // even if it was previously approved.
          if (!exemptCertChanged && nhe.getApproved())
          {
            exempt = true;
          }
        }
      }
    }

    // Hostname is checked whether or not the host is exempt; the caller decides how the flags
    // combine.
    hostnameOk = TridiumHostnameVerifier.verify(hostName, chain);

    wasOutOfDate = isOutOfDate(chain);

    // chain[0] is read here unconditionally, so an empty chain throws
    // ArrayIndexOutOfBoundsException instead of returning a result.
    return new CertValidationResult(certChainOk, exempt, exemptCertChanged, hostnameOk, wasOutOfDate, origCert, chain[0]);
  }

  /**
   * Attempts to validate against the user trust first and if that fails we try to validate against the system trust.
   * Throws the ValidationException if both fail. Otherwise simply returns after one succeeds.
   *
   * @param crypto - the crypto manager that holds all certs and keys.
   * @param certs  - the certPath chain to validate.
   * @throws ValidationException - if validation fails.
   */
  public static void validateCertChain(ICoreCryptoManager crypto, X509Certificate[] certs) throws ValidationException
  {
    // For TLS chains the user trust store is tried first, then the system store. The code signer
    // path below uses the opposite order. Only the second failure's message is reported.
    try
    {
      validateCertChain(crypto.getUserTrustStore().getKeyStore(), certs);
    }
    catch (Exception e)
    {
      try
      {
        validateCertChain(crypto.getSystemTrustStore().getKeyStore(), certs);
      }
      catch (Exception exception)
      {
        throw new ValidationException("unable to validate certPath chain: " + exception.getLocalizedMessage());
      }
    }
  }

  /**
   * @param store - the keystore to use for trust anchors.
   * @param certs - the certs to validate.
   * @throws ValidationException - if validation fails throws exception.
   */
  private static void validateCertChain(KeyStore store, X509Certificate[] certs) throws ValidationException
  {
    try
    {
      //put the array into a List of X509Certificates and build the certPath object
      List<X509Certificate> certList = new ArrayList<>();
      Collections.addAll(certList, certs);

      // A new Bouncy Castle provider instance is passed directly, so it does not need to be
      // registered with Security.
      CertificateFactory fact = CertificateFactory.getInstance("X.509", new BouncyCastleProvider());
      CertPath path = fact.generateCertPath(certList);
      //now grab a new pkix validator
      CertPathValidator validator = CertPathValidator.getInstance("PKIX", new BouncyCastleProvider());
      //set up the parameters for the validator, using the given trust store for trust anchors
      PKIXParameters params = new PKIXParameters(store);
      //should we do revocation checks?
      params.setRevocationEnabled(false);
      //try to validate
      validator.validate(path, params);
    }
    catch (Exception e)
    {
      throw new ValidationException("unable to validate certPath chain: " + e.getLocalizedMessage());
    }
  }

  /**
   * Accepts a jar entry instead of a certificate chain. Pulls the cert chain from a jar entry and then validates it.
   * Attempts to validate the chain against the system trust store and if that fails the user trust store. Throws the
   * ValidationException if both fail, otherwise simply returns after one succeeds.
   *
   * @param crypto   - the crypto manager that holds all certs and keys.
   * @param entry    - the jar entry.
   * @param checkTpk - whether to check tpk or not.
   * @throws ValidationException - if validation fails.
   */
  public static void validateCertChain(ICoreCryptoManager crypto, JarEntry entry, boolean checkTpk) throws ValidationException
  {
    validateCertChain(crypto, entry.getCodeSigners(), entry.getName(), checkTpk);
  }

  /**
   * Validates a certificate for a class. The class object given is only for the cert checking info not for actually loading the class here.
   *
   * @param crypto   - the crypto manager that holds all certs and keys.
   * @param clazz    - the class object
   * @param checkTpk - whether to check tpk or not.
   * @throws ValidationException - if validation fails
   */
  public static void validateCertChain(final ICoreCryptoManager crypto, final Class<?> clazz, final boolean checkTpk) throws ValidationException
  {
    // read the code signers and validate them with privileges
    try
    {
      // Reading the protection domain and code source needs privileges the calling code may lack.
      AccessController.doPrivileged((PrivilegedExceptionAction<Object>) () ->
      {
        CodeSigner[] signers = clazz.getProtectionDomain().getCodeSource().getCodeSigners();
        validateCertChain(crypto, signers, clazz.getName(), checkTpk);
        return null;
      });
    }
    catch (PrivilegedActionException pae)
    {
      // The cast holds because the only checked exception the action can throw is
      // ValidationException. Runtime exceptions are not wrapped and pass through uncaught.
      throw (ValidationException) pae.getException();
    }
  }

  /**
   * Validates a code signer object. Attempts to validate the code signer against the system trust store and if that fails the
   * user trust store. Throws the ValidationException if both fail. Otherwise simply returns after one succeeds.
   *
   * @param crypto      - the crypto manager that holds all certs and keys.
   * @param codeSigners - the code signer object.
   * @param className   - the name of the class being validated.
   * @param checkTpk    - whether to check tpk or not.
   * @throws ValidationException - if validation fails.
   */
  private static void validateCertChain(final ICoreCryptoManager crypto, final CodeSigner[] codeSigners, String className, final boolean checkTpk) throws ValidationException
  {
    try
    {
      validateCertChain(crypto.getSystemTrustStore().getKeyStore(), codeSigners, className, checkTpk, verifiedSystemCertMap);
    }
    catch (Exception e)
    {
      // try again with the user trust store.
      try
      {
        validateCertChain(crypto.getUserTrustStore().getKeyStore(), codeSigners, className, checkTpk, verifiedUserCertMap);
      }
      catch (Exception exception)
      {
        throw new ValidationException("error validating certPath chain: " + exception.getLocalizedMessage());
      }
    }
  }

  /**
   * @param store       - the keystore to use for trust anchors
   * @param codeSigners - the code signers used to get the certs to validate
   * @param className   - the class that is being validated (used for the tpk check)
   * @param checkTpk    - whether to check the tpk or not.
   * @param verifiedCertMap - map to store/retrieve previously checked code signers
   * @throws ValidationException
   */
  private static void validateCertChain(KeyStore store, CodeSigner[] codeSigners, String className, boolean checkTpk, Map<CertPath, CertificateEntry> verifiedCertMap) throws ValidationException
  {
    validateCertChain(store, codeSigners, className, checkTpk, new Date(), verifiedCertMap);
  }

  /**
   * @param store       - the keystore to use for trust anchors
   * @param codeSigners - the code signers used to get the certs to validate
   * @param className   - the class that is being validated (used for the tpk check)
   * @param checkTpk    - whether to check the tpk or not.
   * @param currentDate - validation time
   * @param verifiedCertMap - map to store/retrieve previously checked code signers
   * @throws ValidationException
   */
  private static void validateCertChain(KeyStore store, CodeSigner[] codeSigners, String className, boolean checkTpk, Date currentDate, Map<CertPath, CertificateEntry> verifiedCertMap) throws ValidationException
  {
    // Signers are tried in array order, and the first one that passes ends the loop.
    boolean foundValidCert = false;
    Throwable lastThrowable = null;

    // if there are no certs to validate, fail now rather than later
    if (codeSigners == null || codeSigners.length == 0)
    {
      throw new ValidationException("error validating certPath chain: no code signers found");
    }

    // the trust store must hold at least one cert
    try
    {
      // size() throws KeyStoreException on an uninitialized keystore, which is reported the same
      // way as an empty one.
      if (store == null || store.size() <= 0)
      {
        throw new ValidationException("no certs in provided trust store");
      }
    }
    catch (KeyStoreException kse)
    {
      throw new ValidationException("no certs in provided trust store");
    }

    //go through the code signers until one of them validates
    for (CodeSigner codeSigner : codeSigners)
    {
      // The cache is static, shared by all classes, and keyed by CertPath, which compares by type
      // and certificate list. A cached entry with validated false is skipped without rechecking.
      CertificateEntry certificateEntry = verifiedCertMap.get(codeSigner.getSignerCertPath());
      if (certificateEntry != null)
      {
        if (certificateEntry.validated)
        {
          //check for tpk against this class
          try
          {
            // On a cache hit only the TPK check is repeated, because it depends on the class name.
            // PKIX and validity dates are not checked again against currentDate.
            if (SecurityConstants.canCheckTpk() && checkTpk)
            {
              SecurityConstants.checkTpk(className, (X509Certificate) codeSigner.getSignerCertPath().getCertificates().get(0));
            }
          }
          catch (SecurityException se)
          {
            // A TPK failure on a cached path does not change the cache entry, so the same path can
            // still pass for another class.
            lastThrowable = se;
            continue;
          }
          foundValidCert = true;
          break;
        }
      }
      else
      {
        //get the cert path from each object and create our own certPath objects.
        List<? extends Certificate> codeSignerCerts = codeSigner.getSignerCertPath().getCertificates();
        Timestamp ts = codeSigner.getTimestamp();
        X509Certificate codeSignerEnd = (X509Certificate) codeSignerCerts.get(0);
        try
        {
          CertificateFactory fact = CertificateFactory.getInstance("X.509", new BouncyCastleProvider());
          CertPath path = fact.generateCertPath(codeSignerCerts);

          //now grab a new pkix validator
          CertPathValidator validator = CertPathValidator.getInstance("PKIX", new BouncyCastleProvider());

          //set up the parameters for the validator, using the given trust store for trust anchors
          PKIXParameters params = new PKIXParameters(store);
          //add the extension checker
          params.addCertPathChecker(new NPKIXCertPathChecker());
          //should we do revocation checks?
          params.setRevocationEnabled(false);

          // With a timestamp, PKIX validates as of the signing time. A chain that has expired
          // since then still passes, for example one signed while valid and expired a year later.
          if (ts != null)
          {
            params.setDate(ts.getTimestamp());
          }

          log.log(Level.FINEST, "CertPathValidatorResult CertPath = " + path.toString());

          validator.validate(path, params);
        }
        catch (Exception e)
        {
          // adding failed code signers to avoid checking more than once.
          lastThrowable = e;
          // A PKIX failure is cached as not validated, so later calls with this trust store skip
          // this signer.
          verifiedCertMap.put(codeSigner.getSignerCertPath(), new CertificateEntry(codeSigner.getSignerCertPath(), false, false));
          continue;
        }

        //check for tpk
        try
        {
          if (SecurityConstants.canCheckTpk() && checkTpk)
          {
            SecurityConstants.checkTpk(className, codeSignerEnd);
          }
        }
        catch (SecurityException se)
        {
          lastThrowable = se;
          // Unlike a cache hit, a TPK failure here marks the whole signer path as failed for every
          // later class in this map.
          verifiedCertMap.put(codeSigner.getSignerCertPath(), new CertificateEntry(codeSigner.getSignerCertPath(), false, false));
          continue;
        }

        try
        {
          //validate Timestamps

          //if time stamps aren't provided we still should pass in the current date
          // so that we can pick up on expired certificates.
          if (ts == null)
          {
            // Without a timestamp the end certificate must be valid now, so expired unsigned-time
            // code is rejected.
            codeSignerEnd.checkValidity(currentDate);
          }
          else
          {
            codeSignerEnd.checkValidity(ts.getTimestamp());

            //get the ts cert path and look at its chain
            CertPath tsCertPath = ts.getSignerCertPath();
            // The timestamp authority path is cached only on success. A failure is caught below
            // and marks the code signer path failed, not the timestamp path.
            CertificateEntry certificateTsEntry = verifiedCertMap.get(tsCertPath);
            if (certificateTsEntry == null)
            {
              List<? extends Certificate> tsCerts = tsCertPath.getCertificates();

              CertificateFactory fact = CertificateFactory.getInstance("X.509", new BouncyCastleProvider());
              CertPath path = fact.generateCertPath(tsCerts);

              //now grab a new pkix validator
              CertPathValidator validator = CertPathValidator.getInstance("PKIX", new BouncyCastleProvider());

              //set up the parameters for the validator, using the given trust store for trust anchors
              PKIXParameters params = new PKIXParameters(store);
              //add the extension checker
              params.addCertPathChecker(new NPKIXCertPathChecker(TIME_STAMPING_USAGE));
              //should we do revocation checks?
              params.setRevocationEnabled(false);
              params.setDate(ts.getTimestamp());

              validator.validate(path, params);

              verifiedCertMap.put(tsCertPath,new CertificateEntry(tsCertPath, false, true));
            }
          }
          // we found valid path.  No need to check further.
          verifiedCertMap.put(codeSigner.getSignerCertPath(), new CertificateEntry(codeSigner.getSignerCertPath(), false, true));
          foundValidCert = true;
          break;
        }
        catch (Exception e)
        {
          lastThrowable = e;
          // adding failed code signers to the verifiedCertstore to avoid checking more than once.
          verifiedCertMap.put(codeSigner.getSignerCertPath(), new CertificateEntry(codeSigner.getSignerCertPath(), false, false));
        }
      }
    }
    // When canCheckTpk() is false the method returns normally even though no signer validated. The
    // caller sees success.
    if (!foundValidCert && SecurityConstants.canCheckTpk())
    {
      // lastThrowable holds the failure of the last signer tried, not of every signer.
      throw new ValidationException("Valid certificate chain not found.", lastThrowable);
    }
  }

////////////////////////////////////////////////////////////////
// time methods
////////////////////////////////////////////////////////////////

  /**
   * Checks cert validity period against the current system
   * time of the platform machine.
   *
   * @return true if certs are out of date
   */
  public static boolean isOutOfDate(X509Certificate[] chain)
  {
    Date utc = new Date();

    // Any single certificate outside its validity window marks the chain out of date. An empty
    // chain returns false.
    for (X509Certificate cert : chain)
    {
      if (utc.before(cert.getNotBefore()) || utc.after(cert.getNotAfter()))
      {
        return true;
      }
    }

    return false;
  }

////////////////////////////////////////////////////////////////
// utility methods
////////////////////////////////////////////////////////////////

  /**
   * Returns true if the exemption public key hash equals the
   * hash of the provided X509 cert public key.
   */
  public static boolean publicKeyMatches(NHostExemption exemption, X509Certificate endCert) throws Exception
  {
    // Byte-wise comparison, so the two hashes must come from the same algorithm and encoding to
    // match.
    return Arrays.equals(NX509Certificate.extractPublicKeyHash(endCert), exemption.getPublicKeyHash());
  }

////////////////////////////////////////////////////////////////
// NPKIXCERTPathChecker
////////////////////////////////////////////////////////////////


  /**
   * PKIXCertPathChecker should be used to do any non-{@link PKIXParameters} checks during the {@link CertPathValidator}
   * by adding the implementation to the {@link PKIXParameters}
   */
  static class NPKIXCertPathChecker extends PKIXCertPathChecker
  {
    // this is the extended key usage value that is accepted
    private String validExtendedKeyUsage;

    /**
     * With no argument the checker requires code signing usage, which is what code signer chains
     * need.
     */
    public NPKIXCertPathChecker() {
      validExtendedKeyUsage = CODE_SIGNING_USAGE;
    }

    public NPKIXCertPathChecker(String validExtendedKeyUsage) {
      this.validExtendedKeyUsage = validExtendedKeyUsage;
    }


    @Override
    public void init(boolean b) throws CertPathValidatorException
    {
      // we don't care about these here
    }

    /**
     * @return false
     */
    @Override
    public boolean isForwardCheckingSupported()
    {
      // Returning false means the validator calls check in reverse order, from the certificate
      // nearest the trust anchor to the end certificate, after init(false).
      return false;
    }

    /**
     * @return the Set of supported extension strings
     */
    @Override
    public Set<String> getSupportedExtensions()
    {
      // Declaring extended key usage here tells the PKIX validator this checker resolves that
      // extension. Every other critical extension is still left to the validator.
      return SUPPORTED_EXTENSIONS;
    }

    /**
     * Checks for X509Certificate extensions. This method checks for the EXTENDED_KEY_USAGE extension value [2.5.29.37].
     * If the EXTENDED_KEY_USAGE is present and marked as critical then this method requires the EXTENDED_KEY_USAGE to contain
     * the accepted extended key usage value (code signing [1.3.6.1.5.5.7.3.3] by default).
     *
     * @param certificate - the certificate to check
     * @param collection  - the collection of extension values to check.
     * @throws CertPathValidatorException
     */
    @Override
    public void check(Certificate certificate, Collection<String> collection) throws CertPathValidatorException {

      // Any parse error, such as a malformed extended key usage, is swallowed on purpose. The
      // extension then stays unresolved and validation fails, rather than passing.
      try
      {
        X509Certificate cert = (X509Certificate) certificate;

        // getExtensionValue returns null when the extension is absent. An absent extension leaves
        // the collection untouched and passes.
        byte[] extData = cert.getExtensionValue(EXTENDED_KEY_USAGE);

        //only check the extension if it is present
        if (extData != null)
        {
          //if it is found, check whether it is marked critical
          if (cert.getCriticalExtensionOIDs().contains(EXTENDED_KEY_USAGE))
          {
            //if it is there and marked critical then we must verify the correct value
            List<String> extKeyUsage = cert.getExtendedKeyUsage();

            // If a critical extended key usage lacks the required OID, it stays in the unresolved
            // set. The validator then rejects the path with an unrecognized critical extension
            // error.
            if (extKeyUsage.contains(validExtendedKeyUsage))
            {
              //it is all good so we can remove this from the bad list
              collection.remove(EXTENDED_KEY_USAGE);
            }
          }
          else
          {
            //if it wasn't marked critical which is a pass
            collection.remove(EXTENDED_KEY_USAGE);
          }
        }
      }
      catch (Exception ce)
      {
        //if anything went wrong during any of this we will just leave all the codes in the "not handled" set
      }
    }
  }
}
