package com.tridium.nSnmp.version3.securityModel.usmUser;

import com.tridium.nSnmp.BSnmpAgent;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  The BUsmUserTable container stores the users that were added as per USM.
 *
 */
@NiagaraType
public class BUsmUserTable extends BComponent
{
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BUsmUserTable.class);

    private static BUsmUserTable usmUsersTable;

    /**
     * Assigns a locally generated engine ID to every BUsmUser being added.
     */
    @Override
    public void checkAdd(String name, BValue value, int flags, BFacets facets, Context context) {
        if(value instanceof BUsmUser)
        {
            ((BUsmUser)value).setEngineID(engineIdDisplay(createLocalEngineID()));
        }
        super.checkAdd(name, value, flags, facets, context);
    }

    @Override
    public void added(Property p, Context cx) {
        super.added(p, cx);
    }

    @Override
    public void renamed(Property p, String oldName, Context context) {
        super.renamed(p, oldName, context);
    }

    @Override
    public void removed(Property property, BValue value, Context context) {
        super.removed(property, value, context);
    }

    /**
     * Returns the last child user whose name matches, ignoring case, or null.
     */
    public BUsmUser getUser(String userName)
    {
        BUsmUser usmUser = null;
        BComponent[] usmUsers = getChildComponents();
        for (int j = 0, length = usmUsers.length; j < length; j++)
        {
            if(usmUsers[j] instanceof BUsmUser)
            {
                BUsmUser user = (BUsmUser) usmUsers[j];
                if(user.getName().equalsIgnoreCase(userName))
                {
                    usmUser = user;
                }
            }
        }
        return usmUser;

    }

    public boolean isParentLegal(BComponent parent)
    {
        return parent instanceof BSnmpAgent;
    }

    public static BUsmUser getUserforTrap(String ipAddress)
    {
        return usmUsersTablewithIpAddress.get(ipAddress);
    }
    public static Map<String , BUsmUser> getUsmUserForTrapTable()
    {
        return usmUsersTablewithIpAddress;
    }

    public static BUsmUserTable getUsmUserTable()
    {
        return usmUsersTable;
    }

    public static void setUsmUserTable(BUsmUserTable usmUserTable)
    {
        BUsmUserTable.usmUsersTable = usmUserTable;
    }

    /**
     * Builds a 12-byte engine ID from the enterprise number and the current IPv4 address.
     */
    public byte[] createLocalEngineID()
    {
        byte engineID[] = new byte[12];
        int enterpriseID = 4131;
        engineID[0] = (byte) ((0x80 | enterpriseID >> 24) & 0xFF);
        engineID[1] = (byte) ((enterpriseID >> 16) & 0xFF);
        engineID[2] = (byte) ((enterpriseID >> 8) & 0xFF);
        engineID[3] = (byte) ((enterpriseID) & 0xFF);
        engineID[4] = (byte) 0x80;
        byte address[] = null;
            InetAddress currentIp = getCurrentIp();
            address = (currentIp != null) ? currentIp.getAddress() : new byte[4];
            int j = 0 ;
            for(int i = 5 ; i < 12 && j < 4; i++ ,j++)
            {
                engineID[i] = address[j];
            }
        return engineID;

    }

    private static String engineIdDisplay(byte[] engineId)
    {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0 ; i < engineId.length ; i++)
        {
            sb.append(String.format("%02X", 0xFF & engineId[i]));
        }
        return sb.toString().trim();
    }

    private InetAddress getCurrentIp() {

        try {
            final Enumeration e = NetworkInterface.getNetworkInterfaces();
            while(e.hasMoreElements())
            {
                final NetworkInterface ni = (NetworkInterface) e.nextElement();
                final Enumeration ee = ni.getInetAddresses();
                while(ee.hasMoreElements())
                {
                    final InetAddress ia = (InetAddress) ee.nextElement();
                    if(ia.isLinkLocalAddress())
                    {
                        continue;
                    }
                    if(ia.isLoopbackAddress())
                    {
                        continue;
                    }
                    if (ia instanceof Inet4Address)
                    {
                        return ia;
                    }
                }
            }
            return null;
        } catch (SocketException e)
        {
            throw new RuntimeException("unable to get current IP " +e.getMessage());
        }
    }

    private static Map<String , BUsmUser> usmUsersTablewithIpAddress = new Hashtable<String,BUsmUser>();

}
