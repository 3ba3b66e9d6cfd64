package com.tridium.httpClient.util.trigger;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.conditions.BConditions;
import com.tridium.httpClient.util.BIHttpConsumer;
import com.tridium.httpClient.util.HttpConsumable;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * Fires the trigger topic with the response body when a response matches the
 * fire-on setting and the conditions.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name        = "enabled",
    type        = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name        = "fireOn",
    type        = "BFireOn",
    defaultValue = "BFireOn.DEFAULT"
  ),
  @NiagaraProperty(
    name        = "conditions",
    type        = "BConditions",
    defaultValue = "new BConditions()"
  ),
  @NiagaraProperty(
    name         = "triggered",
    type         = "boolean",
    defaultValue = "false",
    flags        = Flags.READONLY
  )
})
@NiagaraTopic(
  name      = "trigger",
  eventType = "BString",
  flags     = Flags.SUMMARY
)
public class BResponseTrigger
  extends BComponent
  implements BIHttpConsumer
{

//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//region Property "enabled"

  /**
   * Slot for the {@code enabled} property.
   * @see #getEnabled
   * @see #setEnabled
   */
  @Generated
  public static final Property enabled = newProperty(0, true, null);

  /**
   * Get the {@code enabled} property.
   * @see #enabled
   */
  @Generated
  public boolean getEnabled() { return getBoolean(enabled); }

  /**
   * Set the {@code enabled} property.
   * @see #enabled
   */
  @Generated
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

//endregion Property "enabled"

//region Property "fireOn"

  /**
   * Slot for the {@code fireOn} property.
   * @see #getFireOn
   * @see #setFireOn
   */
  @Generated
  public static final Property fireOn = newProperty(0, BFireOn.DEFAULT, null);

  /**
   * Get the {@code fireOn} property.
   * @see #fireOn
   */
  @Generated
  public BFireOn getFireOn() { return (BFireOn)get(fireOn); }

  /**
   * Set the {@code fireOn} property.
   * @see #fireOn
   */
  @Generated
  public void setFireOn(BFireOn v) { set(fireOn, v, null); }

//endregion Property "fireOn"

//region Property "conditions"

  /**
   * Slot for the {@code conditions} property.
   * @see #getConditions
   * @see #setConditions
   */
  @Generated
  public static final Property conditions = newProperty(0, new BConditions(), null);

  /**
   * Get the {@code conditions} property.
   * @see #conditions
   */
  @Generated
  public BConditions getConditions() { return (BConditions)get(conditions); }

  /**
   * Set the {@code conditions} property.
   * @see #conditions
   */
  @Generated
  public void setConditions(BConditions v) { set(conditions, v, null); }

//endregion Property "conditions"

//region Property "triggered"

  /**
   * Slot for the {@code triggered} property.
   * @see #getTriggered
   * @see #setTriggered
   */
  @Generated
  public static final Property triggered = newProperty(Flags.READONLY, false, null);

  /**
   * Get the {@code triggered} property.
   * @see #triggered
   */
  @Generated
  public boolean getTriggered() { return getBoolean(triggered); }

  /**
   * Set the {@code triggered} property.
   * @see #triggered
   */
  @Generated
  public void setTriggered(boolean v) { setBoolean(triggered, v, null); }

//endregion Property "triggered"

//region Topic "trigger"

  /**
   * Slot for the {@code trigger} topic.
   * @see #fireTrigger
   */
  @Generated
  public static final Topic trigger = newTopic(Flags.SUMMARY, null);

  /**
   * Fire an event for the {@code trigger} topic.
   * @see #trigger
   */
  @Generated
  public void fireTrigger(BString event) { fire(trigger, event, null); }

//endregion Topic "trigger"

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BResponseTrigger.class);

//endregion Type

//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /*-
  class BResponseTrigger methods
  -*/

  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BIHttpCommClient;
  }

  /**
   * Only consumes responses
   */
  @Override
  public void consume(HttpConsumable consumable)
  {
    synchronized (mutex)
    {
      if (isRunning() && getEnabled() && (consumable instanceof HttpCommResponse))
      {
        HttpCommResponse response = (HttpCommResponse) consumable;
        boolean shouldFire = shouldFire(response);
        if (shouldFire)
        {
          exec(response);
        }
        setTriggered(shouldFire);
        lastResponseCode = response.getResponseCode();
      }
    }
  }

  protected void exec(HttpCommResponse response)
  {
    fireTrigger(BString.make(response.getBody()));
  }

  private boolean shouldFire(HttpCommResponse response)
  {
    int responseCode = response.getResponseCode();
    boolean responseCodeCheck =
      getFireOn().equals(BFireOn.always)
        || (getFireOn().equals(BFireOn.responseCodeChanged) && (lastResponseCode != responseCode))
        || (getFireOn().equals(BFireOn.on200) && (responseCode == 200))
        || (getFireOn().equals(BFireOn.on2xx) && response.isSuccessResponse())
        || (getFireOn().equals(BFireOn.non2xx) && !response.isSuccessResponse())
        || (getFireOn().equals(BFireOn.unauthOrForbidden) && (responseCode == 401 || responseCode == 403));

    return responseCodeCheck && getConditions().accept(response);
  }

  @Override
  public BIcon getIcon()
  {
    return BIcon.std("linkFrom.png");
  }

  /*-
  class BResponseTrigger member fields
  -*/

  private final Object mutex = new Object();
  private int lastResponseCode = -1;

}
