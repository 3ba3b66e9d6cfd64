package com.tridium.ace.component;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.datatypes.BExeParam;
import com.tridium.ace.datatypes.InvalidTypeException;
import com.tridium.driver.util.DrUtil;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLong;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAceComponent mirrors one component of the app running in an ACE device. Its slots carry
 * their ACE slot id in the facet "pId".
 */
@NiagaraType
@NiagaraProperty(name="objectId", type="int", defaultValue="-1", flags=Flags.READONLY)
@NiagaraProperty(name="exeParam", type="BExeParam", defaultValue="BExeParam.DEFAULT")
public class BAceComponent
  extends BComponent
{
  /**
   * The default is -1. The slot is readonly, so users cannot edit it.
   */
  public static final Property objectId = newProperty(Flags.READONLY, -1, null);
  public int getObjectId() { return getInt(objectId); }
  public void setObjectId(int v) { setInt(objectId, v, null); }

  /** Where the component runs in its app's cycle. */
  public static final Property exeParam = newProperty(0, BExeParam.DEFAULT, null);
  public BExeParam getExeParam() { return (BExeParam)get(exeParam); }
  public void setExeParam(BExeParam v) { set(exeParam, v, null); }

  /**
   * BExeParam is immutable, so changing one half builds a new value that keeps the other half.
   */
  public void setLevel(int level, Context cx) { set(exeParam, BExeParam.make(level, getExeParam().getExecOrder()), cx); }
  public void setExecOrder(int order, Context cx) { set(exeParam, BExeParam.make(getExeParam().getLevel(), order), cx); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceComponent.class);

  /** The ACE type and kit this component was made of (see AceType); null where not known. */
  public String getAceTypeName() { return aceTypeName; }
  public String getAceKitName() { return aceKitName; }
  public void setAceType(String kitName, String typeName) { aceKitName = kitName; aceTypeName = typeName; }
  private String aceTypeName, aceKitName;

  public BAceDevice getDevice() { return (BAceDevice)DrUtil.getParent(this, BAceDevice.TYPE); }

  /** Re-register the COV of this component's slots while it is subscribed. */
  public void reassertCov()
  {
    BAceDevice dev = getDevice();
    // COV is registered only while the component is subscribed and sits under a device that has a
    // COV registry.
    if (dev == null || !isSubscribed() || dev.covReg() == null) return;
    // This registers every slot that carries a pId. Slots without one are left out by slotIds.
    dev.covReg().add(getObjectId(), slotIds());
  }

  /**
   * A view opened on this component or left it: its child components re-register their COV while
   * they are subscribed (shown).
   */
  public void viewChanged()
  {
    for (BAceComponent kid : getChildren(BAceComponent.class)) kid.reassertCov();
  }

  /** Mark the slot with the given ACE slot id readonly (a proxy point writes it) or not. */
  public void setReadonly(int propId, boolean readonly)
  {
    Property p = getPropertyById(propId);
    if (p == null) return;
    int flags = getFlags(p);
    // Only READONLY is toggled. All other flag bits are kept.
    setFlags(p, readonly ? flags | Flags.READONLY : flags & ~Flags.READONLY);
  }

  public Property getPropertyById(int propId)
  {
    for (Property p : getPropertiesArray())
      if (p.getFacets().geti("pId", -1) == propId) return p;
    return null;
  }

  int[] slotIds()
  {
    // Slots without a pId facet read as -1 and are dropped.
    return java.util.Arrays.stream(getPropertiesArray()).mapToInt(p -> p.getFacets().geti("pId", -1)).filter(i -> i >= 0).toArray();
  }

  /**
   * Set the slot with the given ACE slot id to the primitive and write it to the component in
   * the device.
   */
  public void updateValue(int propId, BAcePrimitive pv)
  {
    Property p = getPropertyById(propId);
    if (p != null)
    {
      // The slot's current value type picks the conversion. Types not listed keep their old value,
      // while the primitive is still written to the device.
      BValue v = get(p);
      try
      {
        if (v instanceof BBoolean) v = BBoolean.make(pv.getBoolean());
        else if (v instanceof BInteger) v = BInteger.make(pv.getInt());
        else if (v instanceof BLong) v = BLong.make(pv.getLong());
        else if (v instanceof BFloat) v = BFloat.make(pv.getFloat());
        else if (v instanceof BDouble) v = BDouble.make(pv.getDouble());
        else if (v instanceof BBlob) v = BBlob.make(pv.getByteArray());
        else if (v instanceof BString) v = BString.make(pv.getString());
      }
      catch (InvalidTypeException e)
      {
        // A primitive that cannot convert to the slot's type fails the update before the slot is
        // set or anything is written.
        throw new IllegalArgumentException(e);
      }
      set(p, v);
    }
    // The device write is queued even when no slot carries the id.
    BAceDevice dev = getDevice();
    if (dev != null) dev.getWriteWorker().write(getObjectId(), propId, pv, null);
  }

  /** The value of a property as the primitive written to the device. */
  public BAcePrimitive getPrimitive(Property p)
  {
    BValue v = get(p);
    if (v instanceof BBoolean) return BAcePrimitive.makeBoolean(((BBoolean)v).getBoolean());
    if (v instanceof BInteger) return BAcePrimitive.makeS32(((BInteger)v).getInt());
    if (v instanceof BLong) return BAcePrimitive.makeS64(((BLong)v).getLong());
    if (v instanceof BFloat) return BAcePrimitive.makeF32(((BFloat)v).getFloat());
    if (v instanceof BDouble) return BAcePrimitive.makeF64(((BDouble)v).getDouble());
    if (v instanceof BString) return BAcePrimitive.makeString(((BString)v).getString());
    if (v instanceof BBlob) return BAcePrimitive.makeByteArray(((BBlob)v).copyBytes());
    if (v instanceof BStatusBoolean) return BAcePrimitive.makeStatusBool((BStatusBoolean)v);
    if (v instanceof BStatusNumeric) return BAcePrimitive.makeStatusDouble((BStatusNumeric)v);
    // Any other value type, including null, is written as the null primitive.
    return BAcePrimitive.makeNull();
  }
}
