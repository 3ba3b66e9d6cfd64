package com.tridium.nss;

import java.security.cert.X509Certificate;

import javax.baja.control.BNumericPoint;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.Lexicon;

/**
 * A {@link javax.baja.control.BNumericPoint} that reports the number of days
 * until the certificate referenced by its parent {@link BCertificateInfo} expires, and
 * computes its status flags based on that information.
 * <p>
 * If the certificate is expired, then the point's status will be set to down.
 * If the certificate could not be found, or some other error occurs when
 * trying to find its expiry date, then the point's status will be set to
 * faulted.
 */
@NiagaraType
@NiagaraProperty(
  name = "faultCause",
  type = "String",
  defaultValue = "",
  flags = 3
)
public class BCertificateExpiryPoint extends BNumericPoint
{
  @Generated
  public static final Property faultCause = newProperty(3, "", null );

  /** Get faultCause property.  */
  @Generated
  public String getFaultCause() { return getString(faultCause); }

  /** Set faultCause property. */
  @Generated
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  /**
   * Ensure that this instance is only added to a {@link BCertificateInfo}.
   *
   * @param parent the provided parent
   * @return a flag indicating whether the parent is legal
   */
  @Override
  @SuppressWarnings( { "rawtypes", "unused" } )
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BCertificateInfo;
  }

  /**
   * Get the {@link BCertificateInfo} that this point is contained within.
   *
   * @return the parent BCertificateInfo
   */
  public BCertificateInfo getParentCertificate()
  {
    BComplex parent = getParent();
    if ( parent == null )
    {
      return null;
    }

    return (BCertificateInfo) parent.as( BCertificateInfo.class );
  }

  /**
   * Compute and set the number of days until the parent BCertificateInfo expires,
   * and compute the status of the point.
   * Also sets the point to disabled if this point is not within a BCertificateInfo
   * or the parent has no alias.
   * Expired certificates will be down, and inability to get the expiry date
   * will result in the point being faulted.
   * <p>
   * The cause of a down or fault status can be found in the point's
   * faultCause property.
   *
   * @param out the provided {@link BStatusValue}
   * @param cx the provided {@link Context}
   */
  @Override
  public void onExecute(BStatusValue out, Context cx)
  {
    BCertificateInfo parent = getParentCertificate();
    if ( parent == null || parent.getAlias() == null || parent.getAlias().isEmpty() )
    {
      out.setStatus(BStatus.makeDisabled(out.getStatus(), true));
      return;
    }

    out.setStatus(BStatus.makeFault(BStatus.makeDisabled(out.getStatus(), false), false));

    try
    {
      X509Certificate certificate = parent.getCertificate();
      if ( certificate == null )
      {
        throw new IllegalArgumentException(
          lex.getText( "certificateInfo.certNotFound", new Object[]{parent.getAlias()} ) );
      }

      BAbsTime certExpiry = BAbsTime.make( certificate.getNotAfter().getTime(), BTimeZone.GMT );
      BRelTime delta = BAbsTime.now().delta( certExpiry );
      ( (BStatusNumeric) out ).setValue( delta.getDays() );

      if ( certExpiry.isBefore( BAbsTime.now() ) )
      {
        out.setStatus( BStatus.makeDown(out.getStatus(), true) );
        setFaultCause( lex.get ( "certificateInfo.expired" ) );
      }
      else
      {
        out.setStatus( BStatus.makeDown(out.getStatus(), false) );
        setFaultCause( "" );
      }
    }
    catch ( Exception e )
    {
      out.setStatus( BStatus.makeFault(out.getStatus(), true) );
      setFaultCause( lex.getText( "certificateInfo.couldNotGetCert", new Object[]{parent.getAlias(), e.getMessage()} ) );
    }
  }

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  private static final Lexicon lex = Lexicon.make(BCertificateExpiryPoint.class);

  /** Get the {@code Type} of this class or subclass. */
  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** {@code Type} instance for this component. */
  @Generated
  public static final Type TYPE = Sys.loadType(BCertificateExpiryPoint.class);
}
