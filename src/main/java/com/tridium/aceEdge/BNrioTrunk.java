/*
 * Gives a remote I/O trunk to ACE control, or takes it back, through a serial port lock and a
 * control file. When useAceNrio is on and ACE is enabled, it checks that no enabled nrio network
 * uses the same trunk number. It then locks the port under the parent network's name, or accepts a
 * lock already held under that name, and writes "trunk,osPort" to ace/enableNrio under the
 * protected station home. In every other case it unlocks the port if the network name holds it and
 * deletes that file. Work starts either from a property change while running or from the parent
 * network's verifyAce. Each failure is logged, puts the parent network in fatal configuration and
 * is recorded in faultCause.
 */
package com.tridium.aceEdge;

import com.tridium.driver.util.DrUtil;
import com.tridium.platAceIpc.BAceIpcPlatformService;
import com.tridium.platSerial.BSerialPort;
import com.tridium.platSerial.BSerialPortPlatformService;
import com.tridium.sys.Nre;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.serial.BISerialService;
import javax.baja.serial.PortDeniedException;
import javax.baja.serial.PortNotFoundException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconText;

@NiagaraType
@NiagaraProperties({
  // faultCause receives the lexicon error text from each failure path in handleUseAceNrio. The
  // code here never resets it.
  @NiagaraProperty(
    name = "faultCause",
    type = "String",
    defaultValue = "",
    flags = 67
  ),
  @NiagaraProperty(
    name = "trunk",
    type = "int",
    defaultValue = "1",
    facets = {
      @Facet(name = "BFacets.MIN", value = "1"),
      @Facet(name = "BFacets.MAX", value = "2")
    },
    flags = 64
  ),
  @NiagaraProperty(
    name = "useAceNrio",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "portName",
    type = "String",
    defaultValue = "COM1",
    flags = 64
  )
})
public class BNrioTrunk
    extends BComponent
{

  // Changes are ignored until the component is running, so loading stored properties does not lock
  // ports or touch files. Only the three trunk settings trigger an update.
  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);

    if (!isRunning())
    {
      return;
    }

    if (p == useAceNrio || p == trunk || p == portName)
    {
      updateAceNrio();
    }

  }

  // Used for property changes. It takes the ACE enabled state from the parent network's enabled
  // flag, so it needs a BAceEdgeNetwork ancestor.
  private void updateAceNrio()
  {
    BAceIpcPlatformService service = (BAceIpcPlatformService) Sys.getService(BAceIpcPlatformService.TYPE);
    BAceEdgeNetwork aceNet = (BAceEdgeNetwork) DrUtil.getParent(this, BAceEdgeNetwork.TYPE);

    handleUseAceNrio(service, aceNet.getEnabled());
  }

  // Entry point for the parent network, which supplies its own enabled state.
  public void updateAceNrio(BAceIpcPlatformService service, boolean aceEnabled)
  {
    handleUseAceNrio(service, aceEnabled);
  }

  private void handleUseAceNrio(BAceIpcPlatformService service, boolean aceEnabled)
  {
    boolean useAceNrio = getUseAceNrio();
    int trunk = getTrunk();
    String owner = null;

    BAceEdgeNetwork aceNet = (BAceEdgeNetwork) DrUtil.getParent(this, BAceEdgeNetwork.TYPE);
    BISerialService serialService = (BISerialService) Sys.getService(BISerialService.TYPE);
    // Makes sure serial port properties are loaded before the current owner of the port is
    // queried.
    serialService.checkPropertiesLoaded();

    if (useAceNrio && aceEnabled)
    {
      // The trunk is refused if an enabled nrio network already drives it. The port is then left
      // untouched.
      boolean trunkInUse = isNrioTrunkInUse(trunk);
      if (trunkInUse)
      {
        String errString = LexiconText.make(BNrioTrunk.TYPE, "AceEdgeNrioTrunkError.NrioTrunkInUse").getText(null);
        aceNet.log().log(Level.SEVERE, errString);
        aceNet.configFatal(errString);
        setFaultCause(errString);
        return;
      }

      try
      {
        owner = serialService.getCurrentOwner(getPortName());
        // An owner of "none" means the port is free, so it is locked. An owner equal to the
        // network name means an earlier run already holds it, so work goes on. Any other owner is
        // fatal.
        if (owner.equals("none"))
        {
          lockPortForAceEdge();
        }
        else
        {
          // verify specified port is owned by ACE Edge network
          if (!owner.equals(aceNet.getName()))
          {
            String errString = LexiconText.make(BNrioTrunk.TYPE, "AceEdgeNrioTrunkError.ComPortNotAvailable").getText(null);
            aceNet.log().log(Level.SEVERE, errString);
            aceNet.configFatal(errString);
            setFaultCause(errString);
            return;
          }
        }
      }
      catch (Exception e)
      {
        String errString = LexiconText.make(BNrioTrunk.TYPE, "AceEdgeNrioTrunkError.ComPortNotAvailable").getText(null);
        aceNet.log().log(Level.SEVERE, errString, e);
        aceNet.configFatal(errString);
        setFaultCause(errString);
        return;
      }

      try
      {
        // The file takes the OS-level port name, not the station port name held in portName.
        verifyAceNrio(true, trunk, getOsPortName());
      }
      catch (Exception e)
      {
        // Releases the lock taken above so a failed file write does not leave the port held.
        unlockPortForAceEdge();
        String errString = LexiconText.make(BNrioTrunk.TYPE, "AceEdgeNrioTrunkError.CannotCreateAceCookie").getText(null);
        aceNet.log().log(Level.SEVERE, errString, e);
        aceNet.configFatal(errString);
        setFaultCause(errString);
        return;
      }

    }
    else
    {
      try
      {
        // Ports owned by anything other than this network's name are left locked.
        owner = serialService.getCurrentOwner(getPortName());
        if (owner.equals(aceNet.getName()))
        {
          unlockPortForAceEdge();
        }
      }
      catch (Exception e)
      {
        String errString = LexiconText.make(BNrioTrunk.TYPE, "AceEdgeNrioTrunkError.ComPortNotAvailable").getText(null);
        aceNet.log().log(Level.SEVERE, errString,e);
        aceNet.configFatal(errString);
        setFaultCause(errString);
        return;
      }

      try
      {
        // With set false, only the control file is removed. The trunk and port arguments are used
        // here just for logging.
        verifyAceNrio(false, trunk, getOsPortName());
      }
      catch (Exception e)
      {
        String errString = LexiconText.make(BNrioTrunk.TYPE, "AceEdgeNrioTrunkError.CannotCreateAceCookie").getText(null);
        aceNet.log().log(Level.SEVERE, errString, e);
        aceNet.configFatal(errString);
        setFaultCause(errString);
      }

    }
  }

  // Only enabled nrio networks count. For example, an enabled network whose trunk is 2, checked
  // against 2, gives true. A ServiceNotFoundException means no such networks exist, so the result
  // is false.
  private boolean isNrioTrunkInUse(int checkTrunk)
  {

    boolean trunkInUse = false;

    try
    {
      BComponent[] nrioServices = Nre.getServiceManager().getServices("nrio:NrioNetwork");

      for (BComponent eachNrioNetwork : nrioServices)
      {

        if (((BDeviceNetwork) eachNrioNetwork).getEnabled())
        {
          // Assumes every nrio network has an integer "trunk" property.
          BInteger nrioNetTrunk = (BInteger) eachNrioNetwork.get(PROPERTY_NRIO_NETWORK_TRUNK);
          if (checkTrunk == nrioNetTrunk.getInt())
          {
            trunkInUse = true;
          }

        }
      }

    }
    catch (ServiceNotFoundException e)
    {
      trunkInUse = false;
    }

    return trunkInUse;

  }

  private void lockPortForAceEdge()
      throws PortDeniedException, PortNotFoundException
  {
    // The lock owner must match the name that handleUseAceNrio compares with getCurrentOwner.
    // Otherwise a later run would see the port as taken.
    BAceEdgeNetwork aceNet = (BAceEdgeNetwork) DrUtil.getParent(this, BAceEdgeNetwork.TYPE);
    // the network name is used as the lock owner
    String ownerString = aceNet.getName();

    BSerialPortPlatformService serialPlatService =
        (BSerialPortPlatformService) Sys.getService(BSerialPortPlatformService.TYPE);
    BSerialPort serialPort = (BSerialPort) serialPlatService.get(getPortName());

    serialPort.lock(ownerString);

  }

  // An unlock failure is only logged and does not stop the caller.
  private void unlockPortForAceEdge()
  {
    BAceEdgeNetwork aceNet = (BAceEdgeNetwork) DrUtil.getParent(this, BAceEdgeNetwork.TYPE);
    BSerialPortPlatformService serialPlatService =
        (BSerialPortPlatformService) Sys.getService(BSerialPortPlatformService.TYPE);
    BSerialPort serialPort = (BSerialPort) serialPlatService.get(getPortName());

    try
    {
      serialPort.unlock();
    }
    catch (Exception e)
    {
      // handle unlock exception
      aceNet.log().log(Level.SEVERE, "Exception unlocking AceNetwork NRIO serial port", e);
    }
  }

  // Maps the station port name, by default COM1, to the name the operating system uses for that
  // serial port.
  private String getOsPortName()
  {
    BSerialPortPlatformService serialPlatService =
        (BSerialPortPlatformService) Sys.getService(BSerialPortPlatformService.TYPE);
    BSerialPort serialPort = (BSerialPort) serialPlatService.get(getPortName());
    return serialPort.getOsPortName();
  }

  // Privileged actions allow file access under a security manager. A PrivilegedActionException is
  // unwrapped, so callers see the original exception. With set true, the file is created or
  // overwritten with UTF-8 text such as "2," followed by the OS port name. With set false, a
  // missing file is not an error, and a failed delete is only logged.
  private void verifyAceNrio(final boolean set, final int trunk, final String portName)
      throws Exception
  {
    final BAceEdgeNetwork aceNet = (BAceEdgeNetwork) DrUtil.getParent(this, BAceEdgeNetwork.TYPE);
    if (set)
    {
      try
      {
        // try-with-resources closes the stream even if the write fails.
        try (FileOutputStream fos = AccessController.doPrivileged((PrivilegedExceptionAction<FileOutputStream>) () -> new FileOutputStream(ACE_ENABLE_NRIO)))
        {
          AccessController.doPrivileged((PrivilegedExceptionAction<Void>) () -> {
            String line = trunk + "," + portName;
            fos.write(line.getBytes(Charset.forName("UTF-8")));
            return null;
          });
        }
      }
      catch (PrivilegedActionException e)
      {
        throw e.getException();
      }
    }
    else
    {
      try
      {
        AccessController.doPrivileged((PrivilegedExceptionAction<Void>) () -> {
          File aceEnableNrio = new File(ACE_ENABLE_NRIO);
          if (aceEnableNrio.exists())
          {
            if (!aceEnableNrio.delete())
            {
              aceNet.log().severe("Error deleting cookie: " + aceEnableNrio);

            }
            else
            {
              aceNet.log().fine("Removed " + aceEnableNrio + " for ACE control of remote I/O on trunk " + trunk);
            }
          }
          return null;
        });
      }
      catch (PrivilegedActionException e)
      {
        throw e.getException();
      }
    }
  }

  // A trunk may only be placed directly under a BAceEdgeNetwork. The DrUtil.getParent lookups
  // elsewhere depend on that.
  public boolean isParentLegal(BComponent parent)
  {
    if (!(parent instanceof BAceEdgeNetwork))
    {
      return false;
    }

    return true;
  }

  //***************************************************************************
  // Constants
  //***************************************************************************

  private static final String ACE_HOME = Sys.getProtectedStationHome() + "/ace";
  // Control file whose presence and contents hand the trunk to ACE. It is written by
  // verifyAceNrio(true, ...) and deleted by verifyAceNrio(false, ...).
  private static final String ACE_ENABLE_NRIO = ACE_HOME + "/enableNrio";

  // Name of the property read from each nrio network to find which trunk it uses.
  private static final String PROPERTY_NRIO_NETWORK_TRUNK = "trunk";

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "faultCause"

  /**
   * Slot for the <code>faultCause</code> property.
   * @see #getFaultCause
   * @see #setFaultCause
   */
  public static final Property faultCause = newProperty(67, "", null);

  /**
   * Get the <code>faultCause</code> property.
   * @see #faultCause
   */
  public String getFaultCause() { return getString(faultCause); }

  /**
   * Set the <code>faultCause</code> property.
   * @see #faultCause
   */
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  //endregion Property "faultCause"

  //region Property "trunk"

  /**
   * Slot for the <code>trunk</code> property.
   * @see #getTrunk
   * @see #setTrunk
   */
  public static final Property trunk = newProperty(64, 1, 
    BFacets.make(BFacets.make("min", 1), BFacets.make("max", 2)));

  /**
   * Get the <code>trunk</code> property.
   * @see #trunk
   */
  public int getTrunk() { return getInt(trunk); }

  /**
   * Set the <code>trunk</code> property.
   * @see #trunk
   */
  public void setTrunk(int v) { setInt(trunk, v, null); }

  //endregion Property "trunk"

  //region Property "useAceNrio"

  /**
   * Slot for the <code>useAceNrio</code> property.
   * @see #getUseAceNrio
   * @see #setUseAceNrio
   */
  public static final Property useAceNrio = newProperty(0, false, null);

  /**
   * Get the <code>useAceNrio</code> property.
   * @see #useAceNrio
   */
  public boolean getUseAceNrio() { return getBoolean(useAceNrio); }

  /**
   * Set the <code>useAceNrio</code> property.
   * @see #useAceNrio
   */
  public void setUseAceNrio(boolean v) { setBoolean(useAceNrio, v, null); }

  //endregion Property "useAceNrio"

  //region Property "portName"

  /**
   * Slot for the <code>portName</code> property.
   * @see #getPortName
   * @see #setPortName
   */
  public static final Property portName = newProperty(64, "COM1", null);

  /**
   * Get the <code>portName</code> property.
   * @see #portName
   */
  public String getPortName() { return getString(portName); }

  /**
   * Set the <code>portName</code> property.
   * @see #portName
   */
  public void setPortName(String v) { setString(portName, v, null); }

  //endregion Property "portName"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioTrunk.class);

  //endregion Type

}
