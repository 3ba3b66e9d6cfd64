package com.tridium.ndio.point;

import javax.baja.alarm.AlarmSupport;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BIAlarmSource;
import javax.baja.alarm.BSourceState;
import javax.baja.log.Log;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNdioHardwareOverride
 *
 */
@NiagaraType

@NiagaraProperties({
  @NiagaraProperty(
    name = "overridden",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "faultEnable",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "alarmEnable",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "alarmClass",
    type = "String",
    defaultValue = "defaultAlarmClass",
    facets = @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"alarm:AlarmClassFE\"), BFacets.UX_FIELD_EDITOR, BString.make(\"alarm:AlarmClassEditor\"))")
  )
})
@NiagaraAction(
  name = "ackAlarm",
  parameterType = "BAlarmRecord",
  defaultValue = "new BAlarmRecord()",
  returnType = "BBoolean",
  flags = Flags.HIDDEN
)

public class BNdioHardwareOverride extends BComponent 
  implements BIAlarmSource
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property - overridden
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code overridden} property.
   * Tracks if the point is currently overridden
   * @see com.tridium.ndio.point.BNdioHardwareOverride#getOverridden
   * @see com.tridium.ndio.point.BNdioHardwareOverride#setOverridden
   */
  @Generated
  public static final Property overridden = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);
  
  /**
   * Get the {@code overridden} property.
   * Tracks if the point is currently overridden
   * @see com.tridium.ndio.point.BNdioHardwareOverride#overridden
   */
  @Generated
  public boolean getOverridden() { return getBoolean(overridden); }
  
  /**
   * Set the {@code overridden} property.
   * Tracks if the point is currently overridden
   * @see com.tridium.ndio.point.BNdioHardwareOverride#overridden
   */
  @Generated
  public void setOverridden(boolean v) { setBoolean(overridden, v, null); }

////////////////////////////////////////////////////////////////
// Property - faultEnable
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code faultEnable} property.
   * Fault will be generated upon override activation if true
   * @see com.tridium.ndio.point.BNdioHardwareOverride#getFaultEnable
   * @see com.tridium.ndio.point.BNdioHardwareOverride#setFaultEnable
   */
  @Generated
  public static final Property faultEnable = newProperty(0, true, null);
  
  /**
   * Get the {@code faultEnable} property.
   * Fault will be generated upon override activation if true
   * @see com.tridium.ndio.point.BNdioHardwareOverride#faultEnable
   */
  @Generated
  public boolean getFaultEnable() { return getBoolean(faultEnable); }
  
  /**
   * Set the {@code faultEnable} property.
   * Fault will be generated upon override activation if true
   * @see com.tridium.ndio.point.BNdioHardwareOverride#faultEnable
   */
  @Generated
  public void setFaultEnable(boolean v) { setBoolean(faultEnable, v, null); }

////////////////////////////////////////////////////////////////
// Property - alarmEnable
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code alarmEnable} property.
   * Alarm will be generated upon override activation if true
   * @see com.tridium.ndio.point.BNdioHardwareOverride#getAlarmEnable
   * @see com.tridium.ndio.point.BNdioHardwareOverride#setAlarmEnable
   */
  @Generated
  public static final Property alarmEnable = newProperty(0, false, null);
  
  /**
   * Get the {@code alarmEnable} property.
   * Alarm will be generated upon override activation if true
   * @see com.tridium.ndio.point.BNdioHardwareOverride#alarmEnable
   */
  @Generated
  public boolean getAlarmEnable() { return getBoolean(alarmEnable); }
  
  /**
   * Set the {@code alarmEnable} property.
   * Alarm will be generated upon override activation if true
   * @see com.tridium.ndio.point.BNdioHardwareOverride#alarmEnable
   */
  @Generated
  public void setAlarmEnable(boolean v) { setBoolean(alarmEnable, v, null); }

////////////////////////////////////////////////////////////////
// Property - alarmClass
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code alarmClass} property.
   * Alarm class is used to set the alarm class
   * of the generated alarm, if enabled
   * @see com.tridium.ndio.point.BNdioHardwareOverride#getAlarmClass
   * @see com.tridium.ndio.point.BNdioHardwareOverride#setAlarmClass
   */
  @Generated
  public static final Property alarmClass = newProperty(0, "defaultAlarmClass", BFacets.make(BFacets.FIELD_EDITOR, BString.make("alarm:AlarmClassFE"), BFacets.UX_FIELD_EDITOR, BString.make("alarm:AlarmClassEditor")));
  
  /**
   * Get the {@code alarmClass} property.
   * Alarm class is used to set the alarm class
   * of the generated alarm, if enabled
   * @see com.tridium.ndio.point.BNdioHardwareOverride#alarmClass
   */
  @Generated
  public String getAlarmClass() { return getString(alarmClass); }
  
  /**
   * Set the {@code alarmClass} property.
   * Alarm class is used to set the alarm class
   * of the generated alarm, if enabled
   * @see com.tridium.ndio.point.BNdioHardwareOverride#alarmClass
   */
  @Generated
  public void setAlarmClass(String v) { setString(alarmClass, v, null); }

////////////////////////////////////////////////////////////////
// Action - ackAlarm
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code ackAlarm} action.
   * Acknowledge an alarm
   * @see com.tridium.ndio.point.BNdioHardwareOverride#ackAlarm(BAlarmRecord parameter)
   */
  @Generated
  public static final Action ackAlarm = newAction(Flags.HIDDEN, new BAlarmRecord(), null);
  
  /**
   * Invoke the {@code ackAlarm} action.
   * Acknowledge an alarm
   * @see com.tridium.ndio.point.BNdioHardwareOverride#ackAlarm
   */
  @Generated
  public BBoolean ackAlarm(BAlarmRecord parameter) { return (BBoolean)invoke(ackAlarm, parameter, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNdioHardwareOverride.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /** 
   * @see javax.baja.sys.BComponent#started
   */
  public void started()
  {
    alarmSupport = new AlarmSupport(this, getAlarmClass());
  }
  
  /** 
   * @see javax.baja.sys.BComponent#stopped
   */
  public void stopped()
  {
    alarmSupport = null;
  }

  /** 
   * @see javax.baja.sys.BComponent#changed
   */
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    if (!isRunning()) return;
    if (property.equals(alarmClass))
      alarmSupport.setAlarmClass(getAlarmClass());
    if (property.equals(alarmEnable))
    {
      if (inAlarm)
      {
        try 
        { 
          alarmSupport.toNormal(null); 
          inAlarm = false;
        }
        catch (Exception e) 
        { 
          log.error("Unable to clear alarm", e);
        }
      }
      BNdioOutputProxyExt ext = (BNdioOutputProxyExt)getParent();
      if (ext != null)
        ext.checkPointSubscription();
    }
  }
  
  /** 
   * @see javax.baja.sys.BComponent#isParentLegal
   */
  public boolean isParentLegal(BComponent parent)
  {
    return super.isParentLegal(parent) && 
           parent instanceof BNdioOutputProxyExt;
  }
  
  public synchronized void evaluate(BStatusValue out, boolean overridden)
  {
    if (!haveUnackedAlarm)
      out.setStatusUnackedAlarm(false);

    setOverridden(overridden);
    boolean isWorkingVariableOverridden = out.getStatus().isOverridden();
    boolean isWorkingVariableFault = out.getStatus().isFault();
    boolean isWorkingVariableAlarm = out.getStatus().isAlarm();
    boolean isWorkingVariableUnackedAlarm = out.getStatus().isUnackedAlarm();

    if (overridden)
    {
      out.setStatusOverridden(true);
      if (getFaultEnable())
        out.setStatusFault(true);
      if (getAlarmEnable())
      {
        out.setStatusInAlarm(true);
        if (!inAlarm)
        {
          try 
          { 
            BFacets facets = BFacets.make("msgText", BString.make("ndio hardware override activated"), "sourceName", BString.make(getParent().getParent().getName()));
            if (getFaultEnable()) 
            {  
              alarmSupport.newFaultAlarm(facets);
              if (alarmSupport.isAckRequired(BSourceState.fault))
                haveUnackedAlarm = true;
            }
            else 
            {
              alarmSupport.newOffnormalAlarm(facets);
              if (alarmSupport.isAckRequired(BSourceState.offnormal))
                haveUnackedAlarm = true;
            }
            inAlarm = true;
          }
          catch (Exception e) 
          { 
            log.error("Unable to generate alarm", e);
          }
        }
      }
    }
    else
    {
      out.setStatusFault(isWorkingVariableFault);
      out.setStatusInAlarm(isWorkingVariableAlarm);
      out.setStatusOverridden(isWorkingVariableOverridden);
      out.setStatusUnackedAlarm(isWorkingVariableUnackedAlarm);
      if (inAlarm)
      {
        try 
        { 
          alarmSupport.toNormal(null); 
          inAlarm = false;
        }
        catch (Exception e) 
        { 
          log.error("Unable to clear alarm", e);
        }
      }
    }
    if (haveUnackedAlarm)
      out.setStatusUnackedAlarm(true);
  }
  
  public synchronized BBoolean doAckAlarm(BAlarmRecord ackRequest)
  {
    try 
    {
      boolean val = alarmSupport.ackAlarm(ackRequest); 
      if (val)
        haveUnackedAlarm = false;
      return BBoolean.make(val);
    }
    catch(Exception ignore) 
    {
      return BBoolean.FALSE;
    }
  }
  
  protected static final Log log = Log.getLog("ndio");
  
  private AlarmSupport alarmSupport;
  private boolean inAlarm = false;
  private boolean haveUnackedAlarm = false;
}
