package com.tridium.nss;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * A certificate folder containing the {@link BCertificateInfo} instances
 * that are used by a {@link BSecurityService}.
 */
@NiagaraType
public final class BCertificateFolder
  extends BFolder
{
    /**
     * Only {@link BSecurityService}s can be a parent.
     *
     * @param parent the provided parent
     * @return a flag indicating whether the parent is legal
     */
    @Override
    @SuppressWarnings( { "rawtypes", "unused" } )
    public boolean isParentLegal( BComponent parent )
    {
        return parent instanceof BSecurityService;
    }

    /**
     * A {@link BCertificateFolder} can only contain
     * {@link BCertificateInfo} instances.
     *
     * @param child the provided child
     * @return a flag indicating whether the child is legal
     */
    @Override
    @SuppressWarnings( { "rawtypes", "unused" } )
    public boolean isChildLegal( BComponent child )
    {
        return child instanceof BCertificateInfo;
    }

    /**
     * Get the {@link BCertificateInfo} instances contained in this folder.
     *
     * @return the contained certificates
     */
    public BCertificateInfo[] getCertificates()
    {
        return (BCertificateInfo[]) getChildren( BCertificateInfo.class );
    }

    /**
     * Get an existing or create a new
     * {@link BCertificateInfo} with the provided alias.  A new
     * instance gets a read only alias and is added to this folder
     * under the alias followed by '?'.
     *
     * @param alias the alias of the desired certificate
     * @return the existing or new BCertificateInfo
     */
    public BCertificateInfo getOrAddCertificate( final String alias )
    {
        for ( final BCertificateInfo certificateInfo : getCertificates() )
        {
            if ( alias.equals( certificateInfo.getAlias() ) )
            {
                return certificateInfo;
            }
        }
        final BCertificateInfo info = new BCertificateInfo();
        info.setAlias( alias );
        info.setFlags( BCertificateInfo.alias, 1 );
        final Property newProp = add( alias + '?', info );
        return ( (BCertificateInfo) get( newProp ).as( BCertificateInfo.class ) );
    }

    /** Get the {@code Type} of this class or subclass. */
    @Override
    @Generated
    public Type getType() { return TYPE; }

    /** {@code Type} instance for this component. */
    @Generated
    public static final Type TYPE = Sys.loadType(BCertificateFolder.class);
}
