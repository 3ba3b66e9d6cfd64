package com.tridium.mqttClientDriver;

import javax.baja.driver.BDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An MQTT broker connection as a device: the session options a client applies before it connects
 * (clean session, connection timeout and keep-alive in seconds, last will and testament).
 */
@NiagaraType
public class BAbstractMqttDevice extends BDevice
{
  public static final Property cleanSession = newProperty(0, true, null);
  public boolean getCleanSession() { return getBoolean(cleanSession); }
  public void setCleanSession(boolean v) { setBoolean(cleanSession, v, null); }

  /**
   * Timeout and keep-alive are in seconds, with defaults of 30 and 60.
   */
  public static final Property connectionTimeout = newProperty(0, 30, null);
  public int getConnectionTimeout() { return getInt(connectionTimeout); }
  public void setConnectionTimeout(int v) { setInt(connectionTimeout, v, null); }

  public static final Property keepAlive = newProperty(0, 60, null);
  public int getKeepAlive() { return getInt(keepAlive); }
  public void setKeepAlive(int v) { setInt(keepAlive, v, null); }

  /**
   * The last will's topic, QoS and message are what the broker publishes if the client drops
   * without disconnecting.
   */
  public static final Property topicForLWT = newProperty(0, BString.DEFAULT, null);
  public String getTopicForLWT() { return getString(topicForLWT); }
  public void setTopicForLWT(String v) { setString(topicForLWT, v, null); }

  public static final Property qosForLWT = newProperty(0, BMqttQos.DEFAULT, null);
  public BMqttQos getQosForLWT() { return (BMqttQos)get(qosForLWT); }
  public void setQosForLWT(BMqttQos v) { set(qosForLWT, v, null); }

  public static final Property messageForLWT = newProperty(0, BString.DEFAULT, null);
  public String getMessageForLWT() { return getString(messageForLWT); }
  public void setMessageForLWT(String v) { setString(messageForLWT, v, null); }

  /** The device's authenticator (its "authenticator" slot), leased first where asked; null if it has none. */
  public BComponent getAuthenticator(boolean lease)
  {
    // Looked up by slot name. A value there that is not a component fails the cast; a device
    // without the slot gives null.
    BComponent authenticator = (BComponent)get("authenticator");
    // Leasing is skipped when there is no authenticator, so asking for a lease on such a device
    // just returns null.
    if (lease && authenticator != null) authenticator.lease();
    return authenticator;
  }

  /** Drop the broker connection: the device is down until it connects again. */
  public void disconnect() { pingFail("Disconnected"); }

  /**
   * The device is only legal under an MQTT driver network.
   */
  @Override
  public Type getNetworkType() { return BAbstractMqttDriverNetwork.TYPE; }

  /** The device keeps no broker connection of its own here: it is not connected. */
  @Override
  public void doPing() { pingFail("Not connected"); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractMqttDevice.class);
}
