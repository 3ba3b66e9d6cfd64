package com.tridium.nrio.points;

import com.tridium.basicdriver.util.BIBasicPollable;
import com.tridium.nrio.BNrioInputOutputModule;
import com.tridium.nrio.BNrioNetwork;
import com.tridium.nrio.components.BSdiValueConfig;
import com.tridium.nrio.enums.BNrioIoTypeEnum;
import com.tridium.nrio.enums.BSdiEnum;
import com.tridium.nrio.messages.IoModuleIOStatus;
import com.tridium.nrio.messages.NrioMessageConst;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioProxyExt is the proxy extension of the points of an input/output
 * module: a digital input, a supervised digital input or a relay output,
 * by its ioType and instance as the module's point template names them.
 */
@NiagaraType
@NiagaraProperty(name = "pollFrequency", type = "BPollFrequency", defaultValue = "BPollFrequency.normal")
@NiagaraProperty(name = "ioType", type = "BNrioIoTypeEnum", defaultValue = "BNrioIoTypeEnum.digitalInput")
@NiagaraProperty(name = "instance", type = "int", defaultValue = "0")
public class BNrioProxyExt
  extends BProxyExt
  implements BIBasicPollable, NrioMessageConst
{
  public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);
  public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
  public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }

  public static final Property ioType = newProperty(0, BNrioIoTypeEnum.digitalInput, null);
  public BNrioIoTypeEnum getIoType() { return (BNrioIoTypeEnum)get(ioType); }
  public void setIoType(BNrioIoTypeEnum v) { set(ioType, v, null); }

  public static final Property instance = newProperty(0, 0, null);
  public int getInstance() { return getInt(instance); }
  public void setInstance(int v) { setInt(instance, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioProxyExt.class);

  @Override
  public void started() throws Exception
  {
    super.started();
    // Only enabled extensions are subscribed to the poll scheduler.
    if (isRunning() && getEnabled()) network().getPollScheduler().subscribe(this);
  }

  @Override
  public void stopped() throws Exception
  {
    // Unsubscribed whatever getEnabled now says, since the extension may have been enabled when it
    // was subscribed.
    if (isRunning()) network().getPollScheduler().unsubscribe(this);
    super.stopped();
  }

  /**
   * Reads come from polls of the module status, not from point subscription.
   */
  public boolean requiresPointSubscription() { return false; }

  @Override
  public Type getDeviceExtType() { return BNrioIOPoints.TYPE; }

  @Override
  public BReadWriteMode getMode()
  {
    // Only relay outputs are writable; every input is read-only.
    return isRelay() ? BReadWriteMode.readWrite : BReadWriteMode.readonly;
  }

  /** A poll: an input reads the module's last I/O status; a relay output reads back what it was set to. */
  @Override
  public void poll()
  {
    if (isRelay())
    {
      // A relay output reads back its own write value, and only on a writable point; nothing is
      // read from the module.
      if (getParentPoint().isWritablePoint()) readOk(getWriteValue());
    }
    else if (getEnabled())
    {
      ioValueChanged();
    }
  }

  /**
   * Read the input from the module's I/O status: a digital input is active
   * when its bit is low; a supervised digital input's reading gives its
   * state (closed is active on a boolean point).
   */
  public void ioValueChanged()
  {
    IoModuleIOStatus io = module().getIoModuleStatus();
    // With no status yet, the point keeps its last value and status.
    if (io == null) return;
    int i = getInstance();
    int kind = getIoType().getOrdinal();
    // A copy, so the current read value is not changed in place before readOk.
    BStatusValue value = (BStatusValue)getReadValue().newCopy();
    // An ioType other than di or sdi, or an instance outside 1..2 for di or 1..8 for sdi, fails
    // the read before the status is indexed.
    if (kind == BNrioIoTypeEnum.DIGITAL_INPUT && i >= 1 && i <= IoModuleIOStatus.DI_COUNT && value instanceof BStatusBoolean)
    {
      ((BStatusBoolean)value).setValue(io.getDi(i));
    }
    else if (kind == BNrioIoTypeEnum.SUPERVISED_DIGITAL_INPUT && i >= 1 && i <= IoModuleIOStatus.SDI_COUNT)
    {
      BSdiEnum sdi = SDI_LEVELS.getEnumValue(io.getSdi(i));
      // A boolean point gets the state's active flag and an enum point gets the state itself; any
      // other point kind fails.
      if (value instanceof BStatusBoolean) ((BStatusBoolean)value).setValue(sdi.isActive());
      else if (value instanceof BStatusEnum) ((BStatusEnum)value).setValue(sdi);
      else { readFail("readFail.invalidInstanceOrData"); return; }
    }
    else
    {
      readFail("readFail.invalidInstanceOrData");
      return;
    }
    readOk(value);
  }

  /** A relay output sets the module's output, sent with its next message. */
  @Override
  public boolean write(Context cx) throws Exception
  {
    BStatusValue out = getWriteValue();
    // Nothing is written unless this is a relay output with a non-null boolean write value.
    if (!isRelay() || !(out instanceof BStatusBoolean) || out.getStatus().isNull()) return false;
    // The point shows the written value at once, before the module's result is known.
    readOk(out);
    int wrStatus = module().setDoValue(((BStatusBoolean)out).getValue(), getInstance());
    // setDoValue gives 0 on success; any other code goes into the write fault text.
    if (wrStatus == 0)
      writeOk(out);
    else
      writeFail("writeError: " + wrStatus);
    return false;
  }

  private boolean isRelay() { return getIoType().getOrdinal() == BNrioIoTypeEnum.RELAY_OUTPUT; }

  private BNrioInputOutputModule module() { return (BNrioInputOutputModule)getDevice(); }

  private BNrioNetwork network() { return (BNrioNetwork)getNetwork(); }

  /** The readings that part a supervised digital input's states. */
  private static final BSdiValueConfig SDI_LEVELS = new BSdiValueConfig();
}
