package com.tridium.platSerial.uc;

import com.tridium.platSerial.npsdk.BSerialPortNpsdk;
import com.tridium.platSerial.npsdk.BSerialPortPlatformServiceNpsdk;
import com.tridium.sys.Nre;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.SortUtil;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSerialPortPlatformServiceUbuntuCore
 * Serial port platform service for Ubuntu Core with the gateway running as a snap.
 */
@NiagaraType
public class BSerialPortPlatformServiceUbuntuCore
  extends BSerialPortPlatformServiceNpsdk
{

  //////////////////////////////////////////////////////////////////
  // BSerialPortPlatformServiceNpsdk Overrides
  //////////////////////////////////////////////////////////////////

  @Override
  public boolean isValidPlatform()
  {
    String checkFilePath = Nre.getNiagaraHome() + File.separator + "bin" + File.separator + "libserialnpsdk.so";

    if (!(Boolean) AccessController.doPrivileged(
      (PrivilegedAction<Boolean>) () -> new File(checkFilePath).exists()))
    {
      return false;
    }

    if (!(Boolean) AccessController.doPrivileged(
      (PrivilegedAction<Boolean>) () -> Boolean.getBoolean("niagara.use.snap.serial")))
    {
      return false;
    }

    return true;
  }

  @Override
  protected String[] loadPortIdentifiers()
  {
    return loadPortIdentifiers(U_MAP_FILE_PATH);
  }

  /**
   * Generate a list of available serial ports.
   */
  private String[] loadPortIdentifiers(String filePath)
  {
    loadLibraries();

    log.fine("Loading comm port identifiers...");

    // Name COM prefixed slots, added in detected order, and mapped to the
    // corresponding BSerialPortNpsdk instance. After which we sort based
    // on numeric bits and populate the actual COM port slots.

    BufferedReader br;

    try
    {
      br = AccessController.doPrivileged(
        (PrivilegedExceptionAction<BufferedReader>) () -> new BufferedReader(
          new InputStreamReader(
            new FileInputStream(filePath), StandardCharsets.UTF_8)));
    }
    catch (PrivilegedActionException e)
    {
      log.severe("Unable to access serial port map");
      return null;
    }

    if (br == null)
    {
      log.severe("Unable to read serial port map file");
      return null;
    }

    ArrayList<String> slotNamesAR = new ArrayList<>();
    ArrayList<BSerialPortNpsdk> portAR = new ArrayList<>();

    try
    {
      String line;

      try
      {
        while ((line = br.readLine()) != null)
        {
          if (!line.startsWith("COM"))
          {
            continue;
          }

          StringTokenizer st = new StringTokenizer(line);

          if (st.countTokens() != 2)
          {
            log.severe("Unexpected u_map format, cannot enumerate serial ports");
            return null;
          }

          String name = st.nextToken();
          String osName = st.nextToken();

          int ndx = Integer.parseInt(name.substring("COM".length()));
          portAR.add(new BSerialPortNpsdk(osName, ndx));
          slotNamesAR.add("COM" + ndx);
        }
      }
      catch (IOException ioe)
      {
        // Ports read before the failure are still added below.
        log.log(Level.SEVERE, "Exception occurred parsing u_map file, cannot enumerate serial ports", ioe);
      }

    } finally
    {
      try
      {
        br.close();
      }
      catch (Exception e)
      {
      }
    }

    // Slot sort the ports based on the numeric bits.

    BSerialPortNpsdk[] ports = portAR.toArray(new BSerialPortNpsdk[0]);
    String[] slotNames = slotNamesAR.toArray(new String[0]);

    SortUtil.sort(slotNames, ports, SERIAL_PORT_COMPARATOR);

    // Add the port instances to the appropriate COM slots in order.

    for (int i = 0; i < slotNames.length; i++)
    {
      add(SlotPath.escape(slotNames[i]), ports[i], 3);
    }

    return slotNames;
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BSerialPortPlatformServiceUbuntuCore.class);

  ////////////////////////////////////////////////////////////////
  // Constants
  ////////////////////////////////////////////////////////////////

  private static final String U_MAP_FILE_PATH = "/tmp/u_map";
}
