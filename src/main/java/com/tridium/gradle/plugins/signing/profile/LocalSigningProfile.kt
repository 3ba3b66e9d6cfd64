/*
 * Manages a code-signing profile whose keys and certificates live in a keystore file next to, or
 * named by, an XML properties file. The companion validates the key settings and writes the
 * initial properties; the keystore is then opened or created lazily on first use. Every read of a
 * signing identity goes through getCertInfo, which creates a self-signed certificate when none
 * exists and replaces one that is close to expiry. Each private key entry is protected by its own
 * random password, stored in the properties under a key derived from the alias, so keystore and
 * properties must always be saved together.
 */
package com.tridium.gradle.plugins.signing.profile

import com.tridium.extensions.TimestampServer
import com.tridium.extensions.TimestampServerFactory
import com.tridium.extensions.URLTimestampServer
import com.tridium.extensions.checkMatchingKeyPair
import com.tridium.extensions.getPrivateKey
import com.tridium.extensions.getX509CertificateChain
import com.tridium.extensions.isSelfSigned
import com.tridium.gradle.plugins.signing.util.CertInfo
import com.tridium.support.cert.CertTools
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.security.InvalidParameterException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Properties
import javax.inject.Inject
import kotlin.reflect.KClass
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.ExtendedKeyUsage
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.ExtensionsGenerator
import org.bouncycastle.asn1.x509.KeyPurposeId
import org.bouncycastle.asn1.x509.KeyUsage
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.ContentSigner
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest

/**
 * Signing profile backed by a local signing keystore
 * @property profile the location of the profile's [Properties] file
 * @property keyStore the KeyStore containing the certificates and private keys for this profile.
 * @param tsaFactory interface for TSA server factory.
 */
open class LocalSigningProfile(profile: File, private val tsaFactory: TimestampServerFactory) : SigningProfile(profile) {

    companion object {
        const val KEYSTORE_TYPE_KEY = "niagara.signing.storetype"
        const val KEYSTORE_PATH_KEY = "niagara.signing.storepath"
        const val STOREPASS_KEY = "niagara.signing.storepass"
        const val KEYPASS_KEY = "niagara.signing.keypass"

        @JvmStatic
        fun create(parameters: SigningProfileParameters): LocalSigningProfile {
            // Shared by subclasses through doCreate so the profile type recorded in the file
            // matches the class that is actually instantiated.
            return doCreate(LocalSigningProfile::class, parameters) { LocalSigningProfile(it) }
        }

        @JvmStatic
        protected fun <T : LocalSigningProfile> doCreate(cls: KClass<T>, parameters: SigningProfileParameters, factory: (File) -> T): T {
            // Destructuring follows the component order of SigningProfileParameters, so reordering
            // its properties would silently swap these values.
            val (profile, keyStoreType, dnameTemplate, validity, keyAlgorithm, keySize, refresh) = parameters
            // Refuses to overwrite an existing profile; the missing parent folder is created only
            // after this check passes.
            require(!profile.exists()) { "Cannot create profile at ${profile.absolutePath} as one already exists" }
            if (!(profile.parentFile.exists() || profile.parentFile.mkdirs()))
                throw IOException("Could not create parent folder(s) for ${profile.absolutePath}")

            // The generator is built and then discarded only to validate the algorithm and size up
            // front, so a bad combination fails before any profile file is written.
            try {
                val gen = KeyPairGenerator.getInstance(keyAlgorithm)
                gen.initialize(keySize)
            } catch (nsae: NoSuchAlgorithmException) {
                throw IllegalArgumentException("Invalid algorithm $keyAlgorithm", nsae)
            } catch (ipe: InvalidParameterException) {
                throw IllegalArgumentException("Invalid key size $keySize for algorithm $keyAlgorithm", ipe)
            }

            val props = Properties()
            props.setProperty(KEYSTORE_TYPE_KEY, keyStoreType)
            props.setProperty("niagara.signing.profileType", cls.qualifiedName)
            props.setProperty("niagara.signing.dname", dnameTemplate)
            props.setProperty("niagara.signing.validity", validity.toString())
            props.setProperty("niagara.signing.keyalg", keyAlgorithm)
            props.setProperty("niagara.signing.keysize", keySize.toString())
            props.setProperty("niagara.signing.refresh", refresh.toString())
            // The keystore itself is not created here; it is created the first time keyStore is
            // read on the returned profile.
            FileOutputStream(profile).use {
                props.storeToXML(it, "Code Signing Properties")
            }

            return factory(profile)
        }
    }

    /**
     * First access either loads the existing keystore file or creates and saves a new one, so
     * merely reading this property can write files to disk.
     */
    val keyStore by lazy {
        createKeystore()
    }

    /**
     * Depends on keyStore, so evaluating it also opens or creates the keystore, and it can add
     * lowercase password properties as a side effect.
     */
    private val keyStoreIsCaseSensitive by lazy {
        checkCaseSensitive()
    }

    override val standardTsa by lazy {
        // A blank or missing URL yields null, meaning no standard timestamp server is configured.
        val url = properties.getProperty("niagara.signing.standardtsa", "")
        if (url.isNotBlank()) tsaFactory.make(URL(url)) else null
    }

    override val windowsTsa by lazy {
        // Falls back to the standard TSA URL when no Windows-specific one is set, and is an empty
        // string when neither is present.
        properties.getProperty("niagara.signing.windowstsa", "").ifBlank { properties.getProperty("niagara.signing.standardtsa", "") }
    }

    // JCEKS case sensitive in the keys
    // JKS case-insensitive everywhere
    // CaseExactJKS case sensitive everywhere
    // PKCS#12/12 case sensitive in the keys
    private fun checkCaseSensitive(): Boolean {
        keyStore.type.let {
            val caseSensitive = when (it) {
                "JKS" -> false
                "JCEKS" -> false
                "CaseExactJKS" -> true
                else -> {
                    // Unknown store types are probed by storing an entry under a mixed-case alias
                    // in a throwaway in-memory store and reading the alias back; a store that
                    // returns "fnord" instead of "FnOrD" is treated as case-insensitive.
                    log.info("Checking case sensitivity of store type $it")
                    val tempStore = KeyStore.getInstance(it)
                    tempStore.load(null, null)
                    val dummyChain = generateCert("FnOrD")
                    val privateKey = dummyChain.privateKey
                    val cs = "Password123456".toCharArray()
                    tempStore.setKeyEntry("FnOrD", privateKey, cs, dummyChain.chain.toTypedArray())

                    // The temporary store holds exactly one entry, so the first alias is the one
                    // just written.
                    val actualAlias = tempStore.aliases().asIterator().next()

                    "FnOrD" == actualAlias
                }
            }

            // On case-insensitive stores the keystore reports aliases in lowercase, so password
            // properties saved under mixed-case aliases are duplicated under lowercase keys for
            // getKeyPassKeyForAlias to find; existing lowercase entries are left untouched.
            if (!caseSensitive) {
                // look for any properties that start with "niagara.signing.keypass" and copy them to lowercase keys
                properties.keys.forEach { prop ->
                    if (prop.startsWith(KEYPASS_KEY)) {
                        val lowerCaseProp = prop.lowercase(Locale.ENGLISH)
                        if (!properties.containsKey(lowerCaseProp)) {
                            properties.setProperty(lowerCaseProp, properties.getProperty(prop))
                        }
                    }
                }
            }

            return caseSensitive
        }
    }

    /**
     * Synchronized because this can generate a key, write the keystore and update properties, and
     * concurrent callers could otherwise both create entries for the same alias.
     */
    @Synchronized
    override fun getCertInfo(alias: String): CertInfo {
        val aliasKey = getKeyPassKeyForAlias(alias)

        val privateKey = try {
            // A missing password property falls back to an empty password; a wrong password is
            // logged and rethrown rather than triggering regeneration.
            keyStore.getPrivateKey(alias, properties.getProperty(aliasKey, CharArray(0)))
        } catch (uke: UnrecoverableKeyException) {
            log.warn("invalid password for key $alias")
            throw uke
        }

        // A missing key is not an error: a new self-signed certificate is generated, stored and
        // returned.
        if (privateKey == null) {
            // the key does not exist - create a new one
            return generateAndAddCert(alias)
        }

        val chain = keyStore.getX509CertificateChain(alias) ?: throw IllegalArgumentException("No certificates for $alias found")
        val selfSigned = (chain[0] as X509Certificate).isSelfSigned()
        val notAfter = (chain[0] as X509Certificate).notAfter
        // Whole days left, truncated by integer division; a certificate expiring in 10 days and 5
        // hours gives 10, which with a refresh of 30 falls in the window and is replaced.
        val daysRemaining = (notAfter.time - Date().time) / 24 / 60 / 60 / 1000
        val inExpirationWindow = daysRemaining < refresh
        if (selfSigned || inExpirationWindow) {
            if (inExpirationWindow) {
                // delete reference to previous certificate chain
                deleteX509CertificateChain(alias)
                return generateAndAddCert(alias)
            }
        }

        return CertInfo(privateKey, chain)
    }

    override fun save() {
        // Records the actual keystore type only when none is configured, so an explicit setting is
        // kept.
        properties.findProperty(KEYSTORE_TYPE_KEY, "").ifBlank {
            properties.setProperty(KEYSTORE_TYPE_KEY, keyStore.type)
        }
        super.save()
        // Properties are saved before the keystore, so the store password used for writing is
        // already persisted.
        save(keyStore, getKeyStoreFile())
    }

    override fun setX509CertificateChain(alias: String, chain: List<X509Certificate>) {
        // Reuses the alias's existing password, so this overload only replaces the chain of a key
        // already in the store.
        val keypassKey = getKeyPassKeyForAlias(alias)
        val pass = properties.getProperty(keypassKey, CharArray(0))
        val key = keyStore.getKey(alias, pass)
        val privateKey = key.asPrivateKey()
        doSetX509CertificateChain(alias, privateKey, pass, chain)
    }

    override fun setX509CertificateChain(alias: String, key: Key, chain: List<X509Certificate>) {
        val privateKey = key.asPrivateKey()
        val passwordKey = getKeyPassKeyForAlias(alias)
        // Adding a key for an alias that still has a password property throws; callers must delete
        // the old chain first so its password is cleared.
        if (properties.getProperty(passwordKey, CharArray(0)).isNotEmpty()) {
            throw IllegalStateException("Password for $alias already present; remove it before re-adding it")
        } else {
            // Each new entry gets a fresh random password, kept only in the profile properties.
            val password = CertTools.createRandomPassword()
            properties.setProperty(passwordKey, password)
            val cs = password.toCharArray()
            doSetX509CertificateChain(alias, privateKey, cs, chain)
        }
    }

    override fun deleteX509CertificateChain(alias: String) {
        if (keyStore.containsAlias(alias)) {
            keyStore.deleteEntry(alias)
            // Clears both the exact-case key and the normalised key, since on case-insensitive
            // stores both may exist after checkCaseSensitive copied passwords to lowercase keys.
            properties.clearProperty("${KEYPASS_KEY}.$alias")
            properties.clearProperty(getKeyPassKeyForAlias(alias))
            save()
        } else {
            // Unlike getCertInfo, deleting an unknown alias fails instead of being ignored.
            throw IllegalStateException("No chain for $alias found")
        }
    }

    override fun containsAlias(alias: String): Boolean = keyStore.containsAlias(alias)

    override fun getX509CertificateChain(alias: String): List<X509Certificate> {
        // Goes through getCertInfo, so asking for a chain can create a new certificate or renew an
        // expiring one.
        return getCertInfo(alias).chain
    }

    override fun getCertificateSigningRequest(alias: String): PKCS10CertificationRequest {
        val certInfo = getCertInfo(alias)
        val cert = certInfo.chain[0]

        // copy the extensions into a generator that we can populate and add to the CSR
        val extensions = ExtensionsGenerator()

        // getExtensionValue returns the extension value wrapped in a DER OCTET STRING, so it is
        // unwrapped before being re-added with its original criticality; values in any other form
        // are skipped.
        cert.criticalExtensionOIDs?.forEach { oid ->
            val value = cert.getExtensionValue(oid)
            ASN1InputStream(value).use {
                val octet = it.readObject()
                if (octet is DEROctetString) {
                    extensions.addExtension(ASN1ObjectIdentifier(oid), true, ASN1Primitive.fromByteArray(octet.octets))
                }
            }
        }
        cert.nonCriticalExtensionOIDs?.forEach { oid ->
            val value = cert.getExtensionValue(oid)
            ASN1InputStream(value).use {
                val octet = it.readObject()
                if (octet is DEROctetString) {
                    extensions.addExtension(ASN1ObjectIdentifier(oid), false, ASN1Primitive.fromByteArray(octet.octets))
                }
            }
        }
        val publicKey = cert.publicKey
        val keyInfo = SubjectPublicKeyInfo.getInstance(publicKey.encoded)

        // add the extensions as an attribute to the CSR
        val subjectX500Principal = cert.subjectX500Principal
        // The request reuses the certificate's subject and public key, so a CA can issue a
        // certificate that replaces this self-signed one for the same key.
        val builder = PKCS10CertificationRequestBuilder(X500Name.getInstance(subjectX500Principal.encoded), keyInfo)
        builder.addAttribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extensions.generate())

        val algorithm = certInfo.privateKey.algorithm
        // The request is signed with the entry's own private key, which proves possession of the
        // key being certified.
        val sigGen: ContentSigner = JcaContentSignerBuilder(getSignatureAlgorithmForKeyAlgorithm(algorithm)).build(certInfo.privateKey)

        return JcaPKCS10CertificationRequest(builder.build(sigGen))
    }

    override fun generateNewCertificate(alias: String): List<X509Certificate> {
        // Always creates a new key pair and certificate; it throws if the alias still has a stored
        // password.
        return generateAndAddCert(alias).chain
    }

    fun getKeyStoreFile(): File {
        val path = properties.getProperty(KEYSTORE_PATH_KEY, "")
        // Without an explicit path the keystore sits beside the profile; for example, profile
        // "dev.xml" with type PKCS12 gives "dev.pkcs12".
        if (path.isEmpty()) {
            return File(profile.parentFile, getDefaultKeystoreFilename())
        } else {
            return File(path)
        }
    }

    fun copyTo(other: LocalSigningProfile) {
        // Uses getCertInfo, so expiring entries are renewed in this profile before they are
        // copied. The target gives each entry a new random password and throws for aliases that
        // already have one there.
        keyStore.aliases().asIterator().forEach { alias ->
            val certInfo = getCertInfo(alias)
            other.setX509CertificateChain(alias, certInfo.privateKey, certInfo.chain)
        }
        other.save()
    }

    private fun doSetX509CertificateChain(alias: String, key: PrivateKey, password: CharArray, chain: List<X509Certificate>) {
        val publicKey = chain[0].publicKey
        // Rejects a chain whose leaf public key does not belong to the given private key before
        // the store is changed.
        publicKey.checkMatchingKeyPair(key)
        keyStore.setKeyEntry(alias, key, password, chain.toTypedArray())
        // Every chain change is persisted immediately to both the properties and the keystore
        // file.
        save()
    }

    private fun createKeystore(): KeyStore {
        val keyStore = KeyStore.getInstance(getStoreType())
        val keyStoreFile = getKeyStoreFile()
        if (!keyStoreFile.exists()) {
            // A new store gets a random store password, which is recorded in the properties and
            // saved before the empty keystore is written, so the file can be reopened later.
            keyStore.load(null, null)
            val s = CertTools.createRandomPassword()
            properties.setProperty(STOREPASS_KEY, s)
            properties.setProperty(KEYSTORE_TYPE_KEY, keyStore.type)
            super.save()
            save(keyStore, keyStoreFile)
        } else {
            try {
                FileInputStream(keyStoreFile).use {
                    keyStore.load(it, properties.getProperty(STOREPASS_KEY, CharArray(0)))
                }
            } catch (ioe: IOException) {
                // A wrong store password is reported by KeyStore.load as an IOException caused by
                // UnrecoverableKeyException; it is unwrapped so callers see the same exception
                // type as a wrong key password.
                if (ioe.cause is UnrecoverableKeyException) {
                    log.error("invalid password for decrypting the keystore: ${ioe.cause?.localizedMessage}")
                    throw ioe.cause as UnrecoverableKeyException
                } else {
                    throw ioe
                }
            }

        }
        return keyStore
    }

    private fun generateCert(alias: String): CertInfo {
        // Requiring validity greater than refresh prevents a freshly made certificate from already
        // falling inside the renewal window; for example, validity 365 with refresh 30 leaves 335
        // days before renewal.
        require(validity > refresh) { "The validity period must be greater than the refresh period" }
        log.info("Generating new private key for $alias")

        val kpGen = KeyPairGenerator.getInstance(keyAlg)
        val random = SecureRandom()
        kpGen.initialize(keySize, random)
        val pair = kpGen.generateKeyPair()
        val key = pair.public
        val keyInfo = SubjectPublicKeyInfo.getInstance(key.encoded)

        // Validity is counted in calendar days from the moment of generation.
        val cal = Calendar.getInstance()
        val notBefore = cal.time
        cal.add(Calendar.DATE, (validity))
        val notAfter = cal.time

        val dn = getDname(alias)

        // Subject and issuer use the same name, so the certificate is self-signed by its own key
        // pair.
        val builder = X509v3CertificateBuilder(
            X500Name(dn),
            CertTools.generateSerialNo(),
            notBefore, notAfter, X500Name(dn),
            keyInfo
        )

        // subject key identifier
        builder.addExtension(
            Extension.subjectKeyIdentifier, false,
            JcaX509ExtensionUtils().createSubjectKeyIdentifier(pair.public)
        );
        // Usage is restricted to digital signatures and, below, to code signing, and both
        // extensions are marked critical.
        builder.addExtension(
            Extension.keyUsage, true,
            KeyUsage(KeyUsage.digitalSignature)
        );
        builder.addExtension(
            Extension.extendedKeyUsage, true,
            ExtendedKeyUsage(KeyPurposeId.id_kp_codeSigning)
        );

        val certBuilder = builder

        // Only EC, DSA and RSA are supported here; any other algorithm fails after the key pair
        // has already been generated.
        val sigGen = when (keyAlg) {
            "EC" -> JcaContentSignerBuilder("SHA256withECDSA")
            "DSA" -> JcaContentSignerBuilder("SHA1withDSA")
            "RSA" -> JcaContentSignerBuilder("SHA256withRSA")
            else -> throw IllegalArgumentException("Key algorithm $keyAlg is invalid")
        }.build(pair.private)
        val holder = certBuilder.build(sigGen);
        val cert = JcaX509CertificateConverter().setProvider(BouncyCastleProvider()).getCertificate(holder)

        return CertInfo(pair.private, listOf(cert))
    }

    private fun generateAndAddCert(alias: String): CertInfo {
        val certInfo = generateCert(alias)
        setX509CertificateChain(alias, certInfo.privateKey, certInfo.chain)
        return certInfo
    }

    private fun getStoreType() = properties.getProperty(KEYSTORE_TYPE_KEY, "JKS")

    private fun getDefaultKeystoreFilename(): String {
        return "${profile.nameWithoutExtension}.${getStoreType().lowercase(Locale.ENGLISH)}"
    }

    protected fun getKeyPassKeyForAlias(alias: String): String {
        // Mirrors how the keystore stores aliases: "MyKey" maps to "niagara.signing.keypass.mykey"
        // on a case-insensitive store and to "niagara.signing.keypass.MyKey" otherwise.
        val keyStoreAlias = if (keyStoreIsCaseSensitive) alias else alias.lowercase(Locale.ENGLISH)
        return "$KEYPASS_KEY.$keyStoreAlias"
    }

    private fun save(keyStore: KeyStore, file: File) {
        // The parent folders are created so that a configured store path in a new folder can be
        // written.
        file.parentFile.mkdirs()
        FileOutputStream(file).use { fos ->
            keyStore.store(fos, properties.getProperty(STOREPASS_KEY, CharArray(0)))
        }
    }

    private fun Key.asPrivateKey(): PrivateKey {
        if (this is PrivateKey)
            return this
        else
            throw SecurityException("Key is not a valid PrivateKey")
    }

    /**
     * Injection constructor that supplies a factory building a URLTimestampServer for each URL it
     * is given.
     */
    @Inject
    constructor(profile: File) : this(profile, object : TimestampServerFactory {
        override fun make(url: URL): TimestampServer {
            return URLTimestampServer(url)
        }
    })
}
