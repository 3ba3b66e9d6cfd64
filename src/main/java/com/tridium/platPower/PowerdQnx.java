package com.tridium.platPower;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;

import javax.baja.sys.BRelTime;

/**
 * Access to the QNX power daemon (powerd), which publishes the state of
 * primary power, the batteries and the UPS as files in its device folder
 * (/dev/powerd, or the folder named by the system property "powerd.dir").
 */
public final class PowerdQnx
{
  private PowerdQnx() {}

  /**
   * Find the powerd device folder.
   */
  public static synchronized void loadLibraries()
  {
    // The property is read only here, so changing powerd.dir takes effect at the next explicit
    // call.
    dir = new File(System.getProperty("powerd.dir", "/dev/powerd"));
    log.fine("powerd folder " + dir);
  }

  /**
   * Check that powerd runs: its device folder must be present.
   */
  public static synchronized void open()
  {
    // Every read and write comes through here, so a missing folder throws UncheckedIOException on
    // each access.
    if (dir == null) loadLibraries();
    if (!dir.isDirectory())
      throw new UncheckedIOException(new IOException("powerd not available: " + dir + " not found"));
  }

  public static boolean isPrimaryPresent() { return readFlag("primaryPresent"); }
  public static boolean isBatteryGood() { return readFlag("batteryGood"); }
  public static boolean isBattery2Good() { return readFlag("battery2Good"); }
  public static boolean isUpsPowerPresent() { return readFlag("upsPowerPresent"); }
  public static boolean isUpsBatteryGood() { return readFlag("upsBatteryGood"); }

  /** Millis of the last test of the main battery. */
  public static long getBatteryTestTime() { return Long.parseLong(read("batteryTestTime")); }

  /** Millis of the last test of the second battery. */
  public static long getBattery2TestTime() { return Long.parseLong(read("battery2TestTime")); }

  /** Charge of the main battery in percent. */
  public static int getBatteryCharge() { return Integer.parseInt(read("batteryCharge")); }

  /**
   * The state is made from the file's trimmed text.
   */
  public static BBatteryState getBatteryState() { return BBatteryState.make(read("batteryState")); }

  /** Time left to charge the main battery, in seconds in the device file. */
  public static BRelTime getBatteryChargeTime() { return BRelTime.makeSeconds(Integer.parseInt(read("batteryChargeTime"))); }

  /**
   * Ask powerd to test the battery under load, and return the result.
   */
  public static boolean testBattery()
  {
    // batteryGood is read straight after the write, with no wait.
    write("batteryTest", "1");
    return readFlag("batteryGood");
  }

  private static boolean readFlag(String name)
  {
    String s = read(name);
    // Only "1" or "true" in any case counts as set, and any other content reads false. A missing
    // file throws instead.
    return s.equals("1") || s.equalsIgnoreCase("true");
  }

  private static String read(String name)
  {
    open();
    try
    {
      // Surrounding whitespace is trimmed, so "87\n" parses as 87. The numeric getters throw
      // NumberFormatException on other content.
      return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.US_ASCII).trim();
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  private static void write(String name, String value)
  {
    open();
    try
    {
      // Replaces the file's content with the value, with no trailing newline.
      Files.write(new File(dir, name).toPath(), value.getBytes(StandardCharsets.US_ASCII));
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  private static File dir;
  private static final Logger log = Logger.getLogger("power");
}
