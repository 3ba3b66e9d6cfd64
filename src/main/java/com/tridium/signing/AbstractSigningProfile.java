package com.tridium.signing;

import com.tridium.support.signing.ArchiveFileSigner;
import com.tridium.support.signing.SigFileSigner;
import com.tridium.support.signing.SigFileVerifier;
import com.tridium.support.signing.TextFileSigner;
import com.tridium.support.signing.Win32NativeFileSigner;
import com.tridium.support.signing.util.IWin32SigningCommandRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.List;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorException;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.tsp.TSPException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

///////////////////////////////////////////////////////////////////////////////
/**
 * SigningProfile is interface to implementers of tridium signing to specify
 * what support is available.  All public methods are inherited from the
 * corresponding signing class
 *
 */
public abstract class AbstractSigningProfile {
    ////////////////////////////////////////////////////////////////
    /// Public
    ////////////////////////////////////////////////////////////////
    protected AbstractSigningProfile(File profile) {
        // Subclasses decide how to read this file; this base class only keeps it.
        this.profile = profile;
    }

    //////////////////////////////////////////////////////////////////
    // Accessors
    //////////////////////////////////////////////////////////////////
    @NotNull
    public String getName() {
        // Used in every "Not supported" message, so the error names the concrete profile class.
        return getClass().getSimpleName();
    }

    @NotNull
    public final File getProfile() {
        return profile;
    }

    //////////////////////////////////////////////////////////////////
    // Methods for CMS Signing
    //////////////////////////////////////////////////////////////////

    /**
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public byte[] cmsSignByteArray(String alias, byte[] toSign)
        throws GeneralSecurityException, IOException, OperatorException, CMSException, TSPException
    {
        // Every operation in this class throws by default, so a subclass overrides only what its
        // key store supports and callers must be ready for UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public byte[] cmsSignFile(@NotNull String alias, @NotNull File toSign)
        throws GeneralSecurityException, IOException, OperatorException, CMSException, TSPException
    {
        // Same contract as cmsSignByteArray, taking its content from a file.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public byte[] cmsSignInputStream(@NotNull String alias, @NotNull InputStream toSign)
        throws GeneralSecurityException, IOException, OperatorException, CMSException, TSPException
    {
        // The caller owns the stream; this base version never reads it.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    //////////////////////////////////////////////////////////////////
    // Methods for Raw Signing
    //////////////////////////////////////////////////////////////////

    /**
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public byte[] signByteArray(@NotNull String alias, @NotNull byte[] toSign)
        throws IOException
    {
        // Raw signing produces a bare signature, unlike the CMS methods above, which produce
        // signed data.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public byte[] signFile(@NotNull String alias, @NotNull File toSign)
        throws IOException
    {
        // Throws by default; raw signing of file content.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public byte[] signInputStream(@NotNull String alias, @NotNull InputStream toSign)
        throws IOException
    {
        // Throws by default; raw signing of stream content.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public String getPublicKeyAlgorithm(String alias)
    {
        // The only lookup here that throws rather than returning a default value.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * Gets a content signer for the given alias that can be passed to one of the signer methods on this class
     *
     * @return the content signer, or <code>null</code> if this signing profile does not provide one
     */
    @Nullable
    public ContentSigner getContentSigner(@NotNull String alias)
    {
        // Unlike the other methods, the default returns null instead of throwing, so callers must
        // check for null before use.
        return null;
    }

    /**
     * @return an {@link ArchiveFileSigner} that can be used for signing archive files using this signing profile
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public ArchiveFileSigner getArchiveFileSigner() {
        // Subclasses that support archives return a signer bound to this profile.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * @return an {@link TextFileSigner} that can be used for signing text files using this signing profile
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public TextFileSigner getTextFileSigner() {
        // Throws by default, like the other signer factories.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * @return an {@link SigFileSigner} that can be used for signing sig files using this signing profile
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public SigFileSigner getSigFileSigner() {
        // Throws by default, like the other signer factories.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * @return an {@link Win32NativeFileSigner} that can be used for signing dlls using this signing profile
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public Win32NativeFileSigner getWin32NativeFileSigner() {
        // Throws by default; see the overload that takes a command runner.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * @return an {@link Win32NativeFileSigner} that can be used for signing dlls using this signing profile
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public Win32NativeFileSigner getWin32NativeFileSigner(IWin32SigningCommandRunner commandRunner) {
        // Overload that lets the caller supply how the native signing command is run.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public OutputStreamSigner getOutputStreamSigner(@NotNull String alias)
    {
        // Throws by default; see OutputStreamSigner for the write-then-sign sequence.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public OutputStreamSigner getCMSOutputStreamSigner(@NotNull String alias)
    {
        // CMS variant of getOutputStreamSigner.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    //////////////////////////////////////////////////////////////////
    // Methods for Signature File Verification
    //////////////////////////////////////////////////////////////////

    /**
     * @return an {@link SigFileVerifier} that can be used for verifying signature files signed using this signing profile.
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    public SigFileVerifier getSigFileVerifier() {
        // Verification also depends on subclass support and throws here.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    //////////////////////////////////////////////////////////////////
    // Methods for Key Store Control
    //////////////////////////////////////////////////////////////////
    public void setX509CertificateChain(@NotNull String alias, @NotNull List<? extends X509Certificate> chain)
    {
        // Stores a chain under an alias without a key; throws by default.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * Stores a key together with its chain under the alias.
     */
    public void setX509CertificateChain(@NotNull String alias, @NotNull Key key, @NotNull List<? extends X509Certificate> chain)
    {
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * Throws by default.
     */
    public void deleteX509CertificateChain(@NotNull String alias)
    {
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * Even a plain lookup throws by default, so a false result is never returned for an
     * unsupported profile.
     */
    public boolean containsAlias(@NotNull String alias)
    {
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    //////////////////////////////////////////////////////////////////
    // Methods for Certificate Signing Request Purposes
    //////////////////////////////////////////////////////////////////

    /**
     * Get the certificate chain for the given alias.
     *
     * @throws UnsupportedOperationException Not currently implemented for this signing profile
     */
    @NotNull
    public List<X509Certificate> getX509CertificateChain(@NotNull String alias)
    {
        // Declared not-null, so a subclass must return a list or throw, never return null.
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * Builds a PKCS#10 request for the key under the alias.
     */
    @NotNull
    public PKCS10CertificationRequest getCertificateSigningRequest(@NotNull String alias)
    {
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    /**
     * Declared not-null; returns the newly issued chain for the alias.
     */
    @NotNull
    public List<X509Certificate> generateNewCertificate(@NotNull String alias)
    {
        throw new UnsupportedOperationException("Not supported on " + getName());
    }

    ////////////////////////////////////////////////////////////////
    /// Private/Protected
    ////////////////////////////////////////////////////////////////

    private final File profile;
}
