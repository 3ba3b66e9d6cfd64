package com.tridium.nvideo.event;

import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.dvr.BIVideoDvr;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BIVideoEventDetection;
import com.tridium.videoDriver.event.BIVideoEventSource;
import com.tridium.videoDriver.event.BVideoEvent;

import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BStringPoint;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.license.LicenseException;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BIBoolean;
import javax.baja.sys.BIEnum;
import javax.baja.sys.BINumeric;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Clock;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * BVideoEventProxyExt is the abstract base for nVideo video event
 * proxy extensions.
 *
 */
@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "mostRecentEvent",
      type = "BVideoEvent",
      defaultValue = "BVideoEvent.makeNoEvent()",
      flags = Flags.READONLY
    ),
    @NiagaraProperty(
      name = "autoExpiration",
      type = "boolean",
      defaultValue = "true"
    ),
    @NiagaraProperty(
      name = "autoExpirationInterval",
      type = "BRelTime",
      defaultValue = "DEFAULT_EVENT_EXPIRATION"
    )
  }
)
@NiagaraActions(
  {
    @NiagaraAction(
      name = "enableDetection"
    ),
    @NiagaraAction(
      name = "disableDetection"
    ),
    @NiagaraAction(
      name = "eventExpired",
      flags = Flags.HIDDEN
    )
  }
)
@NiagaraTopic(
  name = "videoEventOccurred",
  eventType = "BVideoEvent"
)
public abstract class BVideoEventProxyExt
  extends BProxyExt
  implements BIVideoEventSource, BIVideoEventDetection
{ 
  
//region Properties
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////
   
  /**
   * The most recent event of this DeviceExt.
   */
  @Generated
  public BVideoEvent getMostRecentEvent() { return (BVideoEvent)get(mostRecentEvent); }
  @Generated
  public void setMostRecentEvent(BVideoEvent ve) { set(mostRecentEvent, ve, null); }
  
  /**
   * The default auto expiration flag
   */
  @Generated
  public boolean getAutoExpiration() { return getBoolean(autoExpiration); }
  @Generated
  public void setAutoExpiration(boolean b) { setBoolean(autoExpiration, b, null); }
  
  /**
   * The auto expiration of period of time for an event to stay in
   * the offnormal alarm state.
   */
  @Generated
  public BRelTime getAutoExpirationInterval() { return (BRelTime)get(autoExpirationInterval); }
  @Generated
  public void setAutoExpirationInterval(BRelTime interval) { set(autoExpirationInterval, interval, null); }
//endregion 

//region Actions
////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////
   
  /**
   * Enable detection on the underlying equipment.
   */
  @Generated
  public void enableDetection() { invoke(enableDetection, null, null); }
  public void doEnableDetection()
  {
    try
    {
      implEnableDetection(true);
      writeOk(getReadValue());
    }
    catch (Exception e)
    {
      writeFail(e.toString());
    }
  }
  
  /**
   * Disable detection on the underlying equipment.
   */
  @Generated
  public void disableDetection() { invoke(disableDetection, null, null); }
  public void doDisableDetection()
  {
    try
    {
      implEnableDetection(false);
      writeOk(getReadValue());
    }
    catch (Exception e)
    {
      writeFail(e.toString());
    }
  }      
  
  /**
   * Automatically kill an up alarm.
   */
  @Generated
  public void eventExpired() { invoke(eventExpired, null, null); }
  public void doEventExpired() 
  {
    BVideoEvent expirationEvent = (BVideoEvent)getMostRecentEvent().newCopy();
    expirationEvent.setTimestamp(BAbsTime.now());
    expirationEvent.setEventType(BVideoEventTypesEnum.eventExpired);
    expirationEvent.setIsNormal(!expirationEvent.getIsNormal());
    readOk(new BVideoEventStatus(expirationEvent));            
  }  
//endregion

//region Topics
////////////////////////////////////////////////////////////////
// Topics
////////////////////////////////////////////////////////////////

  @Generated
  public void fireVideoEventOccurred(BVideoEvent event) { fire(videoEventOccurred, event, null); }
//endregion

//region Lifecycle
////////////////////////////////////////////////////////////////
// Start
////////////////////////////////////////////////////////////////
   
  @Override
  public final void started() throws Exception
  {
    try { Sys.getLicenseManager().checkFeature("tridium", "videoDriver"); videoProxyExtStarted(); }
    catch(LicenseException e) { configFatal(e.toString()); }
    super.started();
  }
  
  public void videoProxyExtStarted() { setStale(false, null); }
  
  public BReadWriteMode getMode() { return getParentPoint().isWritablePoint()? BReadWriteMode.readWrite : BReadWriteMode.readonly; }  
  
  ////////////////////////////////////////////////////////////////
  // Class association
  ////////////////////////////////////////////////////////////////

  public BIVideoDvr getVideoDvr()
  {
    BComplex parent = getParent();
    while ((parent != null) && !(parent instanceof BIVideoDvr))
    {
      parent = parent.getParent();
    }
    return (BIVideoDvr)parent;
  }
  
  public BIVideoCamera getVideoCamera()
  {
    BComplex parent = getParent();
    while ((parent != null) && !(parent instanceof BIVideoCamera))
    {
      parent = parent.getParent();
    }
    return (BIVideoCamera)parent;
  }
//endregion

//region Subtype Methods
////////////////////////////////////////////////////////////////
// Subtype Methods
////////////////////////////////////////////////////////////////

  /**
   * The appropriate BVideoEventTypesEnum for this event.
   */
  public BVideoEventTypesEnum getEventTypeEnum() { return BVideoEventTypesEnum.nullEvent; }

  /**
   * Return the appropriate Topic for this event.
   */
  public Topic getVideoEventTopic() { return videoEventOccurred; }
  
  /**
   * Return true if the event is normal, as reported by the event itself.
   * Subclasses can override this method for their specific event type.
   */
  public boolean isEventNormal(BVideoEvent videoEvent) { return videoEvent.getIsNormal(); }
  public boolean isEventOffnormal(BVideoEvent videoEvent) { return !isEventNormal(videoEvent); }
    
  /**
   * Return true if this event should be automatically expire.  Optional
   * method available in subclasses for events that don't have a 2-phase up
   * and normal protocol.                           
   * See getAutomaticExpirationInterval
   */
  public boolean isAutomaticExpiration(BVideoEvent videoEvent) { return true; }

  /**
   * The interval to use when automatically expiring an event.  Defaults to 
   * the value of the autoExpirationInterval property.
   */
  public BRelTime getAutomaticExpirationInterval(BVideoEvent videoEvent) 
  { 
    return getAutoExpirationInterval(); 
  }
//endregion

//region Read/Write
////////////////////////////////////////////////////////////////
// Read/Write
////////////////////////////////////////////////////////////////
  
  public static final BasicContext CONTEXT_PROXY_UPDATE = new BasicContext();  
    
  /**
   * The eventExpirationTicket to automatically service with normal
   * event status values in auto expiration events.
   */
  protected Clock.Ticket eventExpirationTicket;  
  
  @Override
  public void readOk(BStatusValue newValue)
  {
    if (!(newValue instanceof BVideoEventStatus))
    {
      throw new IllegalArgumentException("Given 'newValue' needs to be an instance of BVideoEventStatus");
    }
    BVideoEventStatus videoEventStatus = (BVideoEventStatus)newValue;
    BVideoEvent videoEvent = videoEventStatus.getVideoEvent();
    
    // Place most recent event in status area
    setMostRecentEvent((BVideoEvent)videoEvent.newCopy());    
    
    // Fire the event
    fireVideoEventOccurred(videoEventStatus.getVideoEvent());
 
    // Send status back to point that this event is associated with.
    BControlPoint parentPoint = getParentPoint();

    // Cancel any outstanding normal expiration.
    if (eventExpirationTicket != null) eventExpirationTicket.cancel();
        
    // Debounce that takes place when the current status is offnormal.  Only accept
    // the first offnormal alarm.
    boolean isOffNormalEvent = isEventOffnormal(videoEvent);
    if (isOffNormalEvent)
    {
      if (currentOffNormalEvent == null)
      {
        videoEvent.updateProxyAlarmExt(this, BOrd.NULL);
        currentOffNormalEvent = videoEvent;
      }
      if (getAutoExpiration())
      {
        eventExpirationTicket = Clock.schedule(this, getAutomaticExpirationInterval(videoEvent), eventExpired, null);
      }      
    }
    else
    {
      videoEvent.updateProxyAlarmExt(this, BOrd.NULL);
      currentOffNormalEvent = null;
    }
    
    //////////////////////////
    // Update point value if possible
    //////////////////////////
    
    // Figure out how this event affects the status of the trigger
    if (parentPoint instanceof BINumeric)
    {
      // Expiration events leave the numeric timestamp unchanged
      if (videoEvent.getEventType() != BVideoEventTypesEnum.eventExpired)
      {
        super.readOk(new BStatusNumeric(videoEvent.getTimestamp().getMillis()));
      }
    }
    else if (parentPoint instanceof BIBoolean)
    {
      super.readOk(new BStatusBoolean(isOffNormalEvent));      
    }
    else if (parentPoint instanceof BIEnum)
    {
      BStatusEnum e = ((BEnumPoint)parentPoint).getOut();
      super.readOk(new BStatusEnum(BDynamicEnum.make(isEventOffnormal(videoEvent)?1:0, e.getValue().getRange())));
    }
    else if (parentPoint instanceof BStringPoint)
    {
      super.readOk(new BStatusString(videoEvent.toString(CONTEXT_PROXY_UPDATE)));
    }
    else
    {
      throw new IllegalArgumentException("Unsupported control point type: " + parentPoint.getType().getTypeSpec());
    }
  }  
//endregion
  
//////////////////////////////////////////////////////////////////
// Methods
//////////////////////////////////////////////////////////////////  
  
  /**
   * The current offnormal event or null, needed for multiple up alarm
   * support in keyframed and continuous events.  the first event that 
   * puts the proxy point offnormal is retained in this field.  That
   * event is used for further offnormal dupes.
   */
  protected BVideoEvent currentOffNormalEvent = null;

  /**
   * Implemented by each BVideoEventProxyExt type to enable detection.
   */
  protected abstract void implEnableDetection(boolean enable) throws Exception;
  
//////////////////////////////////////////////////////////////////////////
// Fields  
//////////////////////////////////////////////////////////////////////////
  
  public final static BRelTime DEFAULT_EVENT_EXPIRATION = BRelTime.makeSeconds(45);
  
//////////////////////////////////////////////////////////////////////////
// Slots and Type
//////////////////////////////////////////////////////////////////////////

  @Generated
  public static final Property mostRecentEvent = newProperty(Flags.READONLY, BVideoEvent.makeNoEvent(), null);

  @Generated
  public static final Property autoExpiration = newProperty(0, true, null);

  @Generated
  public static final Property autoExpirationInterval = newProperty(0, DEFAULT_EVENT_EXPIRATION, null);

  @Generated
  public static final Action enableDetection = newAction(0, null);

  @Generated
  public static final Action disableDetection = newAction(0, null);

  @Generated
  public static final Action eventExpired = newAction(Flags.HIDDEN, null);

  @Generated
  public static final Topic videoEventOccurred = newTopic(0, null);

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BVideoEventProxyExt.class);
}
