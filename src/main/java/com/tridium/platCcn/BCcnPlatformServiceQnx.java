package com.tridium.platCcn;

import com.tridium.nre.platform.OperatingSystemEnum;
import com.tridium.nre.platform.PlatformUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.baja.license.FeatureNotLicensedException;
import javax.baja.license.LicenseDatabaseException;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.nre.util.TextUtil;
import javax.baja.serial.BISerialService;
import javax.baja.serial.PortDeniedException;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Implementation of the CCN Service on QNX
 */

@NiagaraType
public class BCcnPlatformServiceQnx
  extends BCcnPlatformService
{

//region Type

  /**
   * @see BCcnPlatformService
   */
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnPlatformServiceQnx.class);

//endregion Type

//region Constructors

  /**
   * @see BCcnPlatformService
   */
  public BCcnPlatformServiceQnx()
  {
  }

//endregion Constructors

  protected boolean loadLibraries()
  {
    if (nativesLoaded)
    {
      return true;
    }

    return AccessController.doPrivileged((PrivilegedAction<Boolean>) () -> {
      try
      {
        log.fine("Loading platccn native library");
        System.loadLibrary("platccn");
        nativesLoaded = true;
      }
      catch (Throwable e)
      {
        log.log(Level.SEVERE, "Cannot load platccn native library", e);
      }

      return nativesLoaded;
    });
  }

  public boolean isValidPlatform()
  {
    return PlatformUtil.isTridiumPlatform() && OperatingSystemEnum.isOS(OperatingSystemEnum.qnx);
  }

  @Override
  public void serviceStarted()
    throws Exception
  {
    if (!loadLibraries())
    {
      throw new RuntimeException("Cannot load CCN native libraries");
    }

    // Start the ccnd daemon unless the local CCN device /dev/ccn1
    // already exists.

    try
    {
      AccessController.doPrivileged((PrivilegedExceptionAction<Object>) () -> {
        File f = new File("/dev/ccn1");

        if (!f.exists())
        {
          try
          {
            Sys.getLicenseManager().checkFeature("tridium", getLicenseFeatureName());

            ccnd = new ProcessBuilder("/proc/boot/ccnd", "-i", "1").start();

            int patience = 5;

            while (!f.exists() && (patience-- > 0))
            {
              Thread.sleep(1000);
            }

            if (patience <= 0)
            {
              throw new FileNotFoundException("CCN daemon failed to create local CCN device");
            }
          }
          catch (FeatureNotLicensedException | LicenseDatabaseException e)
          {
          }
        }
        else
        {
          log.info("CCN daemon already running");
        }

        return null;
      });
    }
    catch (PrivilegedActionException pae)
    {
      throw pae.getException();
    }

    super.serviceStarted();
  }

  @Override
  public void serviceStopped()
    throws Exception
  {
    if (ccnd != null)
    {
      ccnd.destroy();
      ccnd = null;
    }

    super.serviceStopped();
  }

  public int openDriverComm(CcnCommProps commProps)
  {
    if (commProps != null && commProps.getCommPortName() != null)
    {
      if (!isServiceStarted)
      {
        throw new RuntimeException("Error opening comm port '" +
          commProps.getCommPortName() + "', platform service not started");
      }

      BISerialService serialService = (BISerialService) Sys.getService(BISerialService.TYPE);
      serialService.checkPropertiesLoaded();
      portComp = (BComponent)((BComponent) serialService).get(commProps.getCommPortName());

      if (portComp == null)
      {
        throw new RuntimeException("Error opening comm port '" +
          commProps.getCommPortName() + "', port not found");
      }

      Property osPortNameProp = portComp.getProperty("osPortName");
      String osName = portComp.getString(osPortNameProp);
      commProps.setCommPortName(osName);

      try
      {
        lockSerial(osName);
      }
      catch (PortDeniedException pde)
      {
        log.severe("Could not open CCN on serial port " + osName + ", failed to obtain lock");
        throw new RuntimeException("Cannot open Ccn");
      } // end try-catch block

      if (log.isLoggable(Level.FINEST))
      {
        log.finest("CcnPlatformServiceQnx openDriverComm0(" + commProps.getCommPortName() +
          ", " + commProps.getBaudRate() + ", " + commProps.getReceiveAddress() +
          ", " + commProps.getReceiveBus() + ", " + commProps.getResponseTimeout() +
          ", " + commProps.getBcastAck() + ", " + commProps.getAlarmAck() + ")");
      }

      boolean success = false;

      try
      {
        int handle = openDriverComm0(commProps);

        if (handle == 0)
        {
          commOpened = true;
          timeToDie = false;
        } // end if block

        handleToName.put(handle, osName);

        if (!commOpened)
        {
          throw new RuntimeException("Error opening comm port '" + commProps.getCommPortName() +
            "', return code = " + handle);
        } // end if block

        startLatch = new CountDownLatch(1);
        rcvDrvr  = new CcnUnsolicitedRcvDriver();
        rcvThread = new Thread(rcvDrvr, "Ccn:UnsolicitedRcvDriver");

        rcvThread.start();
        
        try
        {
          // now wait a bit for the rcvDrvr to start up
          if (!startLatch.await(5, TimeUnit.SECONDS))
          {
          log.warning("CcnUnsolicitedRcvDriver failed to start in a timely fashion, asynchronous receive may not function properly");
          }
        }
        catch (InterruptedException e){}
        success = true;
        return handle;
      }
      finally
      {
        if (!success)
        {
          try
          {
            log.fine("Failed to open CCN, unlocking serial device " + osName);
            unlockSerial(osName);
          }
          catch (PortDeniedException pde)
          {
            log.log(Level.WARNING, "Failed to unlock CCN serial device " + osName, pde);
          } // end try-catch block
        }
      } // end try-finally block
    } // end if block

    throw new NullPointerException("Error opening comm port, provided null CcnCommProps");
  }

  public CcnResponseBuffer changeTableName(CcnTableDef tableDef)
  {
    if (!commOpened)
    {
      throw new RuntimeException("Cannot proceed because driver has no open comm port");
    } // end if block

    if (log.isLoggable(Level.FINEST))
    {
      log.finest("CcnPlatformServiceQnx changeTableName0(" + tableDef + ")");
    }

    return changeTableName0(tableDef);
  }

  public CcnResponseBuffer readTable(CcnTableDef tableDef)
  {
    if (!commOpened)
    {
      throw new RuntimeException("Cannot proceed because driver has no open comm port");
    } // end if block

    if (log.isLoggable(Level.FINEST))
    {
      log.finest("CcnPlatformServiceQnx readTable0(" + tableDef + ")");
    }

    return readTable0(tableDef);
  }

  public CcnResponseBuffer writeTable(CcnTableDef tableDef, byte[] byteArray)
  {
    if (!commOpened)
    {
      throw new RuntimeException("Cannot proceed because driver has no open comm port");
    } // end if block

    if (log.isLoggable(Level.FINEST))
    {
      log.finest("CcnPlatformServiceQnx writeTable0(" + tableDef +
        ", {" + TextUtil.truncate(ByteArrayUtil.toHexString(byteArray), 128) + "})" );
    }

    return writeTable0(tableDef, byteArray);
  }

  public CcnResponseBuffer readVariable(CcnVariableDef varDef)
  {
    if (!commOpened)
    {
      throw new RuntimeException("Cannot proceed because driver has no open comm port");
    } // end if block

    if (log.isLoggable(Level.FINEST))
    {
      log.finest("CcnPlatformServiceQnx readVariable0(" + varDef + ")");
    }

    return readVariable0(varDef);
  }

  public CcnResponseBuffer writeVariable(CcnVariableDef varDef, float value)
  {
    if (!commOpened)
    {
      throw new RuntimeException("Cannot proceed because driver has no open comm port");
    } // end if block

    int bits = Float.floatToIntBits(value);

    if (log.isLoggable(Level.FINEST))
    {
      log.finest("CcnPlatformServiceQnx writeVariable0(" + varDef + ", " + bits + ")");
    }

    return writeVariable0(varDef, bits);
  }

  public CcnResponseBuffer autoVariable(CcnVariableDef varDef)
  {
    if (!commOpened)
    {
      throw new RuntimeException("Cannot proceed because driver has no open comm port");
    } // end if block

    if (log.isLoggable(Level.FINEST))
    {
      log.finest("CcnPlatformServiceQnx autoVariable0(" + varDef + ")");
    }

    return autoVariable0(varDef);
  }

  public CcnResponseBuffer readObjectData(CcnObjectDef objectDef)
  {
    if (!commOpened)
    {
      throw new RuntimeException("Cannot proceed because driver has no open comm port");
    } // end if block

    if (log.isLoggable(Level.FINEST))
    {
      log.finest("CcnPlatformServiceQnx readObjectData0(" + objectDef + ")");
    }

    return readObjectData0(objectDef);
  }

  public CcnResponseBuffer sendByteArray(byte[] byteArray)
  {
    if (!commOpened)
    {
      throw new RuntimeException("Cannot proceed because driver has no open comm port");
    } // end if block

    if (log.isLoggable(Level.FINEST))
    {
      log.finest("CcnPlatformServiceQnx sendByteArray0({" +
        TextUtil.truncate(ByteArrayUtil.toHexString(byteArray), 128) + "})" );
    }

    return sendByteArray0(byteArray);
  }

  public int changeExtendedParams(int baudRate, byte rxAddr, byte rxBus, short rxTimeOut,
    boolean alarmAck, boolean broadcastAck)
  {
    if (log.isLoggable(Level.FINEST))
    {
      log.finest("CcnPlatformServiceQnx changeExtendedParams0(" + baudRate + ", " + rxAddr +
        ", " + rxBus + ", " + rxTimeOut + ", " + alarmAck + ", " + broadcastAck + ")");
    }

    return changeExtendedParams0(baudRate, rxAddr, rxBus, rxTimeOut, alarmAck, broadcastAck);
  }

  public void setLowLevelDebug(boolean enable, int mask)
  {
    if (log.isLoggable(Level.FINEST))
    {
      log.finest("CcnPlatformServiceQnx setLowLevelDebug0(" + enable + ", " + mask + ")");
    }

    setLowLevelDebug0(enable, mask);
  }

  public void closeDriver()
  {
    if (!commOpened)
    {
      throw new RuntimeException("Cannot proceed because driver has no open comm port");
    } // end if block

    timeToDie = true;
    commOpened = false;

    if (log.isLoggable(Level.FINEST))
    {
      log.finest("CcnPlatformServiceQnx closeDriver0()");
    }

    closeDriver0();

    String osPortName = handleToName.remove(0);

    try
    {
      unlockSerial(osPortName);
    }
    catch (PortDeniedException pde)
    {
      log.log(Level.SEVERE, "Failed to unlock Ccn serial device " + osPortName, pde);
    }

    if (rcvThread != null)
    {
      if (log.isLoggable(Level.FINEST))
      {
        log.finest("CcnPlatformServiceQnx stopping receive listener");
      }

      rcvThread.interrupt();

      try
      {
        rcvThread.join(5000);
        rcvThread = null;
      } // end try block
      catch (Exception  ie)
      {
      } // end try-catch block
    } // end if block

  }

  private synchronized native int                 openDriverComm0(CcnCommProps commProps);
  private synchronized native CcnResponseBuffer   changeTableName0(CcnTableDef tableDef);
  private synchronized native CcnResponseBuffer   readTable0(CcnTableDef tableDef);
  private synchronized native CcnResponseBuffer   writeTable0(CcnTableDef tableDef, byte[] byteArray);
  private synchronized native CcnResponseBuffer   readVariable0(CcnVariableDef varDef);
  private synchronized native CcnResponseBuffer   writeVariable0(CcnVariableDef varDef, int bits);
  private synchronized native CcnResponseBuffer   autoVariable0(CcnVariableDef varDef);
  private synchronized native CcnResponseBuffer   readObjectData0(CcnObjectDef objectDef);
  private synchronized native CcnResponseBuffer   sendByteArray0(byte[] byteArray);
  private synchronized native int                 changeExtendedParams0(int baudRate, byte rxAddr, byte rxBus, short rxTimeOut,
    boolean alarmAck, boolean broadcastAck);
  private synchronized native void                setLowLevelDebug0(boolean enable, int mask);
  private synchronized native void                closeDriver0();
  private          native CcnUnsolicitedMsg       getNextUnsolicitedMessage0();

  class CcnUnsolicitedRcvDriver implements Runnable
  {
    public void run()
    {
      startLatch.countDown();
      try
      {
        while (!timeToDie)
        {
          if (BCcnPlatformService.log.isLoggable(Level.FINEST))
            BCcnPlatformService.log.finest("CcnUnsolicitedRcvDriver waiting for next message from native layer...");
            
          CcnUnsolicitedMsg msg = null;
          try
          {
            msg = getNextUnsolicitedMessage0();      
          }  
          catch (Exception exception)
          {
            if (BCcnPlatformService.log.isLoggable(Level.FINEST))
              BCcnPlatformService.log.finest("CcnUnsolicitedRcvDriver encountered Exception during getNextUnsolicitedMessage0: " + exception);
          }                          
          if (BCcnPlatformService.log.isLoggable(Level.FINEST))
            BCcnPlatformService.log.finest("CcnUnsolicitedRcvDriver timeToDieValue is '" + timeToDie + "'");
        
          if (timeToDie)
          {
            break;
          }
          else if (msg != null)
          {
            if (BCcnPlatformService.log.isLoggable(Level.FINEST))
              BCcnPlatformService.log.finest("CcnUnsolicitedRcvDriver received non-NULL message from native layer");

            unsolicitedMessageReceived(msg);
          }
          else            
          {
            if (BCcnPlatformService.log.isLoggable(Level.FINEST))
              BCcnPlatformService.log.finest("CcnUnsolicitedRcvDriver received NULL message from native layer");
          }
        } // end while block
      } // end try block
      finally
      {
      if (BCcnPlatformService.log.isLoggable(Level.FINEST))
        BCcnPlatformService.log.finest("CcnUnsolicitedRcvDriver Runnable terminating");
      }
    }
  }

  private boolean                               nativesLoaded = false;
  private volatile boolean                      timeToDie = false;
  private volatile CountDownLatch               startLatch = null;
  private Thread                                rcvThread;
  private CcnUnsolicitedRcvDriver               rcvDrvr;
  protected BComponent                          portComp = null;
  private Process                               ccnd;
}
