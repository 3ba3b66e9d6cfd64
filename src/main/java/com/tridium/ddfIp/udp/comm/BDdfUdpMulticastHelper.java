package com.tridium.ddfIp.udp.comm;

import com.tridium.ddf.comm.BIDdfCommunicator;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Vector;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;

/**
 * This {@code BVector} is implemented to use with a slot to configure the
 * multicast output of the Jace. This configures UDP multicast to send
 * information on specific addresses that need to be specified.
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(name = "status", type = "BStatus", defaultValue = "BStatus.ok"),
  @NiagaraProperty(name = "faultCause", type = "BFormat", defaultValue = "BFormat.DEFAULT"),
  @NiagaraProperty(name = "jaceIpAddress", type = "String", defaultValue = "localHost"),
  @NiagaraProperty(name = "jaceUdpPort", type = "int", defaultValue = "-1"),
  @NiagaraProperty(name = "udpGroupAddresses", type = "BVector", defaultValue = "new BVector()", facets = @Facet(value =
    "BFacets.make(BFacets.FIELD_EDITOR, \"alarm:StringListFE\")"))
})
public class BDdfUdpMulticastHelper
  extends BVector
{

////////////////////////////////////////////////////////////////
// Property "status"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code status} property.
   */
  @Generated
  public static final Property status = newProperty(0, BStatus.ok, null);

  /**
   * Get the {@code status} property.
   */
  @Generated
  public BStatus getStatus() { return (BStatus)get(status); }

  /**
   * Set the {@code status} property.
   */
  @Generated
  public void setStatus(BStatus v) { set(status, v, null); }

////////////////////////////////////////////////////////////////
// Property "faultCause"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code faultCause} property.
   */
  @Generated
  public static final Property faultCause = newProperty(0, BFormat.DEFAULT, null);

  /**
   * Get the {@code faultCause} property.
   */
  @Generated
  public BFormat getFaultCause() { return (BFormat)get(faultCause); }

  /**
   * Set the {@code faultCause} property.
   */
  @Generated
  public void setFaultCause(BFormat v) { set(faultCause, v, null); }

////////////////////////////////////////////////////////////////
// Property "jaceIpAddress"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code jaceIpAddress} property.
   */
  @Generated
  public static final Property jaceIpAddress = newProperty(0, "localHost", null);

  /**
   * Get the {@code jaceIpAddress} property.
   */
  @Generated
  public String getJaceIpAddress() { return getString(jaceIpAddress); }

  /**
   * Set the {@code jaceIpAddress} property.
   */
  @Generated
  public void setJaceIpAddress(String v) { setString(jaceIpAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property "jaceUdpPort"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code jaceUdpPort} property.
   */
  @Generated
  public static final Property jaceUdpPort = newProperty(0, -1, null);

  /**
   * Get the {@code jaceUdpPort} property.
   */
  @Generated
  public int getJaceUdpPort() { return getInt(jaceUdpPort); }

  /**
   * Set the {@code jaceUdpPort} property.
   */
  @Generated
  public void setJaceUdpPort(int v) { setInt(jaceUdpPort, v, null); }

////////////////////////////////////////////////////////////////
// Property "udpGroupAddresses"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code udpGroupAddresses} property.
   */
  @Generated
  public static final Property udpGroupAddresses = newProperty(0, new BVector(), BFacets.make("fieldEditor", "alarm:StringListFE"));

  /**
   * Get the {@code udpGroupAddresses} property.
   */
  @Generated
  public BVector getUdpGroupAddresses() { return (BVector)get(udpGroupAddresses); }

  /**
   * Set the {@code udpGroupAddresses} property.
   */
  @Generated
  public void setUdpGroupAddresses(BVector v) { set(udpGroupAddresses, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BDdfUdpMulticastHelper.class);

  /**
   * Use this to get the communicator to log messages and lock the socket
   * that it is managing.
   * <p>
   * This does presume that this slot has a communicator as a parent heirarchy.
   *
   * @return get this map's communicator.
   */
  public BIDdfCommunicator getCommunicator()
  {
    BComplex parent = getParent();
    while (true) {
      if (parent instanceof BIDdfCommunicator) {
        return (BIDdfCommunicator) parent;
      }
      parent = parent.getParent();
    }
  }

  /**
   * This method will return a non-null multicast socket if it is configured
   * correctly and can be opened.  <code>null</code> otherwise.  If the method
   * is invoked it will try to create a socket if it has not been opened, join
   * multicast groups of the {@link #getUdpGroupAddresses()}.
   *
   * @return non-null {@link MulticastSocket} that represents the location where
   *         other devices can listen to the current Jace for updates.
   */
  public MulticastSocket getSocket()
  {
    try {
      if (multicastSocket == null) {
        multicastSocket = new MulticastSocket(getJaceUdpPort());
        multicastSocket.setInterface(InetAddress.getByName(getJaceIpAddress()));
        // Join the configured groups.
        joinOrLeaveUdpGroups();
      }
      return multicastSocket;
    }
    catch (SocketException se) {
      setStatus(BStatus.fault);
      setFaultCause(formatJaceSocketConnectionError);
      getCommunicator().getLog().error(jaceSocketConnectionError, se);
    }
    catch (UnknownHostException uhe) {
      setStatus(BStatus.fault);
      setFaultCause(formatJaceUnknownHostException);
      getCommunicator().getLog().error(jaceUnknownHostException, uhe);
    }
    catch (IOException ioe) {
      setStatus(BStatus.fault);
      setFaultCause(formatJaceMulticastSocketOpenError);
      getCommunicator().getLog().error(jaceMulticastSocketOpenError, ioe);
    }
    catch (IllegalArgumentException iae) {
      setStatus(BStatus.fault);
      setFaultCause(formatJaceMulticastSocketOpenError);
      getCommunicator().getLog().error(jaceMulticastSocketOpenError, iae);
    }
    closeSocket();
    return null;
  }

  /**
   * Will close the socket if it is open and set it to <code>null</code>, also
   * clears out all joined groups.
   */
  public void closeSocket()
  {
    if (multicastSocket != null) {
      multicastSocket.close();
      multicastSocket = null;
      multiCastGroups.clear();
    }
  }

  //<editor-fold desc="Group Operations">
  /**
   * Holder to track if a group as been added with the joinGroup method so that
   * we don't have problems if we are calling on all groups.
   */
  private Vector<BString> multiCastGroups = new Vector<>();

  /**
   * Used to be able to hook onto property changes to join or leave groups as
   * needed.
   */
  protected void joinOrLeaveUdpGroups()
  {
    if (multicastSocket != null) {
      // Extract the groups.
      BString[] groups = getUdpGroupAddresses().getChildren(BString.class);
      // Join all unjoined.
      joinUdpGroups(groups);
      // Leave any extra still joined.
      leaveUdpGroups(groups);
    }
  }

  /**
   * Will join all the groups that are in the group if the group was not already
   * joined.
   * <p>
   * Also will add the parameter list of groups to the joined list.
   *
   * @param groups the addresses to join if not already joined.
   * @see #multiCastGroups
   */
  protected void joinUdpGroups(BString[] groups)
  {
    if (multicastSocket != null) {
      for (int i = 0; i < groups.length; i++) {
        if (!multiCastGroups.contains(groups[i])) {
          try {
            multiCastGroups.addElement(groups[i]);
            multicastSocket.joinGroup(InetAddress.getByName(groups[i].getString()));
          }
          catch (IOException ioe) {
            setStatus(BStatus.fault);
            setFaultCause(formatInvalidMulticastGroup(groups[i], ioe));
            getCommunicator().getLog().error(invalidMulticastGroup, ioe);
          }
        }
      }
    }
  }

  /**
   * Looks at the current list of joined groups and the parameter then leaves
   * the group when the joined list does not contain in the list of groups.
   * <p>
   * Also removes the joined group from the joined list.
   *
   * @param groups find the addresses that are joined and close the ones that
   *               are not included in the list.
   */
  protected void leaveUdpGroups(BString[] groups)
  {
    Iterator<BString> joinedGroups = multiCastGroups.iterator();
    Array<BString> newGroups = new Array<>(groups);
    BString group;
    while (joinedGroups.hasNext()) {
      group = joinedGroups.next();
      if (!newGroups.contains(group)) {
        try {
          multicastSocket.leaveGroup(InetAddress.getByName(group.getString()));
        }
        catch (IOException ioe) {
          setStatus(BStatus.fault);
          setFaultCause(formatInvalidMulticastGroup(group, ioe));
          getCommunicator().getLog().error(invalidMulticastGroup, ioe);
        }
        joinedGroups.remove();
      }
    }
  }
  //</editor-fold>

  //<editor-fold desc="Hooks to property changes">
  @Override
  public void changed(Property property, Context cx)
  {
    if (property.equals(udpGroupAddresses)) {
      joinOrLeaveUdpGroups();
    }
    else if (property.equals(jaceIpAddress)
      || property.equals(jaceUdpPort)) {
      closeSocket();
    }
    super.changed(property, cx);
  }
  //</editor-fold>

  /**
   * Holds the current multicast socket so that we do not keep recreating it
   * constantly.
   * <p>
   * When this socket is <code>null</code> it should be treated as it has not
   * been created yet.
   */
  protected MulticastSocket multicastSocket = null;

  // LEXICON information
  public static final Lexicon LEX = Lexicon.make(BDdfUdpMulticastHelper.class);
  public static final String lexkeyJaceMulticastSocketOpenError = "JaceMulticastSocketOpenError";
  public static final String lexkeyJaceSocketConnectionError = "JaceSocketConnectionError";
  public static final String lexkeyJaceUnknownHostException = "JaceUnknownHostException";
  public static final String lexkeyInvalidGroup = "InvalidMulticastGroup";
  public static final String jaceMulticastSocketOpenError = BDdfUdpMulticastHelper.LEX.getText(lexkeyJaceMulticastSocketOpenError);
  public static final String jaceSocketConnectionError = BDdfUdpMulticastHelper.LEX.getText(lexkeyJaceSocketConnectionError);
  public static final String jaceUnknownHostException = BDdfUdpMulticastHelper.LEX.getText(lexkeyJaceUnknownHostException);
  public static final String invalidMulticastGroup = BDdfUdpMulticastHelper.LEX.getText(lexkeyInvalidGroup);

  public static final String formatLexicon = "lexicon(devUdpDriver:";

  public static String formatLexicon(final String lexkey)
  {
    return formatLexicon + lexkey + ')';
  }

  public static final BFormat formatJaceMulticastSocketOpenError =
    BFormat.make(formatLexicon(lexkeyJaceMulticastSocketOpenError));

  public static final BFormat formatJaceSocketConnectionError =
    BFormat.make(formatLexicon(lexkeyJaceSocketConnectionError));

  public static final BFormat formatJaceUnknownHostException =
    BFormat.make(formatLexicon(lexkeyJaceUnknownHostException));

  public static final BFormat formatInvalidMulticastGroup(BString g,
    Exception e)
  {
    return BFormat.make(g.toString() + ':' + formatLexicon(lexkeyInvalidGroup) + ':' + e);
  }
}
