package com.tridium.nrio;

import com.tridium.basicdriver.BBasicNetwork;
import com.tridium.basicdriver.comm.Comm;
import com.tridium.nrio.components.BOutputFailsafeConfig;

import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioNetwork is the network of the remote I/O modules (nrio16, nrio34).
 * Its poll scheduler polls the modules' points; the output failsafe
 * configuration gives the modules' startup and comm loss timeouts.
 */
@NiagaraType
@NiagaraProperties({
  // The failsafe config holds the modules' startup and comm loss timeouts.
  @NiagaraProperty(
    name = "outputFailsafeConfig",
    type = "BOutputFailsafeConfig",
    defaultValue = "new BOutputFailsafeConfig()"
  ),
  @NiagaraProperty(
    name = "tuningPolicies",
    type = "BTuningPolicyMap",
    defaultValue = "new BTuningPolicyMap()"
  )
})
public class BNrioNetwork
  extends BBasicNetwork
{
  public static final Property outputFailsafeConfig = newProperty(0, new BOutputFailsafeConfig(), null);

  public BOutputFailsafeConfig getOutputFailsafeConfig() { return (BOutputFailsafeConfig)get(outputFailsafeConfig); }

  public void setOutputFailsafeConfig(BOutputFailsafeConfig v) { set(outputFailsafeConfig, v, null); }

  public static final Property tuningPolicies = newProperty(0, new BTuningPolicyMap(), null);

  public BTuningPolicyMap getTuningPolicies() { return (BTuningPolicyMap)get(tuningPolicies); }

  public void setTuningPolicies(BTuningPolicyMap v) { set(tuningPolicies, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioNetwork.class);

  // New devices under this network are BNrioDevice; the module classes such as
  // BNrioInputOutputModule extend it.
  @Override
  public Type getDeviceType() { return BNrioDevice.TYPE; }

  // Folders made under this network are BNrioDeviceFolder.
  @Override
  public Type getDeviceFolderType() { return BNrioDeviceFolder.TYPE; }

  /**
   * The modules' link and its messages are not in this repo: no comm is
   * made, and the modules' pings fail until their I/O status comes in.
   */
  @Override
  protected Comm makeComm() { return null; }
}
