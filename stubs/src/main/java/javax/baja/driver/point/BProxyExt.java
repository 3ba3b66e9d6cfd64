// Stand-in for the host framework's driver proxy extension: reads and writes a point's value through its device, with status and fault cause.
package javax.baja.driver.point;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.spy.SpyWriter;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BProxyExt
  extends BAbstractProxyExt
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.stale, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property deviceFacets = newProperty(0, javax.baja.sys.BFacets.NULL, null);

  public static final Property conversion = newProperty(0, BDefaultProxyConversion.DEFAULT, null);
  public BProxyConversion getConversion() { return (BProxyConversion)get(conversion); }
  public void setConversion(BProxyConversion v) { set(conversion, v, null); }

  public static final Property tuningPolicyName = newProperty(0, "defaultPolicy", null);
  public String getTuningPolicyName() { return getString(tuningPolicyName); }
  public void setTuningPolicyName(String v) { setString(tuningPolicyName, v, null); }

  /** The value last read from and written to the device. */
  public static final Property readValue = newProperty(Flags.READONLY | Flags.TRANSIENT, new javax.baja.status.BStatusString(), null);
  public static final Property writeValue = newProperty(Flags.READONLY | Flags.TRANSIENT, new javax.baja.status.BStatusString(), null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProxyExt.class);

////////////////////////////////////////////////////////////////
// Driver
////////////////////////////////////////////////////////////////

  public abstract Type getDeviceExtType();

  public abstract BReadWriteMode getMode();

  /** The point is subscribed: start reading it. */
  public void readSubscribed(Context cx) throws Exception {}

  /** The point is no longer subscribed: stop reading it. */
  public void readUnsubscribed(Context cx) throws Exception {}

  /** Whether the point wants to be read while subscribed. */
  public boolean isSubscribedDesired() { return true; }

  /** Write the point's value to the device; true when it was written. */
  public abstract boolean write(Context cx) throws Exception;

  public BPointDeviceExt getDeviceExt()
  {
    for (BComponent c = getParentComponent(); c != null; c = c.getParentComponent())
      if (c instanceof BPointDeviceExt) return (BPointDeviceExt)c;
    return null;
  }

  public BDevice getDevice() { BPointDeviceExt x = getDeviceExt(); return x == null ? null : x.getDevice(); }

  public BDeviceNetwork getNetwork() { BDevice d = getDevice(); return d == null ? null : d.getNetwork(); }

  /** The value to write: the point's commanded out. */
  public BStatusValue getWriteValue() { BControlPoint p = getParentPoint(); return p == null ? null : p.getStatusValue(); }

  /** Keep the value last written where the extension has a writeValue slot. */
  public void setWriteValue(BStatusValue v) { if (getProperty("writeValue") != null) set("writeValue", v.newCopy()); }

  /** The point's action was invoked; its execute that follows writes the value. */
  public void writablePointActionInvoked() {}

  /** Facets of the value in the device. */
  public javax.baja.sys.BFacets getDeviceFacets() { javax.baja.sys.BValue v = get("deviceFacets"); return v == null ? javax.baja.sys.BFacets.NULL : (javax.baja.sys.BFacets)v; }
  public void setDeviceFacets(javax.baja.sys.BFacets f) { if (getProperty("deviceFacets") == null) add("deviceFacets", f); else set("deviceFacets", f); }

  public void readOk(BStatusValue value)
  {
    setFaultCause("");
    setStatus(BStatus.ok);
    BControlPoint p = getParentPoint();
    if (p == null) return;
    BStatusValue out = (BStatusValue)p.getStatusValue().newCopy();
    // a point that reads its value takes the value's own status with it
    if (!p.isWritablePoint()) { out.setValueValue(value.getValueValue()); out.setStatus(value.getStatus()); }
    else out.setStatus(BStatus.ok);
    p.set("out", out);
  }

  /** The read failed: in fault with the cause, and no longer stale (a failed read is a read done). */
  public void readFail(String cause) { fail(cause, BStatus.STALE); }

  /** Forget the last read: the next read starts afresh. */
  public void readReset() { setStatus(BStatus.make(getStatus(), BStatus.FAULT, false)); setFaultCause(""); }

  /** The extension's configuration can't be worked with. */
  public boolean isFatalFault() { return fatalCause != null; }

  /** Marks the configuration unusable: the extension stays in fault with the cause. */
  public void configFatal(String cause) { fatalCause = cause; fail(cause, 0); }
  private String fatalCause;

  /** The last value read: the point's present value. */
  public BStatusValue getReadValue() { BControlPoint p = getParentPoint(); return p == null ? null : p.getStatusValue(); }

  public void writeOk(BStatusValue value)
  {
    setFaultCause("");
    setStatus(BStatus.make(getStatus(), BStatus.FAULT, false));
  }

  public void writeFail(String cause) { fail(cause, 0); }

  public void setStale(boolean stale, Context cx)
  {
    setStatus(BStatus.make(getStatus(), BStatus.STALE, stale));
    BControlPoint p = getParentPoint();
    if (p != null) p.getStatusValue().setStatus(BStatus.make(p.getStatusValue().getStatus(), BStatus.STALE, stale));
  }

  /** In fault with the cause, the status bits given cleared. */
  private void fail(String cause, int clear)
  {
    setFaultCause(cause == null ? "" : cause);
    setStatus(BStatus.make(BStatus.make(getStatus(), clear, false), BStatus.FAULT, true));
    BControlPoint p = getParentPoint();
    if (p != null) p.getStatusValue().setStatus(BStatus.make(BStatus.make(p.getStatusValue().getStatus(), clear, false), BStatus.FAULT, true));
  }

  /** The point's commanded value changed: write it where the point is writable. */
  public boolean writeValueChanged(BStatusValue value)
  {
    // This stub writes at once on each change and ignores the tuning policy's minimum and maximum
    // write times, which the framework uses to pace proxy writes.
    if (!getMode().isWritable()) return false;
    try { return write(null); }
    catch (Exception e) { writeFail(e.toString()); return false; }
  }

  public Tuning getTuning() { return new Tuning(); }

  /** How writes and reads of this extension are timed. */
  public class Tuning
  {
    /** The value must be written (again): write it now. */
    public void writeDesired() { writeValueChanged(getWriteValue()); }
  }

  public void spy(SpyWriter out) throws Exception
  {
    out.startProps();
    out.trTitle("ProxyExt", 2);
    out.prop("status", getStatus());
    out.prop("faultCause", getFaultCause());
    out.endProps();
  }
}
