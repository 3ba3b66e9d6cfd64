package com.tridium.gradle.plugins.signing.profile

import com.tridium.extensions.TimestampServer
import com.tridium.extensions.isValidNow
import com.tridium.extensions.isValidSigningCert
import com.tridium.extensions.timestamp
import com.tridium.gradle.plugins.niagara.util.NiagaraPlatform
import com.tridium.gradle.plugins.signing.util.CMSOutputStreamSigner
import com.tridium.gradle.plugins.signing.util.CertInfo
import com.tridium.gradle.plugins.signing.util.WrappedContentSigner
import com.tridium.signing.AbstractSigningProfile
import com.tridium.signing.OutputStreamSigner
import com.tridium.signing.PfxFactory
import com.tridium.signing.PfxKey
import com.tridium.support.cert.CertTools
import com.tridium.support.signing.ArchiveFileSigner
import com.tridium.support.signing.BCArchiveFileSigner
import com.tridium.support.signing.OsslSignToolFileSigner
import com.tridium.support.signing.SigFileSigner
import com.tridium.support.signing.SigFileVerifier
import com.tridium.support.signing.SignToolFileSigner
import com.tridium.support.signing.TextFileSigner
import com.tridium.support.signing.Win32NativeFileSigner
import com.tridium.support.signing.util.IWin32SigningCommandRunner
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.file.Files
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Locale
import org.bouncycastle.cert.jcajce.JcaCertStore
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.CMSProcessableFile
import org.bouncycastle.cms.CMSSignedDataGenerator
import org.bouncycastle.cms.CMSSignedDataStreamGenerator
import org.bouncycastle.cms.CMSSignedGenerator
import org.bouncycastle.cms.CMSTypedData
import org.bouncycastle.cms.SignerInfoGenerator
import org.bouncycastle.cms.SignerInfoGeneratorBuilder
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder
import org.bouncycastle.operator.ContentSigner
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import org.gradle.api.logging.Logger
import org.gradle.api.logging.Logging

/**
 * Signing profile entry point.
 *
 * @property [profile] the File containing the signing profile.
 */
abstract class SigningProfile(profile: File) : AbstractSigningProfile(profile), PfxFactory {

  companion object {

    /**
     * Shared by all profiles under the logger name "signing".
     */
    @JvmStatic
    protected val log: Logger = Logging.getLogger("signing")

    /**
     * The property key referencing the profile type.
     */
    const val PROFILE_TYPE_KEY = "niagara.signing.profileType"

    /**
     * The property key referencing the distinguished name.
     */
    const val DNAME_KEY = "niagara.signing.dname"

    /**
     * The property key referencing the validity of generated certificates in days.
     */
    const val VALIDITY_KEY = "niagara.signing.validity"

    /**
     * The property key referencing the key size.
     */
    const val KEYSIZE_KEY = "niagara.signing.keysize"

    /**
     * The property key referencing the key algorithm.
     */
    const val KEYALG_KEY = "niagara.signing.keyalg"

    /**
     * The property key referencing the number of days before rolling signing certificates.
     */
    const val REFRESH_KEY = "niagara.signing.refresh"

    /**
     * The property key referencing the standard (non-Windows) Time Stamp Authority.
     */
    const val STANDARD_TSA_KEY = "niagara.signing.standardtsa"

    /**
     * The property key referencing the Windows Time Stamp Authority.
     */
    const val WINDOWS_TSA_KEY = "niagara.signing.windowstsa"

    /**
     * Default string for the Distinguished Name of generated certificates.
     */
    const val DNAME_DEFAULT = "C=US,ST=Exampleshire,L=Sampleton,O=Acme Signing,OU=For Development Purposes Only Do Not Distribute,CN=\${user.name}@\${host.name}\${alias}"

    /**
     * Default integer for the validity of the generated keys in days.
     */
    const val VALIDITY_DEFAULT = 365

    /**
     * Default integer for the size of the generated private keys, in bits.
     */
    const val KEYSIZE_DEFAULT = 3072

    /**
     * Default string for the private key algorithm.
     */
    const val KEYALG_DEFAULT = "RSA"

    /**
     * Default integer for the number of days before rolling signing certificates.
     */
    const val REFRESH_DEFAULT = 183

  }

  /**
   * All lazy settings below read from this one properties object, so a value is fixed at its first
   * access.
   */
  protected val properties = SigningProfileProperties(profile)

  /**
   * The validity of generated certs in days after not-before.
   */
  val validity by lazy {
    // This literal is the same key as VALIDITY_KEY.
    properties.getProperty("niagara.signing.validity", VALIDITY_DEFAULT)
  }

  /**
   * The key size.
   */
  val keySize by lazy {
    properties.getProperty(KEYSIZE_KEY, KEYSIZE_DEFAULT)
  }

  /**
   * The key algorithm (RSA, DSA, EC, etc).
   */
  val keyAlg by lazy {
    properties.getProperty(KEYALG_KEY, KEYALG_DEFAULT)
  }

  /**
   * The number of days before a previous signing cert is rolled over.
   */
  val refresh by lazy {
    properties.getProperty(REFRESH_KEY, REFRESH_DEFAULT)
  }

  /**
   * The signature algorithms for known key algorithms.
   */
  private val sigAlgByKeyAlg by lazy {
    // Keys are lowercase so lookups match after lowercasing the key algorithm with Locale.ENGLISH,
    // e.g. "RSA" resolves to SHA256withRSA unless the profile overrides
    // niagara.signing.sigAlg.rsa.
    mapOf(
      "dsa" to properties.getProperty("niagara.signing.sigAlg.dsa", "SHA1withDSA") as String,
      "rsa" to properties.getProperty("niagara.signing.sigAlg.rsa", "SHA256withRSA") as String,
      "ec" to properties.getProperty("niagara.signing.sigAlg.ec", "SHA256withECDSA") as String
    )
  }

  /**
   * The standard TimeStamp Authority.
   */
  protected abstract val standardTsa: TimestampServer?

  /**
   * The Windows TimeStamp Authority URL.
   */
  abstract val windowsTsa: String

  /**
   * Gets the distinguished name.
   */
  @JvmOverloads
  fun getDname(alias: String = "") = properties.getProperty(DNAME_KEY, DNAME_DEFAULT) {
    // Placeholders in the DN template are resolved here: alias becomes "(alias)" or nothing when
    // empty, so the default CN ends as user@host(alias) or user@host; any other name is looked up
    // as a system property.
    when (it) {
      "alias" -> if (alias.isEmpty()) "" else "($alias)"
      else -> SigningProfileProperties.getSystemProperty(it)
    }
  } as String

  /**
   * Given a key algorithm, returns the signature algorithm associated to it in this profile.
   *
   * @param algorithm the key algorithm to resolve
   * @return the associated signature algorithm
   */
  fun getSignatureAlgorithmForKeyAlgorithm(algorithm: String) =
      sigAlgByKeyAlg[algorithm.lowercase(Locale.ENGLISH)] ?: throw IllegalArgumentException("$algorithm is not supported")

  /**
   * Saves the profile properties.
   */
  open fun save() = properties.save()

  /**
   * Gets a cert (& private key) for the provided alias.
   */
  abstract protected fun getCertInfo(alias: String): CertInfo

  /**
   * Signs an arbitrary byte array with the key associated to the provided alias.
   *
   * @param alias the alias of the key to use
   * @param data the byte array to sign
   */
  override fun signByteArray(alias: String, data: ByteArray): ByteArray {
    // The byte array is signed through the stream path, so both produce the same raw signature for
    // the same bytes.
    return ByteArrayInputStream(data).use { signInputStream(alias, it) }
  }

  /**
   * Signs an input stream with the key associated to the provided alias.
   *
   * @param alias the alias of the key to use
   * @param inputStream the input stream to sign
   */
  override fun signInputStream(alias: String, inputStream: InputStream): ByteArray {
    // The signature must be read only after the output stream is closed by use, so all input has
    // been written to the signer first.
    val signer = getOutputStreamSigner(alias)
    signer.outputStream.use { inputStream.copyTo(it) }
    return signer.signature
  }

  /**
   * Signs the contents of a file with the key associated to the provided alias.
   *
   * @param alias the alias of the key to use
   * @param file the file to sign
   */
  override fun signFile(alias: String, file: File): ByteArray {
    // The file stream is buffered and closed after signing even if signing throws.
    return BufferedInputStream(FileInputStream(file)).use { signInputStream(alias, it) }
  }

  /**
   * Signs a byte array in DER-encoded CMS format with the key associated to the provided alias.
   *
   * @param alias the alias of the key to use
   * @param data the byte array to sign
   */
  override fun cmsSignByteArray(alias: String, data: ByteArray): ByteArray {
    // The raw content itself is passed in, so the CMS result is detached from it.
    return doCmsSignData(alias, CMSProcessableByteArray(data))
  }

  /**
   * Signs the contents of a file in DER-encoded CMS format with the key associated to the provided alias.
   *
   * @param alias the alias of the key to use
   * @param file the file to sign
   */
  override fun cmsSignFile(alias: String, file: File): ByteArray {
    return doCmsSignData(alias, CMSProcessableFile(file))
  }

  /**
   * Signs an input stream in DER-encoded CMS format with the key associated to the provided alias.
   *
   * @param alias the alias of the key to use
   * @param inputStream the input stream to sign
   */
  override fun cmsSignInputStream(alias: String, inputStream: InputStream): ByteArray {
    // Same ordering as signInputStream: the stream is fully copied and closed before the CMS
    // signature is requested.
    val signer = getCMSOutputStreamSigner(alias)
    signer.outputStream.use { inputStream.copyTo(it) }
    return signer.signature
  }

  override fun getPublicKeyAlgorithm(alias: String) = getCertInfo(alias).publicKey.algorithm

  override fun getContentSigner(alias: String): ContentSigner? = getCertInfo(alias).let {
    SignatureContentSigner(
        key = it.privateKey,
        signatureAlgorithm = getSignatureAlgorithmForKeyAlgorithm(it.publicKey.algorithm))
  }

  /**
   * Authenticode signing is chosen by host OS: osslsigncode-style signing on Linux, SignTool on
   * Windows; any other OS throws.
   */
  override fun getWin32NativeFileSigner(): Win32NativeFileSigner = when {
    NiagaraPlatform.current.isLinux -> OsslSignToolFileSigner(this, windowsTsa)
    NiagaraPlatform.current.isWindows -> SignToolFileSigner(this, windowsTsa)
    else -> throw RuntimeException("Win32 native signing is not supported on this OS")
  }

  /**
   * Same OS selection as above, but the caller-supplied command runner performs the signing
   * commands.
   */
  override fun getWin32NativeFileSigner(commandRunner: IWin32SigningCommandRunner): Win32NativeFileSigner = when {
    NiagaraPlatform.current.isLinux -> OsslSignToolFileSigner(this, windowsTsa, commandRunner)
    NiagaraPlatform.current.isWindows -> SignToolFileSigner(this, windowsTsa, commandRunner)
    else -> throw RuntimeException("Win32 native signing is not supported on this OS")
  }

  override fun getX509CertificateChain(alias: String): List<X509Certificate> {
    return getCertInfo(alias).chain
  }

  override fun getArchiveFileSigner(): ArchiveFileSigner = BCArchiveFileSigner(this)

  override fun getTextFileSigner() = TextFileSigner(this)

  override fun getSigFileSigner() = SigFileSigner(this)

  override fun getSigFileVerifier() = SigFileVerifier(this)

  /**
   * A profile-supplied ContentSigner is preferred; the SignatureContentSigner fallback only
   * applies when getContentSigner returns null, which this class's own implementation never does.
   */
  override fun getOutputStreamSigner(alias: String): OutputStreamSigner = getCertInfo(alias).let { keyCertInfo ->
    (getContentSigner(alias) ?: SignatureContentSigner(keyCertInfo.privateKey,
        getSignatureAlgorithmForKeyAlgorithm(keyCertInfo.publicKey.algorithm))).let {
      // Signers that already stream their input are used directly; any other ContentSigner is
      // wrapped so callers always get an OutputStreamSigner.
      it as? OutputStreamSigner ?: WrappedContentSigner(it)
    }
  }

  /**
   * The streaming generator gets the same validity checks and signer setup as doCmsSignData, and
   * the standard TSA is handed on for timestamping.
   */
  override fun getCMSOutputStreamSigner(alias: String): OutputStreamSigner {
    return CMSSignedDataStreamGenerator().run {
      configure(this, alias)
      CMSOutputStreamSigner(this, standardTsa)
    }
  }

  private val pfxKeys = mutableMapOf<String, PfxKey>()

  /**
   * Each alias gets one PFX file per profile instance, generated on first request and reused
   * afterwards; the map is not synchronized.
   */
  override fun getPfxKey(alias: String): PfxKey {
    return pfxKeys.getOrPut(alias) { generatePfxKey(alias) }
  }

  /**
   * This method generates a new Key Store file that contains this signing
   * profile's key and certificate.
   *
   * @param alias  the alias of the key to use, as defined in this signing profile
   * @return the path of the generated PFX file and its password
   */
  private fun generatePfxKey(alias: String): PfxKey {

    // The key store is written to a new temp file under a fresh random password, so every PfxKey
    // has its own credentials.
    val cert = getCertInfo(alias)
    val pfxPass = CertTools.createRandomPassword()
    val outFile = Files.createTempFile("win32cert", ".pfx").toFile()

    val keyStore = KeyStore.getInstance("PKCS12", "SunJSSE")

    // Loading with null stream and password creates an empty PKCS12 store, which must happen
    // before any entry is set.
    keyStore.load(null, null)
    // The entry holds the private key plus the full chain so the PFX can carry intermediates; the
    // same random password protects both the entry and the file.
    keyStore.setKeyEntry("pfxkey", cert.privateKey, pfxPass.toCharArray(), cert.chain.toTypedArray())

    outFile.outputStream().use { keyStore.store(it, pfxPass.toCharArray()) }

    return PfxKey(outFile.toPath(), pfxPass)

  }

  /**
   * Creates a SignerInfoGenerator from a key store for this signing profile.
   *
   * @param alias  the alias of the key to use, as defined in this signing profile
   * @return a SignerInfoGenerator suitable for use with a CMSSignedDataGenerator
   */
  private fun createSignerInfoGenerator(alias: String): SignerInfoGenerator {
    // A non-null ContentSigner is paired with the leaf certificate, chain[0]; otherwise a signer
    // is built from the raw private key using the profile's signature algorithm for the key type.
    val contentSigner = getContentSigner(alias)
    val cert = getCertInfo(alias)
    return if (contentSigner != null) {
      SignerInfoGeneratorBuilder(JcaDigestCalculatorProviderBuilder().build())
        .build(contentSigner, JcaX509CertificateHolder(cert.chain[0]))
    }
    else JcaSimpleSignerInfoGeneratorBuilder().build(
      getSignatureAlgorithmForKeyAlgorithm(cert.publicKey.algorithm),
      cert.privateKey, cert.chain[0]
    )
  }

  /**
   * Performs the actual CMS signing operation on [data].
   */
  private fun doCmsSignData(alias: String, data: CMSTypedData): ByteArray {
    // The detached CMS signature is built first and only then passed to the standard TSA for a
    // timestamp; when standardTsa is null the untimestamped signature is encoded as is.
    return CMSSignedDataGenerator().let { gen ->
      configure(gen, alias)
      val signature = gen.generate(data)
      standardTsa?.let { signature.timestamp(it) } ?: signature
    }.encoded
  }

  /**
   * Configures a CMSSignedGenerator with a signature & certificates.
   */
  private fun configure(gen: CMSSignedGenerator, alias: String) {
    val cert = getCertInfo(alias)
    // Both checks run before any signer or certificate is added, so an expired, not-yet-valid or
    // non-code-signing certificate fails with a SecurityException and leaves the generator
    // unconfigured; the message reports the first chain entry's validity window.
    cert.chain.let {
      if (!it.isValidSigningCert()) throw SecurityException("Certificate for $alias is not valid for code signing")
      if (!it.isValidNow()) throw SecurityException("Certificate for $alias is only valid from ${it[0].notBefore} to ${it[0].notAfter}")
    }

    val certs = JcaCertStore(cert.chain)
    val signer = createSignerInfoGenerator(alias)
    gen.addSignerInfoGenerator(signer)
    gen.addCertificates(certs)
  }

}
