/*
 * Defines an abstract component for fetching recorded video events. Invoking the async
 * retrieveEvents action hands its parameter to doRetrieveEvents, which a subclass implements. The
 * subclass then reports back through eventListRetrieved or fireRetrieveFailed, which fire the
 * matching topics.
 */
package com.tridium.videoDriver.event;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * BVideoEventRecall: retrieves recorded events from a recording server. Each event retrieved
 * is fired on eventRetrieved, then the request on retrieveDone; a failed request on retrieveFailed.
 */
@NiagaraType
public abstract class BVideoEventRecall
  extends BComponent
{
  public static final Action retrieveEvents = newAction(Flags.ASYNC, new BRetrieveActionParam(), null);
  public void retrieveEvents(BRetrieveActionParam param) { invoke(retrieveEvents, param, null); }

  public static final Topic eventRetrieved = newTopic(0, null);
  public static final Topic retrieveDone = newTopic(0, null);
  public static final Topic retrieveFailed = newTopic(0, null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVideoEventRecall.class);

  public abstract void doRetrieveEvents(BRetrieveActionParam param);

  public void eventListRetrieved(BVideoEvent[] events, BRetrieveActionParam param)
  {
    // Fires one eventRetrieved per event, in array order, before retrieveDone, so subscribers see
    // every event before the completion; an empty array fires only retrieveDone.
    for (BVideoEvent e : events) fire(eventRetrieved, e, null);
    fire(retrieveDone, param, null);
  }

  public void fireRetrieveFailed(BRetrieveActionParam param) { fire(retrieveFailed, param, null); }
}
