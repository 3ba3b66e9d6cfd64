/*
 * Declares what a reporter of video events offers: the one kind of event it reports, the topic it
 * fires events on, and per-event tests for normal, offnormal and automatic expiry.
 */
package com.tridium.videoDriver.event;

import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * BIVideoEventSource: something that reports video events (motion, a custom event) on a topic.
 */
@NiagaraType
public interface BIVideoEventSource extends BInterface
{
  BVideoEventTypesEnum getEventTypeEnum();

  Topic getVideoEventTopic();

  boolean isEventNormal(BVideoEvent videoEvent);

  boolean isEventOffnormal(BVideoEvent videoEvent);

  boolean isAutomaticExpiration(BVideoEvent videoEvent);

  /**
   * Asked per event, like the tests above, so each event can carry its own interval.
   */
  BRelTime getAutomaticExpirationInterval(BVideoEvent videoEvent);

  Type TYPE = Sys.loadType(BIVideoEventSource.class);
}
