package com.tridium.nv;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BSlotType enumerates the kinds of slot: property, action or topic.
 *
 *
 */
@NiagaraType
@NiagaraEnum (
  range = { @Range("property"), @Range("action"), @Range("topic") },
  defaultValue = "property"
)
public final class BSlotType 
  extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.BSlotType(2185475312)1.0$ @*/

  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BEnumSlotTypeTask", "2185475312" },
    comments = "NiagaraEnum tag declarations",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final int PROPERTY = 0;

  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BEnumSlotTypeTask", "2185475312" },
    comments = "NiagaraEnum tag declarations",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final int ACTION = 1;

  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BEnumSlotTypeTask", "2185475312" },
    comments = "NiagaraEnum tag declarations",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final int TOPIC = 2;

  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BEnumSlotTypeTask", "2185475312" },
    comments = "Static list of all BSlotType instances",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final BSlotType property = new BSlotType(PROPERTY);

  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BEnumSlotTypeTask", "2185475312" },
    comments = "Static list of all BSlotType instances",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final BSlotType action = new BSlotType(ACTION);

  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BEnumSlotTypeTask", "2185475312" },
    comments = "Static list of all BSlotType instances",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final BSlotType topic = new BSlotType(TOPIC);

  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BEnumSlotTypeTask", "2185475312" },
    comments = "Static factory method for getting BSlotType by it's ordinal",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static BSlotType make(int ordinal)
  {
    return (BSlotType)property.getRange().get(ordinal, false);
  }

  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BEnumSlotTypeTask", "2185475312" },
    comments = "Static factory method for getting BSlotType by it's ordinal",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static BSlotType make(String tag)
  {
    return (BSlotType)property.getRange().get(tag);
  }

  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BEnumSlotTypeTask", "2185475312" },
    comments = "BSlotType constructor correspondent to the static factory method",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  private BSlotType(int ordinal)
  {
    super(ordinal);
  }

  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BEnumSlotTypeTask", "2185475312" },
    comments = "Static BSlotTypeNull instance",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final BSlotType DEFAULT = BSlotType.property;

//
// Type
//

  @Override
  @Generated (
    value = { "javax.baja.nre.annotations.BGenerator$BTypeGeneratorTask", "2185475312" },
    comments = "Overriding getter for the type property",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public Type getType() { return TYPE; }
  
  @Generated (
    value = { "javax.baja.nre.annotations.BGenerator$BTypeGeneratorTask", "2185475312" },
    comments = "Type ID for this class, since it is a parameterized type that is auto generated",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Type TYPE = Sys.loadType(BSlotType.class);

/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/

  public boolean isProperty()
  {
    return this == property;
  }
  public boolean isAction()
  {
    return this == action;
  }
  public boolean isTopic()
  {
    return this == topic;
  }
}
