package com.tridium.cloud.client.sentience;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A test component placed under a Sentience connector for on-target testing.
 * Allows setting of the default system type string, detects whether the host is a Titan (Jace 8000)
 * device, builds dummy system IDs and can reset the parent connector.
 */
@NiagaraType
@NiagaraProperty(
        name = "defaultSystemType",
        type = "BString",
        defaultValue = "BString.make(NIAGARA_SYSTEM_TYPE)"
        , flags = 4
)
@NiagaraAction(
        name = "resetConnector"
)
public class BSentienceDevTestComponent extends BComponent
{
    ////////////////////////////////////////////////////////////////
// Property "defaultSystemType"
////////////////////////////////////////////////////////////////
    /*
     * Default system type provisioned on the Sentience Cloud service
     */
    public static final Property defaultSystemType = newProperty(4, BString.make(SentienceConst.NIAGARA_SYSTEM_TYPE), null);

    /**
     * Get the {@code defaultSystemType} property.
     *
     * @see #defaultSystemType
     */
    public String getDefaultSystemType()
    {
        return getString(defaultSystemType);
    }

    /**
     * Set the {@code defaultSystemType} property.
     *
     * @see #defaultSystemType
     */
    public void setDefaultSystemType(String v)
    {
        setString(defaultSystemType, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Action "resetConnector"
////////////////////////////////////////////////////////////////
    /*
 * Resets the connector info of the parent connector
 */
    public static final Action resetConnector = newAction(0, null);

    /**
     * Invoke the {@code resetConnector} action.
     *
     * @see #resetConnector
     */
    public void resetConnector()
    { invoke(resetConnector, null, null); }
    ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
    @Override
    public Type getType() { return TYPE; }
    /**
     * TYPE must be loaded after the slot definitions above, so Sys.loadType sees the
     * defaultSystemType property and resetConnector action already registered.
     */
    public static final Type TYPE = Sys.loadType(BSentienceDevTestComponent.class);

    public BSentienceDevTestComponent()
    {
    }

    public BSentienceDevTestComponent(boolean isJace8000)
    {
        this.setJace8000(isJace8000);
    }


    @Override
    public void started() throws Exception
    {
        super.started();

        // Recomputed on every start from the host ID, so a value passed to the constructor or
        // setJace8000 before start is overwritten here.
        setJace8000(Sys.getHostId().contains("TITAN"));
    }

    @Override
    public boolean isParentLegal(BComponent parent)
    {
        // Only a Sentience connector may hold this component, which lets doResetConnector cast its
        // parent to BSentienceConnectorImpl.
        return parent instanceof BSentienceConnectorImpl;
    }


    ////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

    public void doResetConnector(Context cx) throws Exception
    {
        // The reset runs on the cloud connector's executor, not on the action thread, so this
        // returns as soon as the task is queued.
        try
        {
            ((BSentienceConnectorImpl) getParent().as(BSentienceConnectorImpl.class)).getCloudConnector().getExecutor()
                                                                                     .submit(((BSentienceConnectorImpl) getParent().as(BSentienceConnectorImpl.class))::resetConnectorInfo);
        }
        catch (Exception e)
        {
            // Any failure to find the parent or submit the task is only logged; the action itself
            // does not throw for it.
            log.info("connImpl.reset.keyError");
        }
    }

 //----------------------------------------------
// Support
//----------------------------------------------

    /**
     * Factory method for creating a dummy system ID of the form N4:stationName:hostId.
     *
     * @return string containing the system ID prefix, the station name and a generated host ID.
     */
    String makeSystemId(String stationName)
    {
        StringBuilder sb = new StringBuilder();

        // Built from the same separator that getSafeStationNameFromSystemId splits on, so the
        // station name comes back out as the second segment, e.g. "N4:myStation:Tst-1A2B-...".
        sb.append("N4").append(SentienceConst.NIAGARA_SYSTEM_ID_SEPARATOR).append(stationName)
          .append(SentienceConst.NIAGARA_SYSTEM_ID_SEPARATOR).append(makeHostId());

        log.finest("Created dummy systemId " + sb.toString());
        return(sb.toString());
    }

    /**
     * Extracts the station name from the second ":"-separated segment of a system ID.
     *
     * @param systemId  - systemId to spoof from the test component
     * @return  the station name, or an empty string if the system ID has no such segment
     */
    static String getSafeStationNameFromSystemId(String systemId)
    {
        // A station name that itself contains ":" is cut at the first separator, and a null
        // systemId throws NullPointerException.
        String[] strs = systemId.split(":");
        // An ID without a second segment, such as "N4", yields "" rather than throwing.
        return strs.length >= 2 ? strs[1] : "";
    }

    /**
     * Builds a test host ID: the test prefix, "-TITAN" on Jace 8000 devices, then four
     * random groups of four hex digits.
     *
     * @return  the host ID string to spoof from the test component
     */
    private String makeHostId()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(NIAGARA_SYSTEM_ID_TEST);

        // Adds the "-TITAN" marker that started() looks for in the host ID, so a test ID built on
        // a Titan host reads as a Titan device too.
        if(isJace8000)
        {
            sb.append('-').append("TITAN");
        }

        for(int i = 0; i < 4; i++)
        {
            byte[] b = new byte[2];
            sRand.nextBytes(b);
            // Each pass formats two random bytes as four uppercase hex digits; %02X prints the
            // unsigned value, so byte 0xAB gives "AB", not a negative number.
            String s = String.format("-%02X%02X", b[0], b[1]);
            sb.append(s);
        }
        // Example without Titan: "Tst-1A2B-3C4D-5E6F-7A8B", 23 characters.
        return sb.toString();
    }

    public void setJace8000(boolean jace8000)
    {
        isJace8000 = jace8000;
    }

    public boolean isJace8000()
    {
        return isJace8000;
    }





    ////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////
    private static final Logger log = Logger.getLogger("cloud.connector.sentience");
    /**
     * The strong SecureRandom is tried first; the default SecureRandom is the fallback when the
     * platform offers no strong algorithm, so sRand is never left null.
     */
    static
    {
        try
        {
            sRand = SecureRandom.getInstanceStrong();
        }
        catch (NoSuchAlgorithmException e)
        {
            sRand = new SecureRandom();
        }
    }

    /**
     * Prefix for test host IDs.
     */
    private static final String NIAGARA_SYSTEM_ID_TEST = "Tst";

    private boolean isJace8000;


    private static SecureRandom sRand;
}
