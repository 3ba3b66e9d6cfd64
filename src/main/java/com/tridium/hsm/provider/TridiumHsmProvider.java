package com.tridium.hsm.provider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;

/**
 * TridiumHsmProvider provides various HSM backed implementations to the java
 * security runtime.
 *
 */
public final class TridiumHsmProvider extends Provider
{

  /**
   * PEM encoded certificate the provider jar must be signed with. It is used
   * to verify the integrity of the provider when a security manager is installed.
   */
  public static final String PROVIDER_CERT_BYTES = ""+
    "-----BEGIN CERTIFICATE-----\n"+
    "MIIDqTCCApGgAwIBAgIUZAmjSbS2IOmQD0LE/NfIcoMdckYwDQYJKoZIhvcNAQEL\n"+
    "BQAwYDEbMBkGA1UECgwST3JhY2xlIENvcnBvcmF0aW9uMSMwIQYDVQQLDBpKYXZh\n"+
    "IFNvZnR3YXJlIENvZGUgU2lnbmluZzEcMBoGA1UEAwwTSkNFIENvZGUgU2lnbmlu\n"+
    "ZyBDQTAeFw0yMjA0MjcyMjQ3MDRaFw0yNzA0MjcyMjQ3MDRaMFQxGzAZBgNVBAoM\n"+
    "Ek9yYWNsZSBDb3Jwb3JhdGlvbjEjMCEGA1UECwwaSmF2YSBTb2Z0d2FyZSBDb2Rl\n"+
    "IFNpZ25pbmcxEDAOBgNVBAMMB1RyaWRpdW0wggEiMA0GCSqGSIb3DQEBAQUAA4IB\n"+
    "DwAwggEKAoIBAQDPTTYe6IugY7ZXvFhYpWozVcusAJMkreBVAA1FeKIyonacvb+l\n"+
    "h+Pm1UeYh/564ef3KC8bvz1GcJD9xdDvdrgoXfXGulKBM6il5IYlziHAFWVHUwpW\n"+
    "G/4ASLLdJB2JZSLYngNKYjHBjyNPd7wtYLOQcszjTx40mO5pdK+MObC7LSbR69HT\n"+
    "GP8hPUlNg9xYLSaSUU+FygNwcqInsUxn+SC2wIJg7Kcan4vDdhOncCngpRtMXo6G\n"+
    "Ik9YJDC1KH/B0HsPwEJZeJ0bkkuJd7jeBiP1XZtv2cSbSyhhuDITsm4fZC1lv0HN\n"+
    "bTTXmX7xLStgDXKT7F0AN6yg5oFZ9fcgeC9JAgMBAAGjZzBlMB8GA1UdIwQYMBaA\n"+
    "FFnVAYTTAjuNQZdGl+elUQe8bCArMBMGA1UdJQQMMAoGCCsGAQUFBwMDMB0GA1Ud\n"+
    "DgQWBBT/HzlL244cIisevaIOzAmgX22A2TAOBgNVHQ8BAf8EBAMCB4AwDQYJKoZI\n"+
    "hvcNAQELBQADggEBAACQFu7J1rZq5MbTN2acSpYtoKrjQ2sqBxB9lrHP9tCISIwm\n"+
    "NA7JTluJ6LjBfmhv9figkxikcGq6y+O4gCBppAtiHNMjIoUW4HV9lpvyi0dGsQuX\n"+
    "XTWyfTdoKi0mxGG8vyHSAt7JFQZq5tGiPs8yd3WYKKTR4GYrYUwSh/4musg4qZin\n"+
    "xklqBKMTfjqP89Xxegp2uC6YJBFCv++t7PejuhBNt5C3/nttwry8tM6mxIoYvkP7\n"+
    "cLbumu+XPUYnl+UOp+RiEWBrxgcrokvJoGUFJdnu9/5GWGO/xDrj/4sS3nyGBA2F\n"+
    "mCHOpUNOMF2yMj0B5w7rAMtRtQIjsJQ/n/LWigE=\n"+
    "-----END CERTIFICATE-----\n";

  /** Cached provider certificate */
  private static X509Certificate providerCert;

  /** Marker for tracking instance integrity check if enabled */
  private static boolean integrityCheckResponse;

  /** Provider name */
  public static final String NAME = "TridiumHsmProvider";

  /** Provider version */
  public static final Double VERSION = 2.0;

  /** Basic information about provider */
  public static final String INFO = "Provides basic Hsm functionality to the Niagara framework.";

  /** Key in java.security for hsm engine class specification */
  public static final String HSM_ENGINE_SECURITY_KEY = "niagara.hsm.engine";

  /** HSM Private Key Name Prefix */
  public static final String HSM_PRIV_KEY_NAME = "private_";

  /** HSM Public Key Name Prefix */
  public static final String HSM_PUB_KEY_NAME = "public_";

  /** HSM Signature Key Name Prefix */
  public static final String HSM_MFG_SIG_KEY_NAME = "mfgsig_";

  /** Debug Level */
  private static Level debugLevel = Level.INFO;

  /** Cached HSM Engine */
  private static HsmEngine engine;
  /**
   * Guards the creation of engine and updates to debugLevel.
   */
  private static final Object monitor = new Object();

  /** Private constants */
  private static final int JAR_INSPECTION_BUFFER_SIZE = 8192;
  /**
   * Arguments are 1 date, 2 category, 3 level name and 4 message, so output reads as level, then
   * time and zone, then category, then message.
   */
  private static final String LOG_FORMAT = "%3$s [%1$tH:%1$tM:%1$tS %1$td-%1$tb-%1$ty %1$tZ][%2$s] %4$s%n";
  private static final long serialVersionUID = 2341457453954408814L;

  /**
   * Returned by getAChain as the end-of-certificates marker.
   */
  public static final X509Certificate[] EMPTY_X509CERTIFICATE_ARRAY   = new X509Certificate[0];

  /** 
   * Get an instance of the HSM engine.
   * Instance created only once for use within JVM.
   */
  public static HsmEngine getHsmEngine()
  {
    // Holding monitor makes sure only one engine is ever created, even when threads race on the
    // first call.
    synchronized (monitor)
    {
      if (engine == null )
      {
        try
        {
          // retrieve the hsm engine class name
          String name = Security.getProperty(HSM_ENGINE_SECURITY_KEY);
          // This SecurityException goes through the first catch unchanged. Every other exception
          // is wrapped.
          if ( name == null )
            throw new SecurityException("missing hsm engine key in security properties");

          // load the hsm engine class
          Class<?> enginecls = Class.forName(name);

          // enforce the integrity check when running under a security manager
          final SecurityManager manager = System.getSecurityManager();
          // The jar signature is checked only when a security manager is installed. Without one,
          // the engine is loaded unchecked.
          if (manager != null)
          {
            if (PROVIDER_CERT_BYTES.length() == 0)
              info("hsm", "no cert specified, skipping integrity check");
            else
            {
              // A failure here throws before engine is assigned, so engine stays null and the next
              // call tries again.
              checkProviderIntegrity();
              fine("hsm", "provider passed integrity check");
            }
          }

          fine("hsm", "hsm build version: " + TridiumHsmProvider.class.getPackage().getImplementationVersion());
          fine("hsm", "loading hsm engine " + name);

          // instantiate the hsm engine
          engine = (HsmEngine)enginecls.newInstance();
        }
        catch(SecurityException e)
        {
          // we must always rethrow SecurityExceptions
          throw e;
        }
        catch(Exception e)
        {
          // all other exceptions, make sure we throw a securityexception
          throw new SecurityException("error loading hsm engine", e);
        }
      }
      // Once an engine is set, every later call returns that same instance.
      return engine;
    }
  }

  /**
   * Verifies that the jar containing this provider is signed with the
   * provider certificate. The result is cached after the first success.
   */
  private static synchronized void checkProviderIntegrity()
  {
    // fail fast if already verified
    if (integrityCheckResponse)
      return;

    // fetch the url for this class
    URL url = AccessController.doPrivileged(new PrivilegedAction<URL>()
      {
        public URL run()
        {
          // This runs privileged because reading the protection domain needs permission when a
          // security manager is installed.
          return TridiumHsmProvider.class.getProtectionDomain().getCodeSource().getLocation();
        }
      });

    // if the url isn't found, integrity check failure
    if (url == null)
      throw new SecurityException("provider failed integrity check");
    JarVerifier jarverify = new JarVerifier(url);
    try
    {
      // The parsed certificate is kept for later checks. This method is synchronized on the class,
      // not on monitor.
      if (providerCert == null)
        providerCert = setupProviderCert();
      jarverify.verify(providerCert);
    }
    catch (Exception e)
    {
      // catch all exceptions, we want to throw a SecurityException if the provider
      // fails for any reason, doesn't matter the actual exception, just a failure
      log(Level.SEVERE, "hsm", "unable to check provider integrity", e);
      // The cause has only been logged, so the thrown exception carries no cause.
      throw new SecurityException("provider failed integrity check");
    }
    // set marker for future calls
    integrityCheckResponse = true;
  }

  /**
   * Parse the provider certificate from the PEM constant
   */
  private static X509Certificate setupProviderCert() throws IOException, CertificateException
  {
    X509Certificate cert = null;
    CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
    // The PEM text is fed as UTF-8 bytes. CertificateFactory accepts the Base64 form with its
    // header lines.
    ByteArrayInputStream bain = new ByteArrayInputStream(PROVIDER_CERT_BYTES.getBytes(StandardCharsets.UTF_8));
    cert = (X509Certificate)certFactory.generateCertificate(bain);
    bain.close();
    return cert;
  }

  /////////////////////////////////////////////////////////////////////////
  // Constructor
  /////////////////////////////////////////////////////////////////////////

  public TridiumHsmProvider()
  {
    super("TridiumHsmProvider", VERSION, INFO);
    String debug = System.getProperty("com.tridium.hsm.debug");
    if (debug != null)
    {
      synchronized (monitor)
      {
        // An unparsable debug level falls back to INFO after a warning is logged.
        try { debugLevel = Level.parse(debug); } catch (Exception e)
          { warning("hsm", "error parsing debug level", e); debugLevel = Level.INFO; }
      }
    }

    // register the algorithms supported by the provider
    try
    {
      // initialize hsm engine
      HsmEngine engine = getHsmEngine();
      // If getHsmEngine throws, the catch below leaves the provider built with no services
      // registered.
      fine("hsm", "HsmEngine : " + engine.getClass().getCanonicalName());

      // Signature
      put("Signature.SHA256withECDSA.NiagaraHsm", engine.getSignatureClass() + "$SHA256");
      put("Signature.SHA384withECDSA.NiagaraHsm", engine.getSignatureClass() + "$SHA384");
      put("Signature.SHA512withECDSA.NiagaraHsm", engine.getSignatureClass() + "$SHA512");
      put("Alg.Alias.Signature.EC_ecdsa_with_SHA256.NiagaraHsm", "SHA256WithECDSA.NiagaraHsm");
      put("Alg.Alias.Signature.EC_ecdsa_with_SHA384.NiagaraHsm", "SHA384WithECDSA.NiagaraHsm");
      put("Alg.Alias.Signature.EC_ecdsa_with_SHA512.NiagaraHsm", "SHA512WithECDSA.NiagaraHsm");
      // These aliases map the standard algorithm names onto this provider's NiagaraHsm entries.
      put("Alg.Alias.Signature.SHA256withECDSA", "SHA256WithECDSA.NiagaraHsm");
      put("Alg.Alias.Signature.SHA384withECDSA", "SHA384WithECDSA.NiagaraHsm");
      put("Alg.Alias.Signature.SHA512withECDSA", "SHA512WithECDSA.NiagaraHsm");

      // KeyStore
      put("KeyStore.NiagaraHsm", engine.getKeyStoreClass());

      // Cert KeyStore
      put("KeyStore.NiagaraCertHsm", "com.tridium.hsm.provider.HsmCertKeyStore");
    }
    catch(Exception e)
    {
      // The build version is logged at INFO so it still shows when registration fails.
      info("hsm", "build version: " + TridiumHsmProvider.class.getPackage().getImplementationVersion());
      log(Level.WARNING, "hsm", "unable to register hsm provider", e);
    }
  }

  /////////////////////////////////////////////////////////////////////////
  // Logging
  /////////////////////////////////////////////////////////////////////////

  public static void info(String category, String msg) { log(Level.INFO, category, msg, null); }
  public static void fine(String category, String msg) { log(Level.FINE, category, msg, null); }
  public static void warning(String category, String msg) { log(Level.WARNING, category, msg, null); }
  public static void warning(String category, String msg, Throwable e) { log(Level.WARNING, category, msg, e); }
  /**
   * Messages below debugLevel are dropped, and a null category is logged as "hsm".
   */
  public static void log(Level level, String category, String msg, Throwable e)
  {
    // check the level
    if (level.intValue() < debugLevel.intValue()) return;

    // print message
    if (category == null) category = "hsm";
    Date date = new Date(System.currentTimeMillis());
    System.err.format(LOG_FORMAT, date, category, level.getName(), msg);
    if (e != null)
      e.printStackTrace(System.err);
  }
  /**
   * This uses the same threshold as log, so callers can skip building messages that would be
   * dropped.
   */
  public static boolean isLoggable(Level level) { return level.intValue() >= debugLevel.intValue(); }

  /** Internal class to wrap up a call to verify the integrity of the provider jar */
  static class JarVerifier
  {
    private URL jarURL;
    private JarFile jarFile;

    /**
     * Initializes the instance.
     *
     * @param url the location of the jar to verify.
     */
    JarVerifier(URL url)
    {
      // Jar file has not been extracted from the URL yet.
      jarURL = url;
    }

    /**
     * Calls a privileged method to get the jar file.
     *
     * @param jarUrl the URL.
     * @return the jar file tied to the URL.
     * @throws java.security.PrivilegedActionException
     * @throws java.net.MalformedURLException
     */
    private JarFile retrieveJarFileFromURL(final URL jarUrl)
      throws PrivilegedActionException, MalformedURLException
    {
      // A plain file URL is rewritten as "jar:<url>!/" so that openConnection returns a
      // JarURLConnection; without this the cast below would fail. This also replaces the jarURL
      // field.
      jarURL = jarUrl.getProtocol().equalsIgnoreCase("jar") ? jarUrl :
        new URL("jar:" + jarUrl.toString() + "!/");
      return AccessController.doPrivileged(new PrivilegedExceptionAction<JarFile>() {
        public JarFile run() throws Exception {
          JarURLConnection con = (JarURLConnection)jarURL.openConnection();
          // Caching is turned off so this connection opens its own JarFile instead of a shared
          // cached one, which finalize later closes.
          con.setUseCaches(false);
          return con.getJarFile();
        }
      });
    }

    /**
     * Inspects the certs in the provider jar
     * @param  tridiumCert - the trusted certificate the jar must be signed with
     * @throws IOException
     */
    public void verify(X509Certificate tridiumCert) throws IOException
    {
      // can't verify with bogus cert
      if (tridiumCert == null)
        throw new SecurityException("provider certificate is invalid");

      // fetch the jar file
      try
      {
        // The JarFile is opened once per verifier and reused on any later verify call.
        if (jarFile == null)
          jarFile = retrieveJarFileFromURL(jarURL);
      }
      catch(Exception t)
      {
        // unexpected exceptions must be preserved, we want to fail if we can't verify
        throw new SecurityException(t);
      }

      // collect the jar entries that are not directories
      List<JarEntry> jarEntries = new ArrayList<JarEntry>();

      // cant do anything without a Manifest
      if (jarFile.getManifest() == null)
        throw new SecurityException("The provider is not signed");

      // iterate the jar entries, we must read in entry in order to complete the processing
      byte[] buffer = new byte[JAR_INSPECTION_BUFFER_SIZE];
      for (Enumeration<JarEntry> e = jarFile.entries(); e.hasMoreElements();)
      {
        // unpack the entry
        JarEntry je = e.nextElement();

        // ignore directories
        if ( je.isDirectory() )
          continue;

        // if not a directory, all files must be signed
        jarEntries.add(je);

        // read the whole entry so its certificates become available
        InputStream is = jarFile.getInputStream(je);
        // Each entry has to be read to the end before JarEntry.getCertificates returns its
        // signers, so the loop discards the bytes and only drains the stream.
        try {

          // read entry bytes
          while(is.read(buffer, 0, buffer.length) != -1);
        }
        finally
        {
          // close the input stream
          if (is != null)
            is.close();
        }
      }

      // iterate the collected jar entries, we must validate the certificate path
      for (JarEntry je : jarEntries)
      {
        Certificate[] jarCerts = je.getCertificates();
        if( jarCerts == null || jarCerts.length == 0 )
        {
          // Unsigned entries are allowed only under META-INF, where the signature files themselves
          // live. Any other unsigned file fails the check.
          if( !je.getName().startsWith("META-INF"))
            throw new SecurityException("The provider has unsigned class files.");
          continue;
        }

        // search for valid cert in jar
        boolean signedAsExpected = false;
        int i = 0;
        while( true )
        {
          // Signer certificates are packed one chain after another, so i moves on by each chain's
          // length. For example, with three certificates split into chains of two and one, i goes
          // 0, then 2, then 3, and the next call returns an empty array.
          X509Certificate[] chain = getAChain(jarCerts, i);
          // An empty chain means every certificate has been tried without a match.
          if (chain.length <= 0)
            break;
          i += chain.length;
          // Only the first certificate of each chain, the signer itself, is compared with the
          // provider certificate. Issuing certificates are never matched.
          if( chain[0].equals(tridiumCert) )
          {
            signedAsExpected = true;
            break;
          }
        }

        // if valid cert not found
        if (!signedAsExpected)
          throw new SecurityException("The provider is not signed by a trusted signer");
      }
    }

    /**
     * Get the certificate chain starting at the position passed.
     * @param certs - array of certs to lookup within
     * @param index - starting index of lookup
     * @return the chain found at the index, or an empty array if the index is past the end
     */
    private static X509Certificate[] getAChain(Certificate[] certs, int index)
    {
      // An index past the last certificate returns the shared empty array, and that ends the
      // search loop in verify. An empty certs array also lands here, since index 0 is greater than
      // -1.
      if (index > certs.length - 1)
        return EMPTY_X509CERTIFICATE_ARRAY;

      int i;

      // Keep going until the cert chain is broken
      // i.e. until Subject DN and Issuer DN don't match
      for (i = index; i < certs.length - 1; i++)
      {
        // A chain goes on while the next certificate's subject equals the current one's issuer.
        // For example, from index 0, if cert 1 issued cert 0 but cert 2 did not issue cert 1, the
        // loop stops at i = 1.
        if (!((X509Certificate)certs[i + 1]).getSubjectDN().equals(
          ((X509Certificate)certs[i]).getIssuerDN()))
          break;
      }

      // Construct and return the found certificate chain
      int certChainSize = (i - index) + 1;
      // Size is (i - index) + 1, so in that example (1 - 0) + 1 gives a chain of 2.
      X509Certificate[] ret = new X509Certificate[certChainSize];
      for (int j = 0; j < certChainSize; j++)
      {
        ret[j] = (X509Certificate)certs[index + j];
      }
      return ret;
    }

    @Override
    protected void finalize() throws Throwable
    {
      jarFile.close();
    }
  }
  
}
