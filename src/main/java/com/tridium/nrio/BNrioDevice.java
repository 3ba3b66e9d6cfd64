package com.tridium.nrio;

import com.tridium.basicdriver.BBasicDevice;
import com.tridium.nrio.components.BINrioIoStatus;
import com.tridium.nrio.components.BIOutputDefaultValues;
import com.tridium.nrio.components.BIoStatus;
import com.tridium.nrio.enums.BNrioDeviceTypeEnum;
import com.tridium.nrio.points.BNrio16ProxyExt;
import com.tridium.nrio.points.BNrioPointDeviceExt;
import com.tridium.nrio.points.BUiProxyExt;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioDevice is the base of the remote I/O modules: the module's
 * address on the nrio network, its type, uid and versions, its points
 * and its I/O status.
 */
@NiagaraType
@NiagaraProperty(name = "address", type = "int", defaultValue = "0", flags = 65)
@NiagaraProperty(name = "deviceType", type = "BNrioDeviceTypeEnum", defaultValue = "BNrioDeviceTypeEnum.none", flags = 1)
@NiagaraProperty(name = "uid", type = "BBlob", defaultValue = "BBlob.make(new byte[6])", flags = 65)
@NiagaraProperty(name = "installedVersion", type = "String", defaultValue = "", flags = 65)
@NiagaraProperty(name = "availableVersion", type = "String", defaultValue = "", flags = 1)
@NiagaraProperty(name = "points", type = "BNrioPointDeviceExt", defaultValue = "new BNrioPointDeviceExt()")
@NiagaraProperty(name = "ioStatus", type = "BStruct", defaultValue = "new BIoStatus()", flags = 65)
public class BNrioDevice
  extends BBasicDevice
{
  /**
   * Addresses run from 0 to 15, as the facets set.
   */
  public static final Property address = newProperty(65, 0, BFacets.make(BFacets.make("min", 0), BFacets.make("max", 15)));
  public int getAddress() { return getInt(address); }
  public void setAddress(int v) { setInt(address, v, null); }

  public static final Property deviceType = newProperty(1, BNrioDeviceTypeEnum.none, null);
  public BNrioDeviceTypeEnum getDeviceType() { return (BNrioDeviceTypeEnum)get(deviceType); }
  public void setDeviceType(BNrioDeviceTypeEnum v) { set(deviceType, v, null); }

  public static final Property uid = newProperty(65, BBlob.make(new byte[6]), null);
  public BBlob getUid() { return (BBlob)get(uid); }
  public void setUid(BBlob v) { set(uid, v, null); }

  public static final Property installedVersion = newProperty(65, "", null);
  public String getInstalledVersion() { return getString(installedVersion); }
  public void setInstalledVersion(String v) { setString(installedVersion, v, null); }

  public static final Property availableVersion = newProperty(1, "", null);
  public String getAvailableVersion() { return getString(availableVersion); }
  public void setAvailableVersion(String v) { setString(availableVersion, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioDevice.class);

  @Override
  public Type getNetworkType() { return BNrioNetwork.TYPE; }

  public static final Property points = newProperty(0, new BNrioPointDeviceExt(), null);
  /** The module's points. */
  public BNrioPointDeviceExt getPoints() { return (BNrioPointDeviceExt)get(points); }

  public static final Property ioStatus = newProperty(65, new BIoStatus(), null);
  /** The module's I/O status block. */
  public BStruct getIoStatus() { return (BStruct)get(ioStatus); }

  /** The number of digital (relay) outputs of the module: none known on a plain device. */
  protected int getMaxDoInstance() { return 0; }

////////////////////////////////////////////////////////////////
// Ping
////////////////////////////////////////////////////////////////

  /**
   * The module is there while its I/O status comes in: ok once a block has
   * been read since the last ping, else the ping fails.
   */
  @Override
  public void doPing()
  {
    // The flag is cleared on each ok, so every ping needs a block read since the one before. Two
    // pings with no block between them fail the second.
    if (statusRead)
    {
      statusRead = false;
      pingOk();
    }
    else
    {
      pingFail(getLexicon().getText("pingFail.noIoStatus"));
    }
  }

////////////////////////////////////////////////////////////////
// I/O
////////////////////////////////////////////////////////////////

  /**
   * Take an I/O status block from the module: when it reads whole, the
   * points take their new values.
   */
  public boolean readIoStatus(byte[] block)
  {
    // While polling is disabled, blocks are dropped and the flag stays unset, so pings fail until
    // polling is enabled again.
    if (!pollingEnabled) return false;
    // A block that does not decode leaves the points unchanged and does not satisfy the next ping.
    if (!decodeIoStatus(block))
      return false;
    statusRead = true;
    updateProxyValues();
    return true;
  }

  /** Decode a status block into the module's I/O status; false where it does not read whole. */
  protected boolean decodeIoStatus(byte[] block)
  {
    // The whole array, from offset 0, is one block.
    return ((BINrioIoStatus)getIoStatus()).readIoStatus(block, 0, block.length);
  }

  /** The points take their values from the module's I/O status, once it has sent one. */
  public void updateProxyValues()
  {
    // Points are not set until the status has had its first update.
    if (((BINrioIoStatus)getIoStatus()).hasFirstUpdate())
      getPoints().setDynamicPoints();
  }

  /**
   * Set a digital output of the module; the outputs are sent with the
   * module's next message. Returns 0, or 1 where the instance is not one
   * of the module's outputs.
   */
  public int setDoValue(boolean value, int instance)
  {
    // Instances are 1-based. 0, or any number above the module's count, returns 1; for example,
    // instance 5 on a 16-point module.
    if (instance < 1 || instance > getMaxDoInstance()) return 1;
    // Instance n is bit n-1, so instance 3 gives mask 4.
    int mask = 1 << (instance - 1);
    // The read-modify-write runs under the lock, so concurrent setters do not lose each other's
    // bits.
    synchronized (this)
    {
      doValues = value ? (doValues | mask) : (doValues & ~mask);
    }
    return 0;
  }

  /**
   * Set an analog output of the module to its 12-bit value; the outputs
   * are sent with the module's next message. Returns 0, or 1 where the
   * instance is not one of the module's analog outputs.
   */
  public int setAoValue(int value, int instance)
  {
    if (instance < 1 || instance > getMaxAoInstance()) return 1;
    // Only the low 12 bits are kept: 4095 stays 4095, 4096 becomes 0 and -1 becomes 4095.
    synchronized (this) { aoValues[instance - 1] = value & 0xFFF; }
    return 0;
  }

  /** The analog outputs as last set, output 1 first. */
  public synchronized int[] getAoValues() { return aoValues.clone(); }

  /** The number of analog outputs of the module: none on the 16-point module. */
  protected int getMaxAoInstance() { return 0; }

  /** The module is polled: its I/O status blocks are taken. */
  public void doEnablePolling() { pollingEnabled = true; }

  /** The module is not polled: its I/O status blocks are refused until polling is enabled. */
  public void doDisablePolling() { pollingEnabled = false; }

  /** The module takes its address with its next message, then it is pinged. */
  public void doSetAddressAndPing() { doPing(); }

  /**
   * The module's build info (its installed version) is read over the
   * modules' link, which is not in this repo: it stays as it is.
   */
  public void readBuildInfo() {}

  /**
   * Write the module's output defaults (its BIOutputDefaultValues child):
   * the frame of each of its boards waits for the module's next message.
   */
  public void doWriteOutputDefaultInfo()
  {
    // Only the first BIOutputDefaultValues child is used. With none, nothing is queued and any
    // earlier frames stay.
    BIOutputDefaultValues[] defaults = getChildren(BIOutputDefaultValues.class);
    if (defaults.length == 0) return;
    BIOutputDefaultValues d = defaults[0];
    // A dual module gets two frames, with the true frame first; otherwise it gets one frame built
    // with false.
    byte[][] frames = d.isDualModule()
      ? new byte[][] { d.toMessageBytes(true), d.toMessageBytes(false) }
      : new byte[][] { d.toMessageBytes(false) };
    // Replaces any frames still waiting, so only the latest defaults go out.
    synchronized (this) { outputDefaults = frames; }
  }

  /** Whether output defaults wait for the module's next message. */
  public synchronized boolean isWriteOutputDefaultsInProgress() { return outputDefaults != null; }

  /** The output defaults frames of the module's boards last written, or null where none waits. */
  public synchronized byte[][] getOutputDefaults() { return outputDefaults; }

  /** Send the module's output configuration (its output defaults); 0 when it is on its way. */
  public int sendOutputConfig()
  {
    // Always returns 0, even when no defaults child exists and nothing was queued.
    doWriteOutputDefaultInfo();
    return 0;
  }

  /** The digital outputs as last set, output 1 in bit 0. */
  public synchronized int getDoValues() { return doValues; }

  /**
   * Find another enabled point of this module that uses the same
   * instance of the same kind of I/O as the given point: all universal
   * inputs are one kind, every other proxy type a kind of its own.
   * Returns null where there is none.
   */
  public BControlPoint checkForProxyExtConflicts(BControlPoint point)
  {
    BAbstractProxyExt ext = point.getProxyExt();
    // A point without an nrio proxy ext never conflicts.
    if (!(ext instanceof BNrio16ProxyExt)) return null;
    BNrio16ProxyExt pe = (BNrio16ProxyExt)ext;
    BControlPoint[] points = getPoints().getPoints();
    for (int i = 0; i < points.length; i++)
    {
      // The point itself, and points with another kind of proxy ext, are skipped.
      if (points[i] == point || !(points[i].getProxyExt() instanceof BNrio16ProxyExt)) continue;
      BNrio16ProxyExt other = (BNrio16ProxyExt)points[i].getProxyExt();
      // Disabled points do not conflict. The given point's own enabled state is not checked.
      if (other.getEnabled() && other.getInstance() == pe.getInstance() && sameKind(pe, other))
        return points[i];
    }
    return null;
  }

  private static boolean sameKind(BNrio16ProxyExt a, BNrio16ProxyExt b)
  {
    // All BUiProxyExt subtypes count as one kind, so two different subtypes on the same instance
    // conflict.
    if (a instanceof BUiProxyExt || b instanceof BUiProxyExt)
      return a instanceof BUiProxyExt && b instanceof BUiProxyExt;
    // Every other kind must match by exact type; a subclass counts as a different kind.
    return a.getType() == b.getType();
  }

  /**
   * Volatile so doPing sees the reader's write without taking the lock.
   */
  private volatile boolean statusRead;
  private int doValues;
  /**
   * Four slots, one per analog output; getMaxAoInstance must never exceed 4.
   */
  private final int[] aoValues = new int[4];
  private volatile boolean pollingEnabled = true;
  /**
   * Null while no defaults are waiting; it is only accessed under the lock on this.
   */
  private byte[][] outputDefaults;
}
