package com.tridium.program;

import com.tridium.crypto.core.cert.CertificateNotTrustedException;
import com.tridium.crypto.core.io.CoreCryptoManager;
import com.tridium.crypto.core.io.CoreTrustStore;
import com.tridium.crypto.core.io.ICoreTrustStore;
import com.tridium.nre.security.SecurityInitializer;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.cert.X509Certificate;
import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * program:ProgramCode.  This type is a container for the
 * program's class file.
 * BProgramCode is a subtype of <code>BCode</code>.
 * <p>
 * <code>BProgramCode</code> has these properties:
 *
 * <ul>
 * <li>
 * <code>checksum</code>.
 * </li>
 *
 * <li>
 * <code>userDefinedImports</code>.
 * </li>
 *
 * <li>
 * <code>source</code>.
 * </li>
 * </ul>
 *
 * @see BProgram
 */
@NiagaraType

/**
 * Determines the default class name of the program code.
 */
@NiagaraProperty(
   name = "className",
   type = "String",
   defaultValue = "ProgramImpl",
   flags = Flags.READONLY,
   override = true
)

/**
 * Checksum of the compiled program.
 */
@NiagaraProperty(
   name = "checksum",
   type = "int",
   defaultValue = "0",
   flags = Flags.READONLY
)

/**
 * This property contains the program source code.
 */
@NiagaraProperty(
   name = "source",
   type = "String",
   defaultValue = "",
   flags = Flags.READONLY
)

@NiagaraProperty(
   name = "userDefinedImports",
   type = "String",
   defaultValue = "",
   flags = Flags.READONLY
)
public class BProgramCode
    extends BCode
{

/*
/---------------------------------------------------------------
/ className
/---------------------------------------------------------------
*/

    /**
     * This slot determines the default class name of the program code.
     */
    public static final Property className = newProperty(Flags.READONLY, "ProgramImpl", null);

/*
/---------------------------------------------------------------
/ checksum
/---------------------------------------------------------------
*/

    /**
     * This slot is the checksum of the compiled program.
     *
     * @see com.tridium.program.BProgramCode#getChecksum
     * @see com.tridium.program.BProgramCode#setChecksum
     */
    public static final Property checksum = newProperty(Flags.READONLY, 0, null);

    //@formatter:off
    /** Get the {@code checksum} property. */
    public int getChecksum() { return getInt(checksum); }

    /** Set the {@code checksum} property. */
    public void setChecksum(int v) { setInt(checksum, v, null); }
    //@formatter:on

/*
/---------------------------------------------------------------
/ source
/---------------------------------------------------------------
*/

    /**
     * This slot contains the program source code.
     *
     * @see com.tridium.program.BProgramCode#getSource
     * @see com.tridium.program.BProgramCode#setSource
     */
    public static final Property source = newProperty(Flags.READONLY, "", null);

    //@formatter:off
    /** Get the {@code source} property. */
    public String getSource() { return getString(source); }

    /** Set the {@code source} property. */
    public void setSource(String v) { setString(source, v, null); }
    //@formatter:on

/*
/---------------------------------------------------------------
/ userDefinedImports
/---------------------------------------------------------------
*/

    /**
     * Slot for the {@code userDefinedImports} property.
     * Custom import lines of the program's source.
     *
     * @see com.tridium.program.BProgramCode#getUserDefinedImports
     * @see com.tridium.program.BProgramCode#setUserDefinedImports
     */
    public static final Property userDefinedImports = newProperty(Flags.READONLY, "", null);

    //@formatter:off
    /** Get the {@code userDefinedImports} property. */
    public String getUserDefinedImports() { return getString(userDefinedImports); }

    /** Set the {@code userDefinedImports} property. */
    public void setUserDefinedImports(String v) { setString(userDefinedImports, v, null); }
    //@formatter:on

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

    //@formatter:off
    /* Get the type for this object. */
    public Type getType() { return TYPE; }
    /** The type for this object. */
    public static final Type TYPE = Sys.loadType(BProgramCode.class);
    //@formatter:on

/*
/---------------------------------------------------------------
/ BProgramCode
/---------------------------------------------------------------
*/

    public void stopped()
    {
        // A stopped code object drops its trust store listener so that a later certificate add no
        // longer restarts the program.
        removeListener();
    }

    public final BProgram getProgram()
    {
        return (BProgram)getParent();
    }

    public ProgramBase newProgramInstance()
    {
        // An empty class file skips loading entirely and falls through to a plain ProgramBase.
        if (getClassFile().length() > 0)
        {
            // The result is not used; the call fails fast with a cast error if the parent is not a
            // BProgram.
            getProgram();

            try
            {
                ProgramBase instance = (ProgramBase)newInstance();

                // if successfully loaded, reset fault cause
                setStatus(BStatus.ok);
                setFaultCause("");

                // Once the code has loaded, any pending reload-on-trust listener is no longer
                // needed.
                removeListener();
                return instance;
            }
            catch (Throwable e)
            {
                // If not trusted, add a listener to hot reload once trust is added
                Throwable cause = e.getCause();
                // Only an untrusted signing certificate registers for a hot reload; other load
                // failures are logged and left as they are.
                if (cause instanceof CertificateNotTrustedException)
                {
                    addListener();
                }
                log.log(Level.SEVERE, "Cannot load program code: " + toPathString(), e);
            }
        }

        // Loading never throws to the caller: any failure yields an empty ProgramBase.
        return new ProgramBase();
    }

    private void addListener()
    {
        // Registration is skipped if a listener is already set, so repeated failed loads do not
        // stack up duplicates.
        if (listener != null)
        {
            return;
        }

        listener = new ReloadProgramListener();

        // Reaching the trust store runs with this module's own privileges; any failure is ignored,
        // and the field still holds the listener.
        AccessController.doPrivileged((PrivilegedAction<Object>)() -> {
            try
            {
                CoreCryptoManager ccm = CoreCryptoManager.get(SecurityInitializer.getInstance().getSecurityInfoProvider());
                ICoreTrustStore store = ccm.getUserTrustStore();
                if (store instanceof CoreTrustStore)
                {
                    ((CoreTrustStore)store).registerCertAddedListener(listener);
                }

            }
            catch (Exception e)
            {
            }
            return null;
        });
    }

    private void removeListener()
    {
        if (listener == null)
        {
            return;
        }

        AccessController.doPrivileged((PrivilegedAction<Object>)() -> {
            try
            {
                CoreCryptoManager ccm = CoreCryptoManager.get(SecurityInitializer.getInstance().getSecurityInfoProvider());
                ICoreTrustStore store = ccm.getUserTrustStore();
                if (store instanceof CoreTrustStore)
                {
                    ((CoreTrustStore)store).unregisterCertAddedListener(listener);
                }

            }
            catch (Exception e)
            {
            }
            return null;
        });

        // The field is cleared even if unregistering failed, so a later addListener registers a
        // new listener.
        listener = null;
    }

/*
/---------------------------------------------------------------
/ Fields
/---------------------------------------------------------------
*/

    private ReloadProgramListener listener;

/*
/---------------------------------------------------------------
/ ReloadProgramListener
/---------------------------------------------------------------
*/

    class ReloadProgramListener
        implements CoreTrustStore.CertificateAddedListener
    {
        @Override
        public void certificateAdded(X509Certificate cert)
        {
            // A newly added certificate triggers a full stop and start, which loads the program
            // again.
            getProgram().stop();
            getProgram().start();
        }
    }
}
