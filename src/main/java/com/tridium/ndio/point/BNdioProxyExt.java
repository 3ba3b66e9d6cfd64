package com.tridium.ndio.point;

import com.tridium.ndio.BNdioBoard;
import com.tridium.ndio.BNdioNetwork;
import com.tridium.ndio.NdioConstants;
import com.tridium.ndio.enums.BNdioIoTypeEnum;
import com.tridium.ndio.enums.BNdioPointTypeEnum;
import com.tridium.platNdio.NdioPlatformServiceConstants;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BDefaultProxyConversion;
import javax.baja.driver.point.BPointFolder;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.util.BIPollable;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.log.Log;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base proxy extension for points on an NDIO board.
 */
@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty(
    name = "conversion",
    type = "BProxyConversion",
    defaultValue = "BDefaultProxyConversion.DEFAULT",
    facets = {@Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"ndio:NdioProxyConversionFE\"))")},
    override = true
  ),
  @NiagaraProperty(
    name = "pollFrequency",
    type = "BPollFrequency",
    defaultValue = "BPollFrequency.normal"
  ),
  @NiagaraProperty(
    name = "pointType",
    type = "BNdioPointTypeEnum",
    defaultValue = "BNdioPointTypeEnum.counterInput"
  ),
  @NiagaraProperty(
    name = "address",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "previousAddress",
    type = "int",
    defaultValue = "0",
    flags = 71
  ),
  @NiagaraProperty(
    name = "synced",
    type = "boolean",
    defaultValue = "false",
    flags = 67
  ),
  @NiagaraProperty(
    name = "raw",
    type = "long",
    defaultValue = "0",
    flags = 67
  )
})

public abstract class BNdioProxyExt
  extends BProxyExt
  implements BIPollable, NdioConstants, NdioPlatformServiceConstants
{

/////////////////////////////////////////////////////////////////
// Management
/////////////////////////////////////////////////////////////////

    @Override
    public void started() throws Exception
    {
        super.started();

        // revalidate the parent point's address once started
        if (getParentPoint() != null)
            getNdioPointDeviceExt().handlePointChanged(getParentPoint());

        // remember the current address so that a later
        // address change can clear conflicts at the old one
        setPreviousAddress(getAddress());
    }

/////////////////////////////////////////////////////////////////
// Subscription
/////////////////////////////////////////////////////////////////

    public void readSubscribed(Context context) throws Exception
    {
        BNdioNetwork network = getNdioNetwork();
        network.getPollScheduler().subscribe(this);
    }

    public void readUnsubscribed(Context context) throws Exception
    {
        BNdioNetwork network = getNdioNetwork();
        network.getPollScheduler().unsubscribe(this);
    }

/////////////////////////////////////////////////////////////////
// BNdioProxyExt
/////////////////////////////////////////////////////////////////

    public boolean isParentLegal(BComponent component)
    {
        if (component instanceof BControlPoint)
        {
            BComplex parent = component.getParent();
            while (parent instanceof BPointFolder)
                parent = parent.getParent();
            return (parent instanceof BNdioPointDeviceExt);
        }
        else
            return false;
    }

    public Type getDeviceExtType() { return BNdioPointDeviceExt.TYPE; }

    protected BNdioBoard getBoard()
    {
        return (BNdioBoard)getDevice();
    }

    protected BNdioNetwork getNdioNetwork()
    {
        return (BNdioNetwork)getNetwork();
    }

    protected BNdioPointDeviceExt getNdioPointDeviceExt()
    {
        return (BNdioPointDeviceExt)getDeviceExt();
    }

    /**
     * If the address was changed while the point extension is running then
     * the point is revalidated at its new address, the previous address is
     * updated, and if the point has no config fault it is read again.
     */
    public void changed(Property property, Context context)
    {
        super.changed(property, context);
        if (isRunning() && property.equals(address) && getParentPoint() != null)
        {
            getNdioPointDeviceExt().handlePointChanged(getParentPoint());
            setPreviousAddress(getAddress());
            if (!isConfigFault())
                read();
        }
    }

/////////////////////////////////////////////////////////////////
// Virtuals
/////////////////////////////////////////////////////////////////

    public abstract void read();
    public boolean write(Context context) {return false;}

    /**
     * Called when the address provided to the point is determined
     * to be bad. The extension should still be able to continue
     * operating if the address becomes valid and the configFault
     * is reset.
     * @param cause description explaining the reason for the failure
     */
    public void configFail(String cause)
    {
        setSynced(false);
        configFault = true;
        readFail(cause);
    }

    /**
     * Called when the address provided to the point is determined
     * to be good, this can result from a point startup, or from 
     * the dynamic revalidation of the address when it becomes 
     * available or valid.
     */
    public void configOk()
    {
        configFault = false;
        readReset();
    }

    /**
     * Returns whether there is a address configuration
     * fault on the point.
     * @return true if there is a config fault
     */
    public boolean isConfigFault()
    {
        return configFault;
    }

/////////////////////////////////////////////////////////////////
// Virtual methods
/////////////////////////////////////////////////////////////////

    /**
     * Returns the ioType of this proxy extension.
     * The ioType is decided at the extension level; several
     * point types, such as voltageInput or resistiveInput,
     * come from a universal input.
     * @return the ioType of the extension
     */
    public abstract BNdioIoTypeEnum getIoType();

    /**
     * Returns true if the network, board and point are ready to be
     * read, marking the point as synced.
     */
    protected boolean pointSynchronized()
    {
        if (!getNdioNetwork().isKeepAliveStarted()) return false;
        if (getBoard().isDown()) return false;
        if (getBoard().isFault()) return false;
        if (isFatalFault()) return false;
        if (isConfigFault()) return false;

        if (getSynced()) return true;
        else
        {
            setSynced(true);
            return true;
        }
    }

/////////////////////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////////////////////

    private boolean configFault = true;
    protected static final Log log = Log.getLog("ndio");

/////////////////////////////////////////////////////////////////
// Properties
/////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>conversion</code> property.
     */
    @Generated public static final Property conversion = newProperty(0, BDefaultProxyConversion.DEFAULT, BFacets.make(BFacets.FIELD_EDITOR, BString.make("ndio:NdioProxyConversionFE")));

    /**
     * Slot for the <code>pollFrequency</code> property.
     * Frequency this point is updated.
     */
    public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
    public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }
    @Generated public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);

    /**
     * Slot for the <code>pointType</code> property.
     * The Type of the point to be added to the UI
     */
    public BNdioPointTypeEnum getPointType() { return (BNdioPointTypeEnum)get(pointType); }
    public void setPointType(BNdioPointTypeEnum v) { set(pointType, v, null); }
    @Generated public static final Property pointType = newProperty(0, BNdioPointTypeEnum.counterInput, null);

    /**
     * Slot for the <code>address</code> property.
     * what IO channel this point will be
     * assigned to in the UI
     */
    public int getAddress() { return getInt(address); }
    public void setAddress(int v) { setInt(address, v, null); }
    @Generated public static final Property address = newProperty(0, 0, null);

    /**
     * Slot for the <code>previousAddress</code> property.
     * Tracks what address this point was previously at
     * If the address changes, then the new address could still be
     * valid if there is not another device at that address already,
     * so in checkDuplicates, the previous address is used to deter-
     * mine if the revalidation of this point is now valid again, and
     * on point startup, it is initialized with address.
     */
    public int getPreviousAddress() { return getInt(previousAddress); }
    public void setPreviousAddress(int v) { setInt(previousAddress, v, null); }
    @Generated public static final Property previousAddress = newProperty(71, 0, null);

    /**
     * Slot for the <code>synced</code> property.
     * True if the point is currently synchronized with
     * the board.
     */
    public boolean getSynced() { return getBoolean(synced); }
    public void setSynced(boolean v) { setBoolean(synced, v, null); }
    @Generated public static final Property synced = newProperty(67, false, null);

    /**
     * Slot for the <code>raw</code> property.
     * Raw value of A/D converters
     */
    public long getRaw() { return getLong(raw); }
    public void setRaw(long v) { setLong(raw, v, null); }
    @Generated public static final Property raw = newProperty(67, 0, null);

/////////////////////////////////////////////////////////////////
// Type
/////////////////////////////////////////////////////////////////

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated public static final Type TYPE = Sys.loadType(BNdioProxyExt.class);
}
