package com.tridium.nss;

import com.tridium.crypto.core.io.CoreCryptoManager;
import com.tridium.nre.security.SecurityInitializer;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.cert.X509Certificate;
import java.util.function.Function;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.baja.util.Lexicon;

/**
 * A component that represents a certificate stored in the keystore.
 * <p>
 * This component can also be used to monitor when a certificate will expire
 * via a {@link BCertificateExpiryPoint}, which reports the days until expiry
 * and goes down once the certificate has expired.
 * The point will perform the expiry date lookup every hour.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "alias",
    type = "String",
    defaultValue = "",
    facets = {
      @Facet(
        name = "BFacets.FIELD_EDITOR",
        value = "BString.make(\"workbench:CertificateAliasFE\")"),
      @Facet(
        name = "BFacets.UX_FIELD_EDITOR",
        value = "BString.make(\"webEditors:CertificateAliasEditor\")"),
        @Facet( "BFacets.make(\"purposeId\", \"\")")
    }
  ),
  @NiagaraProperty(
    name = "expiry",
    type = "BCertificateExpiryPoint",
    defaultValue = "new BCertificateExpiryPoint()",
    flags = 1
  ),
  @NiagaraProperty(
    name = "usedIn",
    type = "BFolder",
    defaultValue = "new BFolder()",
    flags = 3
  )
})
public class BCertificateInfo extends BComponent
{
  /** Slot for alias property. */
  @Generated
  public static final Property alias = newProperty(0, "",
    BFacets.make(
      BFacets.make(
        BFacets.make( "fieldEditor", BString.make("workbench:CertificateAliasFE") ),
        BFacets.make("uxFieldEditor", BString.make("webEditors:CertificateAliasEditor") ) ),
        BFacets.make("purposeId", ""))
    );

  /** Get alias property.  */
  @Generated
  public String getAlias() { return getString(alias); }

  /** Set alias property. */
  @Generated
  public void setAlias(String v) { setString(alias, v, null); }

  /** Slot for expiry property. */
  @Generated
  public static final Property expiry = newProperty( 1, new BCertificateExpiryPoint(), null );

  /** Get expiry property.  */
  @Generated
  public BCertificateExpiryPoint getExpiry() { return (BCertificateExpiryPoint) get(expiry); }

  /** Set expiry property. */
  @Generated
  public void setExpiry(BCertificateExpiryPoint v) { set(expiry, v, null); }

  /** Slot for usedIn property. */
  @Generated
  public static final Property usedIn = newProperty( 3, new BFolder(), null );

  /** Get usedIn property.  */
  @Generated
  public BFolder getUsedIn() { return (BFolder) get(usedIn); }

  /** Set usedIn property. */
  @Generated
  public void setUsedIn(BFolder v) { set(usedIn, v, null); }

  /**
   * Default constructor.
   */
  public BCertificateInfo()
  {
    this( BCertificateInfo::getCertificateForAlias );
  }

  /**
   * Allows injecting the logic that will get the
   * certificate represented by this instance.
   *
   * @param certificateMapper the provided function to map the alias to the appropriate certificate
   */
  public BCertificateInfo( final Function<String, X509Certificate> certificateMapper )
  {
    this.certificateMapper = certificateMapper;
  }

  /**
   * Ensure that this instance is only added to a
   * {@link BCertificateFolder}.
   *
   * @param parent the provided parent
   * @return a flag indicating whether the parent is legal
   */
  @Override
  @SuppressWarnings( { "rawtypes", "unused" } )
  public boolean isParentLegal( final BComponent parent )
  {
    return parent instanceof BCertificateFolder;
  }

  /**
   * Execute the expiry point when the alias is changed.
   *
   * @param property the provided property
   * @param context the provided context
   */
  @Override
  public void changed( Property property, Context context)
  {
    if ( context != Context.decoding && property == alias)
    {
      getExpiry().execute();
    }
    super.changed( property, context );
  }

  /**
   * Initialize the ticket used to execute the expiry point once every hour.
   *
   * @throws Exception if the descendants cannot be started
   */
  @Override
  public void descendantsStarted()
    throws Exception
  {
    super.descendantsStarted();

    updateTicket = Clock.schedulePeriodically(
      getExpiry(),
      BRelTime.HOUR,
      BControlPoint.execute,
      null );

    if ( getAlias() != null && !getAlias().isEmpty() )
    {
      getExpiry().execute();
    }
  }

  /**
   * Cancel the ticket used to execute the hourly refresh.
   *
   * @throws Exception if the descendants cannot be stopped
   */
  @Override
  public void descendantsStopped()
    throws Exception
  {
    if ( updateTicket != null )
    {
      updateTicket.cancel();
    }
    super.descendantsStopped();
  }

  /**
   * Get the {@link X509Certificate} that is represented by the
   * defined alias.
   *
   * @return the certificate
   * @see #alias
   */
  public X509Certificate getCertificate()
  {
    return certificateMapper.apply( getAlias() );
  }

  /**
   * The default method used to map the alias to the certificate.  The
   * certificate is looked up in the keystore of the core crypto manager.
   *
   * @param alias the alias to the certificate
   * @return the appropriate certificate
   */
  private static X509Certificate getCertificateForAlias( final String alias )
  {
    X509Certificate certificate = null;
    try
    {
      certificate = AccessController.doPrivileged( (PrivilegedExceptionAction<X509Certificate>) () ->
      {
        CoreCryptoManager ccm = CoreCryptoManager.get(
          SecurityInitializer.getInstance().getSecurityInfoProvider() );

        return ccm.getKeyStore().getCertificate( alias );
      } );
    }
    catch ( PrivilegedActionException pae )
    {
      throw new RuntimeException( pae.getException() );
    }

    return certificate;
  }

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  private Clock.Ticket updateTicket;

  private static final Lexicon lex = Lexicon.make(BCertificateInfo.class);

  private final Function<String, X509Certificate> certificateMapper;

  /** Get the {@code Type} of this class or subclass. */
  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** {@code Type} instance for this component. */
  @Generated
  public static final Type TYPE = Sys.loadType(BCertificateInfo.class);
}
