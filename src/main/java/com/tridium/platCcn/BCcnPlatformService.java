package com.tridium.platCcn;

import com.tridium.nre.platform.OperatingSystemEnum;
import com.tridium.nre.platform.PlatformUtil;
import com.tridium.platSerial.BSerialPort;
import com.tridium.platSerial.BSerialPortPlatformService;
import com.tridium.platform.BPlatformService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.serial.BISerialService;
import javax.baja.serial.BSerialBaudRate;
import javax.baja.serial.PortDeniedException;
import javax.baja.serial.PortNotFoundException;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraAction(
  name = "testCommDriver",
  parameterType = "BCcnLinkParameters",
  defaultValue = "new BCcnLinkParameters()",
  flags = 20
)
public abstract class BCcnPlatformService
  extends BPlatformService
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Action "testCommDriver"

  /**
   * Slot for the {@code testCommDriver} action.
   * @see com.tridium.platCcn.BCcnPlatformService#testCommDriver(BCcnLinkParameters parameter)
   */
  @Generated
  public static final Action testCommDriver = newAction(20, new BCcnLinkParameters(), null);

  /**
   * Invoke the {@code testCommDriver} action.
   * @see com.tridium.platCcn.BCcnPlatformService#testCommDriver
   */
  @Generated
  public void testCommDriver(BCcnLinkParameters parameter) { invoke(testCommDriver, parameter, null); }

  //endregion Action "testCommDriver"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnPlatformService.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /////////////////////////////////////////////////////////////////
  //  Constructor
  /////////////////////////////////////////////////////////////////

  public BCcnPlatformService() 
  {
    setPlatformServiceDescription(
      getLexicon().getText("CcnPlatformService.description"));
  }

  /////////////////////////////////////////////////////////////////
  //  BPlatformService
  /////////////////////////////////////////////////////////////////

  public Type[] getServiceTypes() { return new Type[] {TYPE}; }
  
  public String getLicenseFeatureName() { return "ccnl"; }

  public BIcon getIcon() { return icon; }
              
  /////////////////////////////////////////////////////////////////
  //  COM API
  /////////////////////////////////////////////////////////////////
  
  public abstract int openDriverComm(CcnCommProps props);

  public abstract CcnResponseBuffer changeTableName(CcnTableDef tableDef);

  public abstract CcnResponseBuffer readTable(CcnTableDef tableDef);
  
  public abstract CcnResponseBuffer writeTable(CcnTableDef tableDef, byte[] data);
  
  public abstract CcnResponseBuffer readVariable(CcnVariableDef varDecl);
  
  public abstract CcnResponseBuffer writeVariable(CcnVariableDef varDecl, float value);

  public abstract CcnResponseBuffer autoVariable(CcnVariableDef varDecl);
  
  public abstract CcnResponseBuffer readObjectData(CcnObjectDef objectDecl);
  
  public abstract CcnResponseBuffer sendByteArray(byte[] data);
  
  public abstract int changeExtendedParams(
    int baud, byte macAddress, byte networkNumber, 
    short timeoutInMsec, boolean rejectingAlarms, boolean ignoringBroadcasts);
  
  public abstract void setLowLevelDebug(boolean enabled, int level);

  public abstract void closeDriver();

  private static final BIcon icon = BIcon.std("connections.png");

  /////////////////////////////////////////////////////////////////
  //  Unsolicited Messages
  /////////////////////////////////////////////////////////////////

  public void registerUnsolMsgListener(CcnUnsolMsgListener l)
  {
    this.listener = l;
  }
  
  public void unsolicitedMessageReceived(final CcnUnsolicitedMsg unsolMsg)
  {
    if (listener != null)
      listener.unsolicitedMessageReceived(unsolMsg);
  }
  
  private CcnUnsolMsgListener listener;

  /////////////////////////////////////////////////////////////////
  //  Inter-process locking
  /////////////////////////////////////////////////////////////////

  synchronized void lockSerial(String osPortName)
    throws PortDeniedException
  {
    if (log.isLoggable(Level.FINE))
    {
      log.fine("Attempting to lock " + osPortName + " for owner Ccn");
    }
    if (osPortName == null)
    {
      throw new NullPointerException("Can not lock null device");
    }
    String lockFileName = getLockFileName(osPortName);
    if (lockFileName == null)
    {
      log.severe("Can not lock " + osPortName + ", can not map os name to lock file");
      return;
    }

    String currentOwner = getLockFileOwner(lockFileName);
    if (!"none".equalsIgnoreCase(currentOwner))
    {
      log.severe("Unable to create lock for " + osPortName + " for owner Ccn, already owned by " + currentOwner);
      throw new PortDeniedException("Unable to create lock for " + osPortName + " for owner Ccn, already owned by " + currentOwner);
    }
    try
    {
      FileOutputStream fos;
      try
      {
        fos = AccessController.doPrivileged(new PrivilegedExceptionAction< FileOutputStream >()
        {
          public FileOutputStream run()
            throws FileNotFoundException, SecurityException
          {
            return new FileOutputStream(lockFileName);
          }
        });
      }
      catch (PrivilegedActionException e)
      {
        throw e.getException();
      }
      fos.write((STATION_PREFIX + "Ccn").getBytes(StandardCharsets.UTF_8));
      fos.close();
    }
    catch (Exception e)
    {
      log.severe("Unable to create lock for " + osPortName + " for owner Ccn : " + e);
      throw new PortDeniedException("Unable to create lock for " + osPortName + " for owner Ccn : " + e);
    }
    setOwner(osPortName, "Ccn");
    if (log.isLoggable(Level.FINE))
      log.fine(osPortName + " locked for owner Ccn");
  }

  synchronized void unlockSerial(String osPortName)
    throws PortDeniedException
  {
    if (log.isLoggable(Level.FINE))
      log.fine("Attempting to unlock " + osPortName + " as owner Ccn");
    if (osPortName == null)
    {
      throw new NullPointerException("Can not unlock null device");
    }
    String lockFileName = getLockFileName(osPortName);
    if (lockFileName == null)
    {
      log.severe("Can not unlock " + osPortName + ", can not map lock file");
      return;
    }

    String currentOwner = getLockFileOwner(lockFileName);
    if (!currentOwner.equalsIgnoreCase(STATION_PREFIX + "Ccn"))
      throw new PortDeniedException("Unable to unlock " + osPortName + ", Ccn does not have the port lock, owned by " + currentOwner);
    File file = new File(lockFileName);
    boolean result = AccessController.doPrivileged(new PrivilegedAction<Boolean>()
    {
      public Boolean run()
      {
        return file.delete();
      }
    });
    if (!result)
      throw new PortDeniedException("Unable to unlock " + osPortName + ", failed to delete " + lockFileName);
    setOwner(osPortName, "none");
    if (log.isLoggable(Level.FINE))
      log.fine("Successfully released Ccn lock on " + osPortName);
  }

  private static String getLockFileOwner(final String lockFileName)
  {
    FileInputStream fis = null;
    try
    {
      try
      {
        fis = AccessController.doPrivileged(new PrivilegedExceptionAction< FileInputStream >()
        {
          public FileInputStream run()
            throws FileNotFoundException, SecurityException
          {
            return new FileInputStream(lockFileName);
          }
        });
      }
      catch (PrivilegedActionException e)
      {
        throw e.getException();
      }

      StringBuilder buf = new StringBuilder();
      int c = fis.read();
      while (c != -1)
      {
        buf.append((char)c);
        c = fis.read();
      }
      fis.close();
      String owner = buf.toString().trim();
      owner = TextUtil.replace(owner, "\n", "");
      owner = TextUtil.replace(owner, "\r", "");
      return owner;
    }
    catch (FileNotFoundException e)
    {
      return "none";
    }
    catch (Exception e)
    {
      log.log(Level.WARNING, "Problem reading lock file " + lockFileName + " for Ccn defaulting to no ownership", e);
      return "none";
    }
    finally
    {
      try
      {
        if (fis != null)
          fis.close();
      }
      catch (Exception ignore)
      {
      }
    }
  }

  private static void setOwner(String osPortName, String owner)
  {
    if (getSerialService() == null)
    {
      log.severe("Could not locate serial port platform service, can not lock serial port for Ccn");
      return;
    }
    String[] portNames = serialPortPlatformService.getPortNames();
    for (String portName : portNames)
    {
      BSerialPort serialPort = (BSerialPort)serialPortPlatformService.get(portName);
      if (serialPort.getOsPortName().equalsIgnoreCase(osPortName))
      {
        serialPort.setOwner(owner);
        return;
      }
    }
  }

  private static String getLockFileName(String osPortName)
  {
    if (getSerialService() == null)
    {
      log.severe("Could not locate serial port platform service, can not lock serial port for Ccn");
      return null;
    }
    String[] portNames = serialPortPlatformService.getPortNames();
    int index = -1;
    for (String portName : portNames)
    {
      BSerialPort serialPort = (BSerialPort)serialPortPlatformService.get(portName);
      if (serialPort.getOsPortName().equalsIgnoreCase(osPortName))
      {
        index = serialPort.getPortIndex();
      }
    }
    if (index == -1)
    {
      log.severe("Could not locate serial port index in serial port platform service serial platform service, can not lock serial port for Ccn");
      return null;
    }
    if (PlatformUtil.isTridiumPlatform() && OperatingSystemEnum.isOS(OperatingSystemEnum.qnx))
    {
      if (osPortName.contains("gprs"))
      {
        return "/dev/shmem" + File.separatorChar + "sergprs" + index + ".owner";
      }

      return "/dev/shmem" + File.separatorChar + "ser" + index + ".owner";
    }
    return TempDirectoryHolder.TEMP_DIRECTORY + File.separatorChar + "niagara-ser" + index + ".owner";
  }

  /////////////////////////////////////////////////////////////////
  //  Attributes
  /////////////////////////////////////////////////////////////////

  protected static final Logger log = Logger.getLogger("plat.ccn");

  protected volatile boolean commOpened = false;

  private static final String STATION_PREFIX = "station:";

  private static final class TempDirectoryHolder
  {
    private static final String TEMP_DIRECTORY = AccessController.doPrivileged(new PrivilegedAction<String>()
    {
      public String run()
      {
        return PlatformUtil.getPlatformProvider().getTempDirPath();
      }
    });
  }

  private static BSerialPortPlatformService serialPortPlatformService = null;

  private static BSerialPortPlatformService getSerialService()
  {
    if (serialPortPlatformService == null)
    {
      try
      {
        serialPortPlatformService = (BSerialPortPlatformService) Sys.getService(BSerialPortPlatformService.TYPE);
      }
      catch (Exception ignore)
      {
      }
    }
    return serialPortPlatformService;
  }

  HashMap<Integer, String> handleToName = new HashMap<>();

  private static final String CCN_TRUNK_PREFIX = "/dev/ccn";

  public void doTestCommDriver(final BCcnLinkParameters portParameters)
  {
    new Thread("TestCommDriver")
    {
      public void run()
      {
        doTestCommDriverEntry(portParameters);
      }
    }.start();
  }

  public void doTestCommDriverEntry(BCcnLinkParameters linkParameters)
  {
    BISerialService serialService;
    BComponent serialPortComponent = null;
    String serialPortName;
    final byte[] TOO_LARGE_BYTES = new byte[16*1024];
    boolean lockSucceeded = false;

    log.info("[TestCommDriver] Start");
    log.info("[TestCommDriver] Testing with parameters");
    log.info("[TestCommDriver]   serialPort:      '" + linkParameters.getSerialPort() + "'");
    log.info("[TestCommDriver]   baudRate:        '" + linkParameters.getBaudRate() + "'");
    log.info("[TestCommDriver]   receiveAddress:  '" + linkParameters.getReceiveAddress() + "'");
    log.info("[TestCommDriver]   receiveBus:      '" + linkParameters.getReceiveBus() + "'");
    log.info("[TestCommDriver]   responseTimeOut: '" + linkParameters.getResponseTimeOut() + "'");
    log.info("[TestCommDriver]   alarmAck:        '" + linkParameters.getAlarmAck() + "'");
    log.info("[TestCommDriver]   bcastAck:        '" + linkParameters.getBcastAck() + "'");

    try
    {
      serialService = (BISerialService) Sys.getService(BISerialService.TYPE);
      serialService.checkPropertiesLoaded();
    }
    catch (Exception e)
    {
      log.log(Level.SEVERE, "[TestCommDriver] ERROR: Failed to load serial port service, can not test CCN", e);
      return;
    }

    serialPortName = linkParameters.getSerialPort();
    String osName;
    try
    {
      serialPortComponent = (BComponent) ((BComponent) serialService).get(serialPortName);
      if (serialPortComponent == null)
        throw new PortNotFoundException(serialPortName);

      Property ownerProperty = serialPortComponent.getProperty("owner");
      String owner = serialPortComponent.getString(ownerProperty);
      if (owner == null)
      {
        serialPortComponent.setString(ownerProperty, "CcnTest");
      }
      else if (owner.length() == 0 || owner.equals("none"))
      {
        serialPortComponent.setString(ownerProperty, "CcnTest");

      }
      else
      {
        throw new PortDeniedException(serialPortName + " is already owned by " + owner);
      }

      lockSucceeded = true;
      Property osPortNameProp = serialPortComponent.getProperty("osPortName");
      osName = serialPortComponent.getString(osPortNameProp);
      if (osName == null || osName.trim().length() == 0)
        throw new PortDeniedException(serialPortName + " has invalid os name " + osName);
    }
    catch (Exception e)
    {
      try
      {
        if (lockSucceeded)
        {
          Property ownerProperty = serialPortComponent.getProperty("owner");
          serialPortComponent.setString(ownerProperty, "none");
        }
      }
      catch (Exception e1)
      {
      }
      log.log(Level.SEVERE, "[TestCommDriver] ERROR: Failed to resolve serial port " + serialPortName + " to OS name, can not test CCN", e);
      return;
    }

    int handle;
    try
    {

      CcnCommProps ccnCommProps =
        new CcnCommProps(linkParameters.getSerialPort(),
          linkParameters.getBaudRate().getOrdinal(),
          (byte)linkParameters.getReceiveAddress(),
          (byte)linkParameters.getReceiveBus(),
          (short)linkParameters.getResponseTimeOut().getMillis(),
          linkParameters.getAlarmAck(),
          linkParameters.getBcastAck());

      log.info("[TestCommDriver] Trying openDriverComm(null);");
      try { openDriverComm(null); } catch (Throwable t) {}
      String originalSerialPortName = ccnCommProps.getCommPortName();
      log.info("[TestCommDriver] Trying openDriverComm(new CcnCommProperties(null));");
      ccnCommProps.setCommPortName(null);
      try { openDriverComm(ccnCommProps); } catch (Throwable t) {}
      ccnCommProps.setCommPortName(originalSerialPortName);

      commOpened = true;

      CcnTableDef ccnTableDef = null;
      log.info("[TestCommDriver] Trying changeTableName(null);");
      try { changeTableName(null); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying changeTableName(new CcnTableDef());");
      ccnTableDef = new CcnTableDef((byte) 0, (byte) 0, null, (short) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
      try { changeTableName(ccnTableDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying changeTableName(new CcnTableDef(null));");
      ccnTableDef.setName(null);
      try { changeTableName(ccnTableDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying changeTableName(new CcnTableDef(TOO_LARGE_BYTES));");
      ccnTableDef.setName(TOO_LARGE_BYTES);
      try { changeTableName(ccnTableDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying readTable(null);");
      try { readTable(null); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying readTable(new CcnTableDef());");
      ccnTableDef = new CcnTableDef((byte) 0, (byte) 0, null, (short) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
      try { readTable(ccnTableDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying readTable(new CcnTableDef(null));");
      ccnTableDef.setName(null);
      try { readTable(ccnTableDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying readTable(new CcnTableDef(TOO_LARGE_BYTES));");
      ccnTableDef.setName(TOO_LARGE_BYTES);
      try { readTable(ccnTableDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying writeTable(null, new byte[0]);");
      try { writeTable(null, new byte[0]); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying writeTable(new CcnTableDef(), new byte[0]);");
      ccnTableDef = new CcnTableDef((byte) 0, (byte) 0, null, (short) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
      try { writeTable(ccnTableDef, new byte[0]); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying writeTable(new CcnTableDef(null), new byte[0]);");
      ccnTableDef.setName(null);
      try { writeTable(ccnTableDef, new byte[0]); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying writeTable(new CcnTableDef(TOO_LARGE_BYTES), new byte[0]);");
      ccnTableDef.setName(TOO_LARGE_BYTES);
      try { writeTable(ccnTableDef, new byte[0]); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying writeTable(new CcnTableDef(new byte[0]), null);");
      try { writeTable(new CcnTableDef((byte) 0, (byte) 0, new byte[0], (short) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0), null); } catch (Throwable t) {}

      log.info("[TestCommDriver] Trying readVariable(null);");
      try { readVariable(null); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying readVariable(new CcnVariableDef());");
      CcnVariableDef ccnVariableDef = new CcnVariableDef((byte) 0, (byte) 0, null, (short) 0, (byte) 0, (byte) 0);
      try { readVariable(ccnVariableDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying readVariable(new CcnVariableDef(null));");
      ccnVariableDef.setName(null);
      try { readVariable(ccnVariableDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying readVariable(new CcnVariableDef(TOO_LARGE_BYTES));");
      ccnVariableDef.setName(TOO_LARGE_BYTES);
      try { readVariable(ccnVariableDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying writeVariable(null, 0.0f);");
      try { writeVariable(null, 0.0f); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying writeVariable(new CcnVariableDef(), 0.0f);");
      ccnVariableDef = new CcnVariableDef((byte) 0, (byte) 0, null, (short) 0, (byte) 0, (byte) 0);
      try { writeVariable(ccnVariableDef, 0.0f); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying writeVariable(new CcnVariableDef(null), 0.0f);");
      ccnVariableDef.setName(null);
      try { writeVariable(ccnVariableDef, 0.0f); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying writeVariable(new CcnVariableDef(TOO_LARGE_BYTES), 0.0f);");
      ccnVariableDef.setName(TOO_LARGE_BYTES);
      try { writeVariable(ccnVariableDef, 0.0f); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying autoVariable(null);");
      try { autoVariable(null); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying autoVariable(new CcnVariableDef());");
      ccnVariableDef = new CcnVariableDef((byte) 0, (byte) 0, null, (short) 0, (byte) 0, (byte) 0);
      try { autoVariable(ccnVariableDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying autoVariable(new CcnVariableDef(null));");
      ccnVariableDef.setName(null);
      try { autoVariable(ccnVariableDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying autoVariable(new CcnVariableDef(TOO_LARGE_BYTES));");
      ccnVariableDef.setName(TOO_LARGE_BYTES);
      try { autoVariable(ccnVariableDef); } catch (Throwable t) {}

      log.info("[TestCommDriver] Trying readObjectData(null);");
      try { readObjectData(null); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying readObjectData(new CcnObjectDef());");
      CcnObjectDef ccnObjectDef = new CcnObjectDef((byte) 0, (byte) 0, null, (short) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
      try { readObjectData(ccnObjectDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying readObjectData(new CcnObjectDef(null));");
      ccnObjectDef.setName(null);
      try { readObjectData(ccnObjectDef); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying readObjectData(new CcnObjectDef(TOO_LARGE_BYTES));");
      ccnObjectDef.setName(TOO_LARGE_BYTES);
      try { readObjectData(ccnObjectDef); } catch (Throwable t) {}

      log.info("[TestCommDriver] Trying sendByteArray(null);");
      try { sendByteArray(null); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying sendByteArray(new byte[0]);");
      try { sendByteArray(new byte[0]); } catch (Throwable t) {}
      log.info("[TestCommDriver] Trying sendByteArray(TOO_LARGE_BYTES);");
      try { sendByteArray(TOO_LARGE_BYTES); } catch (Throwable t) {}
      log.info("[TestCommDriver] Link checks passed");

      commOpened = false;

      try
      {
        log.info("[TestCommDriver] Starting the CCN driver on [ trunk = " + CCN_TRUNK_PREFIX +
          "1 | device = " + osName + " | baud = " + ccnCommProps.getBaudRate() +
          " | receiveAddress = " + ccnCommProps.getReceiveAddress() +
          " | receiveBus = " + ccnCommProps.getReceiveBus() +
          " | responseTimeout = " + ccnCommProps.getResponseTimeout() +
          " | alarmAck = " + ccnCommProps.getAlarmAck() +
          " | broadcastAck = " + ccnCommProps.getBcastAck() + " ]");
        handle = openDriverComm(ccnCommProps);
      }
      catch (Exception e)
      {
        log.log(Level.SEVERE, "[TestCommDriver] ERROR: Failed to open the CCN port, can not test CCN", e);
        return;
      }
      log.info("[TestCommDriver] Opened the CCN driver, handle = " + handle);

      CcnResponseBuffer responseBuffer;
      log.info("[TestCommDriver] Trying changeTableName(new CcnTableDef(\"TABLE\"));");
      ccnTableDef = new CcnTableDef((byte) 0x01, (byte) 0x02, new byte[] {'T', 'A', 'B', 'L', 'E', 0x00}, (short) 0x0003, (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07);
      responseBuffer = changeTableName(ccnTableDef);
      log.info("[TestCommDriver] Got response: " + responseBuffer);

      log.info("[TestCommDriver] Trying readTable(new CcnTableDef(\"TABLE\"));");
      ccnTableDef = new CcnTableDef((byte) 0x01, (byte) 0x02, new byte[] {'T', 'A', 'B', 'L', 'E', 0x00}, (short) 0x0003, (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07);
      responseBuffer = readTable(ccnTableDef);
      log.info("[TestCommDriver] Got response: " + responseBuffer);

      log.info("[TestCommDriver] Trying writeTable(new CcnTableDef(\"TABLE\"), new byte[32]);");
      ccnTableDef = new CcnTableDef((byte) 0x01, (byte) 0x02, new byte[] {'T', 'A', 'B', 'L', 'E', 0x00}, (short) 0x0003, (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07);
      responseBuffer = writeTable(ccnTableDef, new byte[32]);
      log.info("[TestCommDriver] Got response: " + responseBuffer);

      log.info("[TestCommDriver] Trying readVariable(new CcnVariableDef(\"VAR\"));");
      ccnVariableDef = new CcnVariableDef((byte) 0x01, (byte) 0x02, new byte[] {'V', 'A', 'R', 0x00}, (short) 0x0003, (byte) 0x04, (byte) 0x05);
      responseBuffer = readVariable(ccnVariableDef);
      log.info("[TestCommDriver] Got response: " + responseBuffer);

      log.info("[TestCommDriver] Trying writeVariable(new CcnVariableDef(\"VAR\"), 1.0f);");
      ccnVariableDef = new CcnVariableDef((byte) 0x01, (byte) 0x02, new byte[] {'V', 'A', 'R', 0x00}, (short) 0x0003, (byte) 0x04, (byte) 0x05);
      responseBuffer = writeVariable(ccnVariableDef, 1.0f);
      log.info("[TestCommDriver] Got response: " + responseBuffer);

      log.info("[TestCommDriver] Trying autoVariable(new CcnVariableDef(\"VAR\"));");
      ccnVariableDef = new CcnVariableDef((byte) 0x01, (byte) 0x02, new byte[] {'V', 'A', 'R', 0x00}, (short) 0x0003, (byte) 0x04, (byte) 0x05);
      responseBuffer = autoVariable(ccnVariableDef);
      log.info("[TestCommDriver] Got response: " + responseBuffer);

      log.info("[TestCommDriver] Trying readObjectData(new CcnObjectDef(\"OBJECT\"));");
      ccnObjectDef = new CcnObjectDef((byte) 0x01, (byte) 0x02, new byte[] {'O', 'B', 'J', 'E', 'C', 'T', 0x00}, (short) 0x0003, (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07);
      responseBuffer = readObjectData(ccnObjectDef);
      log.info("[TestCommDriver] Got response: " + responseBuffer);

      log.info("[TestCommDriver] Trying sendByteArray(new byte[32]);");
      responseBuffer = sendByteArray(new byte[32]);
      log.info("[TestCommDriver] Got response: " + responseBuffer);

      int response;
      log.info("[TestCommDriver] Trying changeExtendedParams(!new CcnCommProps()");
      response = changeExtendedParams(linkParameters.getBaudRate() == BSerialBaudRate.baud9600 ? BSerialBaudRate.baud19200.getOrdinal() : BSerialBaudRate.baud9600.getOrdinal(), (byte) (ccnCommProps.getReceiveAddress() + 1), (byte) (ccnCommProps.getReceiveBus() + 1), (short) (ccnCommProps.getResponseTimeout() + 100), !ccnCommProps.getAlarmAck(), !ccnCommProps.getBcastAck());
      log.info("[TestCommDriver] Got response: " + response);
      log.info("[TestCommDriver] Trying changeExtendedParams(new CcnCommProps()");
      response = changeExtendedParams((int) ccnCommProps.getBaudRate(), ccnCommProps.getReceiveAddress(), ccnCommProps.getReceiveBus(), ccnCommProps.getResponseTimeout(), ccnCommProps.getAlarmAck(), ccnCommProps.getBcastAck());
      log.info("[TestCommDriver] Got response: " + response);

      log.info("[TestCommDriver] Trying setLowLevelDebug(true, 0)");
      setLowLevelDebug(true, 1);
      log.info("[TestCommDriver] Trying setLowLevelDebug(false, 0)");
      setLowLevelDebug(false, 0);
      try
      {
        log.info("[TestCommDriver] Stopping the CCN driver on [ trunk = " + CCN_TRUNK_PREFIX + "1 | device = " + osName + " ]");
        closeDriver();
        handle = -1;
      }
      catch (Exception e)
      {
        log.log(Level.SEVERE, "[TestCommDriver] ERROR: Failed to close the CCN port", e);
        return;
      }
      log.info("[TestCommDriver] Driver closed");
    }
    finally
    {
      try
      {
        Property ownerProperty = serialPortComponent.getProperty("owner");
        serialPortComponent.setString(ownerProperty, "none");
      }
      catch (Exception ignore) {}
      commOpened = false;
      log.info("[TestCommDriver] End");
    }
  }
}
