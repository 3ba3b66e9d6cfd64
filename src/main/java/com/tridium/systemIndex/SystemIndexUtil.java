/*
 * Static helpers for System Index code: checks on an entity's tags, and turning a failure against
 * a station or component into an exception to rethrow plus a warning log entry.
 * processAndLogSystemIndexError finds a name for the failing object, picks the throwable to
 * return, and logs it with text built by getFailureReason. Shared state is limited to the logger
 * and the n:type tag id constant.
 */
package com.tridium.systemIndex;

import com.tridium.fox.sys.NiagaraStation;
import com.tridium.fox.sys.UnreachableStationException;
import com.tridium.nd.sysdef.BReachableStationInfo;
import com.tridium.util.ThrowableUtil;

import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.data.BIDataValue;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Localizable;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.tag.Id;
import javax.baja.tag.Tags;
import javax.baja.util.BTypeSpec;
import javax.baja.virtual.BVirtualComponent;
import javax.baja.virtual.BVirtualGateway;

public final class SystemIndexUtil
{
    private SystemIndexUtil()
    {
    }

    public static boolean hasVirtualTypeTag( Tags entityTags )
    {
        if( entityTags == null )
        {
            return false;
        }
        // Reads the n:type tag; an absent tag becomes null, so the method returns false.
        BIDataValue typeTagValue = entityTags.get( N_TYPE_ID ).orElse( null );
        // Only string-valued type tags are parsed as type specs; any other value type is treated
        // as not virtual.
        if( typeTagValue != null && typeTagValue.getType() == BString.TYPE )
        {
            try
            {
                // BTypeSpec.make or getTypeInfo can throw for a malformed or unknown spec; the
                // catch below turns that into a false result.
                TypeInfo typeInfo = BTypeSpec.make( typeTagValue.toString() ).getTypeInfo();
                if( typeInfo.is( BVirtualGateway.TYPE ) || typeInfo.is( BVirtualComponent.TYPE ) )
                {
                    return true;
                }
            }
            catch( Exception e )
            {
                // The parse failure is logged only at FINE and the method falls through to return
                // false.
                LOGGER.log( Level.FINE, e, () -> "When determining whether an entity is a virtual type,  could not convert the type tag value " + typeTagValue + " to a type." );
            }
        }
        return false;
    }

    public static boolean hasAnyMatchingTagId( Tags entityTags, Set<Id> tagIds )
    {
        // A null tag set or id set gives false, as does an empty id set because the loop never
        // runs.
        if( entityTags == null || tagIds == null )
        {
            return false;
        }
        for( Id tagId : tagIds )
        {
            // Returns on the first id the entity carries, so the order of the set does not change
            // the result.
            if( entityTags.contains( tagId ) )
            {
                return true;
            }
        }
        return false;
    }

    public static Throwable processAndLogSystemIndexError( Throwable t, BComponent systemObject )
    {
        // Localizable exceptions are returned unchanged; anything else is replaced below.
        boolean isLocalizable = t instanceof LocalizableException || t instanceof LocalizableRuntimeException;

        String identificationForComponent = null;
        // The name is always computed for non-localizable failures because the wrapping exception
        // needs it, but for localizable ones only when a WARNING would be logged.
        if( !isLocalizable || LOGGER.isLoggable( Level.WARNING ) )
        {
            if( systemObject instanceof NiagaraStation )
            {
                identificationForComponent = ( (NiagaraStation) systemObject ).getStationName();
            }
            else if( (Object) systemObject instanceof BReachableStationInfo )
            {
                identificationForComponent = ( (BReachableStationInfo) (Object) systemObject ).getStationName();
            }
            else
            {
                // Fallback for any component that is not a station, identified by its display
                // path.
                identificationForComponent = systemObject.toDisplayPathString( null );
            }
        }

        Throwable exceptionToThrow;
        if( isLocalizable )
        {
            exceptionToThrow = t;
        }
        else
        {
            // A station-unoperational exception found inside t is preferred over wrapping t.
            exceptionToThrow = UnreachableStationException.extractUnoperationalStationException( t ).orElse( null );
            if( exceptionToThrow == null )
            {
                // The component name fills the message argument, and t is kept as the cause.
                exceptionToThrow = new LocalizableRuntimeException( "systemIndex", "systemIndex.unexpectedFailure", new String[]{ identificationForComponent }, t );
            }
        }

        // The name is null only for a localizable failure with WARNING disabled, so nothing is
        // logged then.
        if( identificationForComponent != null )
        {
            if( isLocalizable )
            {
                LOGGER.log( Level.WARNING, "System Index operation against \"" + identificationForComponent + "\" failed: ", exceptionToThrow );
            }
            else
            {
                //  No need to log the stack trace that the UnreachableStationException provides.  It doesn't help us at all.
                LOGGER.log( Level.WARNING, getFailureReason( exceptionToThrow, true ), t );
            }
        }

        return exceptionToThrow;
    }

    public static String getFailureReason( Throwable t )
    {
        // Keeps newline characters in the result.
        return getFailureReason( t, false );
    }

    /**
     * For exceptions that extend {@link Localizable}, this will return the Localizable message.
     * For other exceptions, this will return a short dump of the exception.
     *
     * @param t                 The throwable to extract the text from.
     * @param removeNewLines    A boolean indicating whether or not to remove newline characters from the result.
     * @return  A String containing as much detail about the throwable as possible.
     */
    public static String getFailureReason( Throwable t, boolean removeNewLines )
    {
        String s;
        if( t == null )
        {
            s = "";
        }
        else if( t instanceof Localizable )
        {
            s = ( (Localizable) t ).toString( null );
        }
        else
        {
            // Non-localizable throwables become a short text dump.
            s = ThrowableUtil.dumpToString( t, 1 );
        }

        // Covers a localized string or dump that came back null.
        if( s == null )
        {
            s = t.toString();
        }

        if( removeNewLines )
        {
            // Only "\n" is removed, so "a\r\nb" becomes "a\rb".
            s = s.replace( "\n", "" );
        }

        return s;
    }

    private static final Logger LOGGER = Logger.getLogger( "systemIndex" );
    /**
     * Tag id n:type, whose string value hasVirtualTypeTag parses as a type spec.
     */
    private static final Id N_TYPE_ID = Id.newId( "n", "type" );
}
