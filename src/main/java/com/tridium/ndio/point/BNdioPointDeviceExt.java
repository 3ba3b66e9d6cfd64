package com.tridium.ndio.point;

import com.tridium.ndio.BNdioBoard;
import com.tridium.ndio.learn.BNdioPointDiscoveryJob;

import java.util.ArrayList;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNdioPointDeviceExt is the point device extension of an NDIO board.
 */
@NiagaraType
@NiagaraAction(
    name = "submitDiscoveryJob",
    returnType = "BOrd",
    flags = 4
)
public class BNdioPointDeviceExt
  extends BPointDeviceExt
{
    public void resetPoints()
    {
        BControlPoint[] points = getPoints();
        for (int i=0; i<points.length; i++)
            handlePointChanged(points[i]);
    }

    public boolean isParentLegal(BComponent component)
    {
        return (component instanceof BNdioBoard);
    }

/////////////////////////////////////////////////////////////////
// Virtuals
/////////////////////////////////////////////////////////////////

    public Type getProxyExtType()  { return BNdioProxyExt.TYPE; }

    public Type getDeviceType()    { return BNdioBoard.TYPE; }

    public Type getPointFolderType() { return BNdioPointFolder.TYPE; }

    public BNdioBoard getBoard()
    {
        return (BNdioBoard)getDevice();
    }

/////////////////////////////////////////////////////////////////
// Management
/////////////////////////////////////////////////////////////////

    public void added(Property property, Context context)
    {
        super.added(property, context);
        if (isRunning() && property.getType().is(BControlPoint.TYPE))
            handlePointAdded((BControlPoint)get(property));
    }

    public void removed(Property property, BValue oldValue, Context context)
    {
        super.removed(property, oldValue, context);
        if (isRunning() && property.getType().is(BControlPoint.TYPE))
            handlePointRemoved((BControlPoint)oldValue);
    }

/////////////////////////////////////////////////////////////////
// Validation
/////////////////////////////////////////////////////////////////

    public void handlePointChanged(BControlPoint point)
    {
        log.trace("handle point changed for "+point.getName());
        BNdioProxyExt ext = (BNdioProxyExt)point.getProxyExt();
        ext.setSynced(false);
        if (checkInvalidPoint(point, ext.getAddress()))
        {
            if (checkDuplicatePoint(point, ext.getAddress()))
                ext.configOk();
        }
        else
            checkDuplicatePoint(point, ext.getAddress());
    }

    public void handlePointAdded(BControlPoint point)
    {
        if (point.getProxyExt() instanceof BNdioProxyExt)
        {
            log.trace("handle point added for "+point.getName());
            BNdioProxyExt ext = (BNdioProxyExt)point.getProxyExt();
            if (checkInvalidPoint(point, ext.getAddress()))
                if (checkDuplicatePoint(point, ext.getAddress()))
                    ext.configOk();
        }
    }

    public void handlePointRemoved(BControlPoint point)
    {
        if (point.getProxyExt() instanceof BNdioProxyExt)
        {
            log.trace("handle point removed for "+point.getName());
            BNdioProxyExt ext = (BNdioProxyExt)point.getProxyExt();
            checkDuplicatePointCleared(point, ext.getAddress());
        }
    }

    /**
     * Called when validating a point, this will check that
     * the address assigned to this point is a valid address
     * based on the IO type selected in the point, and the
     * number of inputs/outputs of that type allowed on the
     * NDIO board.
     * @param point the point to check
     * @param addr the address of the point
     * @return true if valid, false otherwise
     */
    private boolean checkInvalidPoint(BControlPoint point, int addr)
    {
        BNdioProxyExt ext = (BNdioProxyExt)point.getProxyExt();
        if (addr > getBoard().getCount(ext.getIoType().getOrdinal()) || addr < 1)
        {
            ext.configFail("invalid address provided (1 <= addr <= "+getBoard().getCount(ext.getIoType().getOrdinal())+")");
            return false;
        }
        else
            return true;
    }

    /**
     * Called when validating a point, this will first call
     * checkDuplicatePointCleared on the point's previous
     * address to clear the config faults of other conflicts,
     * and then check for duplicate addresses by iterating
     * through every other point of the same IO type.
     * @param point the point to check
     * @param addr the address of the point
     * @return true if no duplicate was found, false otherwise
     */
    private boolean checkDuplicatePoint(BControlPoint point, int addr)
    {
        boolean dupFound = false;
        BNdioProxyExt ext = (BNdioProxyExt)point.getProxyExt();
        checkDuplicatePointCleared(point, ext.getPreviousAddress());
        BControlPoint[] points = getDeviceExt().getPoints();
        for(int i=0; i < points.length; i++)
        {
            BNdioProxyExt pext = (BNdioProxyExt)points[i].getProxyExt();
            if(pext.getIoType() == ext.getIoType() && pext != ext && pext.getAddress() == addr)
            {
                dupFound = true;
                pext.configFail("duplicate address: addresses must be unique/type");
            }
        }
        if (dupFound)
        {
            ext.configFail("duplicate address: addresses must be unique/type");
            return false;
        }
        else
            return true;
    }

    /**
     * Collects the other points of the same IO type at this
     * address; if only one remains, that point no longer has
     * a conflict, so its address is revalidated and its config
     * fault cleared when valid.
     * @param point the point to check
     * @param addr the address of the point
     */
    private void checkDuplicatePointCleared(BControlPoint point, int addr)
    {
        BNdioProxyExt ext = (BNdioProxyExt)point.getProxyExt();
        BControlPoint[] points = getDeviceExt().getPoints();
        if (addr != 0)
        {
            ArrayList<BControlPoint> list = new ArrayList<BControlPoint>(points.length);
            for (int i=0; i < points.length; i++)
            {
                BNdioProxyExt pext = (BNdioProxyExt)points[i].getProxyExt();
                if (pext.getIoType() == ext.getIoType() && pext != ext && pext.getAddress() == addr)
                    list.add(points[i]);
            }

            if (list.size() == 1)
            {
                BControlPoint ipoint = list.get(0);
                BNdioProxyExt pext = (BNdioProxyExt)ipoint.getProxyExt();
                if (checkInvalidPoint(ipoint, pext.getAddress()))
                    pext.configOk();
            }
            list = null;
        }
    }

/////////////////////////////////////////////////////////////////
// Discovery
/////////////////////////////////////////////////////////////////

    public BOrd doSubmitDiscoveryJob(Context cxt)
    {
        return new BNdioPointDiscoveryJob(this).submit(cxt);
    }

/////////////////////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////////////////////

    protected static final Log log = Log.getLog("ndio");

//////////////////////////////////////////////////////////////////
// Action
//////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>submitDiscoveryJob</code> action.
     * Submits a BNdioPointDiscoveryJob.
     */
    @Generated
    public javax.baja.naming.BOrd submitDiscoveryJob() {
      return (javax.baja.naming.BOrd)invoke(submitDiscoveryJob, null, null);
    }
    @Generated public static final Action submitDiscoveryJob = newAction(4,null);

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated public static final Type TYPE = Sys.loadType(BNdioPointDeviceExt.class);
}
