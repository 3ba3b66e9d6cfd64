package com.tridium.ace.point;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.BAceNetwork;
import com.tridium.ace.component.AceUtil;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.datatypes.InvalidTypeException;
import com.tridium.ace.enums.BAcePrimitiveTypeEnum;
import com.tridium.ace.enums.BAceSlotTypeEnum;
import com.tridium.ace.message.AceInvoke;
import com.tridium.ace.message.AceMessage;
import com.tridium.ace.message.AceObjPropValue;
import com.tridium.driver.util.DrUtil;
import com.tridium.ndriver.util.SfUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.ICoalesceable;

@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "faultCause",
        type = "String",
        defaultValue = "",
        facets = @Facet("SfUtil.incl()"),
        flags = Flags.READONLY | Flags.TRANSIENT,
        override = true
    ),
    @NiagaraProperty(
        name = "compName",
        type = "String",
        defaultValue = "",
        facets = @Facet("SfUtil.incl()")
    ),
    @NiagaraProperty(
        name = "propName",
        type = "String",
        defaultValue = "",
        facets = @Facet("SfUtil.incl()")
    ),
    @NiagaraProperty(
        name = "compId",
        type = "int",
        defaultValue = "0",
        facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")
    ),
    @NiagaraProperty(
        name = "propId",
        type = "int",
        defaultValue = "0",
        facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")
    ),
    @NiagaraProperty(
        name = "dataType",
        type = "BAcePrimitiveTypeEnum",
        defaultValue = "BAcePrimitiveTypeEnum.DEFAULT",
        facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")
    ),
    @NiagaraProperty(
        name = "slotType",
        type = "BAceSlotTypeEnum",
        defaultValue = "BAceSlotTypeEnum.DEFAULT",
        facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")
    ),
    @NiagaraProperty(
        name = "readValue",
        type = "BStatusValue",
        defaultValue = "new BStatusNumeric()",
        flags = Flags.READONLY | Flags.TRANSIENT,
        override = true
    ),
    @NiagaraProperty(
        name = "writeValue",
        type = "BStatusValue",
        defaultValue = "new BStatusNumeric()",
        flags = Flags.READONLY | Flags.TRANSIENT,
        override = true
    )
})
public class BAceProxyExt extends BProxyExt
  implements ICoalesceable
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // faultCause
  ////////////////////////////////////////////////////////////////
  
  /** Slot for the {@code faultCause} property. */
  @Generated
  public static final Property faultCause = newProperty(Flags.READONLY|Flags.TRANSIENT, "", SfUtil.incl());
  
  ////////////////////////////////////////////////////////////////
  // compName
  ////////////////////////////////////////////////////////////////
  
  /** Slot for the {@code compName} property. */
  @Generated
  public static final Property compName = newProperty(0, "", SfUtil.incl());
  @Generated
  public String getCompName() { return getString(compName); }
  @Generated
  public void setCompName(String v) { setString(compName, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // propName
  ////////////////////////////////////////////////////////////////
  
  /** Slot for the {@code propName} property. */
  @Generated
  public static final Property propName = newProperty(0, "", SfUtil.incl());
  @Generated
  public String getPropName() { return getString(propName); }
  @Generated
  public void setPropName(String v) { setString(propName, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // compId
  ////////////////////////////////////////////////////////////////
  
  /** Slot for the {@code compId} property. */
  @Generated
  public static final Property compId = newProperty(0, 0, SfUtil.incl("un"));
  @Generated
  public int getCompId() { return getInt(compId); }
  @Generated
  public void setCompId(int v) { setInt(compId, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // propId
  ////////////////////////////////////////////////////////////////
  
  /** Slot for the {@code propId} property. */
  @Generated
  public static final Property propId = newProperty(0, 0, SfUtil.incl("un"));
  @Generated
  public int getPropId() { return getInt(propId); }
  @Generated
  public void setPropId(int v) { setInt(propId, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // dataType
  ////////////////////////////////////////////////////////////////
  
  /** Slot for the {@code dataType} property. */
  @Generated
  public static final Property dataType = newProperty(0, BAcePrimitiveTypeEnum.DEFAULT, SfUtil.incl("un"));
  @Generated
  public BAcePrimitiveTypeEnum getDataType() { return (BAcePrimitiveTypeEnum)get(dataType); }
  @Generated
  public void setDataType(BAcePrimitiveTypeEnum v) { set(dataType, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // slotType
  ////////////////////////////////////////////////////////////////
  
  /** Slot for the {@code slotType} property. */
  @Generated
  public static final Property slotType = newProperty(0, BAceSlotTypeEnum.DEFAULT, SfUtil.incl("un"));
  @Generated
  public BAceSlotTypeEnum getSlotType() { return (BAceSlotTypeEnum)get(slotType); }
  @Generated
  public void setSlotType(BAceSlotTypeEnum v) { set(slotType, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // readValue
  ////////////////////////////////////////////////////////////////
  
  /** Slot for the {@code readValue} property. */
  @Generated
  public static final Property readValue = newProperty(Flags.READONLY|Flags.TRANSIENT, new BStatusNumeric(), null);

  /** Set the {@code readValue} property. */
  public void setReadValue(BStatusValue v) { set(readValue, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // writeValue
  ////////////////////////////////////////////////////////////////
  
  /** Slot for the {@code writeValue} property. */
  @Generated
  public static final Property writeValue = newProperty(Flags.READONLY|Flags.TRANSIENT, new BStatusNumeric(), null);
  
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BAceProxyExt.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  /**
   * @return the network
   */
  public final BAceNetwork ace()
  {
    return (BAceNetwork)getNetwork();
  }

  /**
   * @return the device
   */
  public final BAceDevice dev()
  {
    return (BAceDevice)DrUtil.getParent(this, BAceDevice.TYPE);
  }

  /**
   * @return the device extension
   */
  public final BAcePointDeviceExt getAcePointDeviceExt()
  {
    return (BAcePointDeviceExt)getDeviceExt();
  }
  
  private long subscribeTime;
  
  
  @Override
  public void started()
    throws Exception
  {
    super.started();
    
    if (getSlotType().isAction())
    {
      readOk(new BStatusBoolean(false, BStatus.nullStatus));
    }
    else
    {
      getAcePointDeviceExt().proxyChanged();
    
      // perform reads & writes on async thread
      ace().postAsync(new Runnable() 
      { 
        public void run()
        {
          extStarted();
        }
      });
    }
  }
  
  ////////////////////////////////////////////////////////////////
  // Started
  ////////////////////////////////////////////////////////////////

  /*
   * Private method to do the important bits when this extension starts.
   */
  private void extStarted()
  {
    // read the current value first
    BStatusValue sv = doRead();
      
    // if point is writable, set writeValue
    if (getMode().isWrite())
    {
      if (sv != null) setWriteValue(sv);
      setCompPropReadonly(true);
    }
  }

  ////////////////////////////////////////////////////////////////
  // Stopped
  ////////////////////////////////////////////////////////////////
  
  @Override
  public void stopped()
    throws Exception
  {
    if ( !getSlotType().isAction())
    {
      getAcePointDeviceExt().proxyChanged();
    }
    
    if (getMode().isWrite()) setCompPropReadonly(false);
    super.stopped();
  }
  
  private void setCompPropReadonly(boolean readonly)
  {
    BAceComponent comp = dev().getComponent(getCompId());
    
    if (comp != null)
      comp.setReadonly(getPropId(), readonly);
  }

  @Override
  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    if ( !isRunning()) return;
    if (p.equals(compId) || p.equals(propId))
    {
      getAcePointDeviceExt().proxyChanged();
    }
    
    if (p.equals(status) && getStatus().isStale())
    {
      read();
    }
  }

  public void setStale(boolean stale, Context cx)
  {
    super.setStale(stale, cx);
    
    if (stale)
    {
      read();
    }
  }

  public void read()
  {
    ace().postAsync(new Runnable() { public void run() { doRead(); } });
  }
  
  private BStatusValue doRead()
  {
    try 
    { 
      AceObjPropValue[] opvs = AceUtil.readProps(dev().comm(), dev().getAddress(), getCompId(), getPropId());
      return receiveUpdate(opvs[0].primVal);
    }
    catch (Exception e) { readFail(e.getMessage()); }
    return null;
  }
  
  public boolean write(Context cx)
    throws Exception
  {
    if (getSlotType().isAction()) return false;
    
    BStatus st = getStatus();
    if ( st.isDown() || st.isDisabled() || !dev().getStatus().isValid() 
        || !getParentPoint().isWritablePoint())
      return false;
    
    BAcePrimitive pv = getPrimitiveValue();
    
    dev().getWriteWorker().write(getCompId(), getPropId(), pv, this);
    return true;
  }
  
  public boolean invokeProxyAction()
    throws Exception
  {
    if ( !getSlotType().isAction()) return false;
    
    BStatus st = getStatus();
    if ( st.isDown() || st.isDisabled() || !dev().getStatus().isValid())
      return false;
    
    AceInvoke msg = AceInvoke.make(getCompId(), getPropId());
    
    msg.setAddress(dev().getAddress());
    AceMessage resp = (AceMessage)dev().comm().sendRequest(msg);

    return !resp.isError();
  }
  
  public boolean invokeProxyAction(BStatusValue parameter)
    throws Exception
  {
    if ( !getSlotType().isAction()) return false;

    BStatus st = getStatus();
    if ( st.isDown() || st.isDisabled() || !dev().getStatus().isValid())
      return false;
    
    BAcePrimitive pv = BAcePrimitive.make(getDataType(), parameter);
    AceInvoke msg = AceInvoke.make(getCompId(), getPropId(), pv);
    
    msg.setAddress(dev().getAddress());
    AceMessage resp = (AceMessage)dev().comm().sendRequest(msg);

    return !resp.isError();
  }
  
  /**
   * Converts the primitive value to a status value
   * and reports the read result.
   * @param val
   */
  public BStatusValue receiveUpdate(BAcePrimitive val)
  {
    try 
    {
      BStatusValue sv = getProxyUtil().getStatusValue(val);
      readOk(sv);
      return sv;
    }
    catch (Exception e)
    {
      LOG.log(Level.SEVERE, "Error in AceNumericProxyExt: ", e);
      readFail(e.getMessage());
    }
    return null;
  }

  BAcePrimitive getPrimitiveValue()
  {
    return getPrimitiveValueWithStatus(getWriteValue().getStatus());
  }
  
  BAcePrimitive getRelinquishValue()
  {
    return getPrimitiveValueWithStatus(BStatus.makeNull(getWriteValue().getStatus(), true));
  }
  
  private BAcePrimitive getPrimitiveValueWithStatus(BStatus status)
  {
    BAcePrimitiveTypeEnum dataType = getDataType();
    ProxyUtil pu = getProxyUtil();
    if (pu == null)
    {
      return null;
    }
    switch (dataType.getOrdinal())
    {
      case 0:
        return BAcePrimitive.makeNull();
      case 1:
        return BAcePrimitive.makeBoolean(pu.getBool());
      case 2:
        return BAcePrimitive.makeU8(pu.getInt());
      case 3:
        return BAcePrimitive.makeU16(pu.getInt());
      case 4:
        return BAcePrimitive.makeS32(pu.getInt());
      case 5:
        return BAcePrimitive.makeS64(pu.getLong());
      case 6:
        return BAcePrimitive.makeF32(pu.getFloat());
      case 7:
        return BAcePrimitive.makeF64(pu.getDouble());
      case 8:
        return BAcePrimitive.makeStatusBool(new BStatusBoolean(pu.getBool(), status));
      case 9:
        return BAcePrimitive.makeStatusInt(status, pu.getLong());
      case 10:
      case 11:
        return BAcePrimitive.makeStatusDouble(new BStatusNumeric(pu.getDouble(), status));
      default:
        LOG.severe("Invalid primitive type in AceNumericProxyExt: " + dataType);
        return null;
    }
  }
  
  public void forceUpdate()
  {
    try 
    {
      if (getParentPoint().isWritablePoint())
      {
        writablePointActionInvoked();
        getParentPoint().doExecute();
      }
      else doRead();
    }
    catch (Exception e) { }
  }

  ////////////////////////////////////////////////////////////////
  // overrides
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getDeviceExtType() 
  { 
    return BAcePointDeviceExt.TYPE; 
  }
  
  @Override
  public BReadWriteMode getMode()
  {
    return getParentPoint().isWritablePoint() ? BReadWriteMode.writeonly : BReadWriteMode.readonly;
  }

  public boolean isBoolean() { return getParentPoint().getOutStatusValue() instanceof BStatusBoolean; }
  public boolean isNumeric() { return getParentPoint().getOutStatusValue() instanceof BStatusNumeric; }
  public boolean isString() { return getParentPoint().getOutStatusValue() instanceof BStatusString; }
  public boolean isEnum() { return getParentPoint().getOutStatusValue() instanceof BStatusEnum; }

  public void readSubscribed(Context cx) throws Exception
  {
    if ( getSlotType().isAction()) return;
    if ( !Sys.isStation()) return;
    
    dev().covReg().add(this);
  }

  public void readUnsubscribed(Context cx) throws Exception
  {
    if ( getSlotType().isAction()) return;
    if ( !Sys.isStation()) return;
    if ( !Sys.getStation().isRunning()) return;
    
    dev().covReg().delete(this);
  }
  
  void reassertCov()
  {
    if ( getSlotType().isAction()) return;
    if (getParentPoint().isSubscribed())
      dev().covReg().add(this);
  }

  ProxyUtil proxyUtil = null;
  
  ProxyUtil getProxyUtil()
  {
    if (proxyUtil != null) return proxyUtil;
    if (isBoolean()) proxyUtil = new BooleanUtil();
    else if (isEnum()) proxyUtil = new EnumUtil();
    else proxyUtil = new NumericUtil();
    return proxyUtil;
  }

  abstract class ProxyUtil
  {
    abstract BStatusValue getStatusValue(BAcePrimitive val) throws InvalidTypeException;
    abstract boolean getBool();
    abstract int getInt();
    abstract long getLong();
    abstract float getFloat();
    abstract double getDouble();
  }
  class NumericUtil extends ProxyUtil
  {
    public BStatusValue getStatusValue(BAcePrimitive val) throws InvalidTypeException
    {
      BAcePrimitiveTypeEnum typ = getDataType();
      BStatus st = typ.isStatus() ? val.getStatus() : BStatus.ok;
      double d;
      switch(typ.getOrdinal())
      {
        case 1: case 8:   d = val.getBoolean() ? 1 : 0;     break;
        case 2: case 3:   d = val.getInt();   break;
        case 4: case 9:   d = val.getInt();   break;
        case 5:           d = val.getLong();  break;
        case 6: case 10:  d = val.getFloat(); break;
        case 7: case 11:  d = val.getDouble();break;
        default:
          LOG.severe("Invalid primitive type in AceNumericProxyExt: " + typ);
          throw new InvalidTypeException(typ.getTag());
      }
      return new BStatusNumeric(d, st);
    }
    boolean getBool() { return getDouble() != 0; }
    int getInt() { return (int)getDouble(); }
    long getLong() { return (long)getDouble(); }
    float getFloat() { return (float)getDouble(); }
    double getDouble() { return ((BStatusNumeric)getWriteValue()).getValue(); }
  }
  class BooleanUtil extends ProxyUtil
  {
    BStatusValue getStatusValue(BAcePrimitive val) throws InvalidTypeException
    {
      BAcePrimitiveTypeEnum typ = getDataType();
      BStatus st = typ.isStatus() ? val.getStatus() : BStatus.ok;
      boolean b = false;
      switch(typ.getOrdinal())
      {
        case 1: case 8:   b = val.getBoolean();      break;
        case 2: case 3:   b = val.getInt() != 0;    break;
        case 4: case 9:   b = val.getInt() != 0;    break;
        case 5:           b = val.getLong() != 0;   break;
        case 6: case 10:  b = val.getFloat() != 0;  break;
        case 7: case 11:  b = val.getDouble() != 0; break;
        default:
          LOG.severe("Invalid primitive type in AceBooleanProxyExt: " + typ);
          throw new InvalidTypeException(typ.getTag());
      }
      return new BStatusBoolean(b, st);
    }
    boolean getBool() { return ((BStatusBoolean)getWriteValue()).getValue(); }
    int getInt() { return getBool() ? 1 : 0; }
    long getLong() { return getInt(); }
    float getFloat() { return getInt(); }
    double getDouble() { return getInt(); }
  }
  class EnumUtil extends ProxyUtil
  {
    BStatusValue getStatusValue(BAcePrimitive val) throws InvalidTypeException
    {
      BAcePrimitiveTypeEnum typ = getDataType();
      BStatus st = typ.isStatus() ? val.getStatus() : BStatus.ok;
      int n;
      switch(typ.getOrdinal())
      {
        case 2: case 3:   n = val.getInt();   break;
        case 4: case 9:   n = val.getInt();   break;
        case 5:           n = (int)val.getLong();  break;
        case 6: case 10:  n = (int)val.getFloat(); break;
        case 7: case 11:  n = (int)val.getDouble();break;
        default:
          LOG.severe("Invalid primitive type in AceNumericProxyExt: " + typ);
          throw new InvalidTypeException(typ.getTag());
      }
      BEnumRange er = (BEnumRange)getDeviceFacets().getFacet("range");
      return new BStatusEnum(BDynamicEnum.make(n, er), st);
    }
    boolean getBool() { return getInt() != 0; }
    int getInt() { return ((BStatusEnum)getWriteValue()).getValue().getOrdinal(); }
    long getLong() { return getInt(); }
    float getFloat() { return getInt(); }
    double getDouble() { return getInt(); }
  }

//////////////////////////////////////////////////////////////////////////
// ICoalesceable
//////////////////////////////////////////////////////////////////////////

  public Object getCoalesceKey() { return (getPropId() << 13) + getCompId(); }
  
  public ICoalesceable coalesce(ICoalesceable c) { return c; }
  
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////
  static Logger LOG = Logger.getLogger("AceNetwork");
  static Logger COV_LOG = BAceNetwork.COV_LOG;
}
