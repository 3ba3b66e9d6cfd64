package com.tridium.mbus.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The device type (medium) byte of an M-Bus secondary address, by the codes of EN 13757-3;
 * reserved (0xFF) leaves the medium open in a secondary-address filter.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "other", ordinal = 0), @Range(value = "oil", ordinal = 1), @Range(value = "electricity", ordinal = 2), @Range(value = "gas", ordinal = 3), @Range(value = "heatOutlet", ordinal = 4), @Range(value = "steam", ordinal = 5), @Range(value = "warmWater", ordinal = 6), @Range(value = "water", ordinal = 7), @Range(value = "heatCostAllocator", ordinal = 8), @Range(value = "compressedAir", ordinal = 9), @Range(value = "coolingLoadOutlet", ordinal = 10), @Range(value = "coolingLoadInlet", ordinal = 11), @Range(value = "heatInlet", ordinal = 12), @Range(value = "heatCoolingLoad", ordinal = 13), @Range(value = "busSystem", ordinal = 14), @Range(value = "unknownMedium", ordinal = 15), @Range(value = "hotWater", ordinal = 21), @Range(value = "coldWater", ordinal = 22), @Range(value = "dualWater", ordinal = 23), @Range(value = "pressure", ordinal = 24), @Range(value = "adConverter", ordinal = 25), @Range(value = "reserved", ordinal = 255)},
  defaultValue = "reserved"
)
public final class BMbusDeviceTypeId
  extends BFrozenEnum
{
  @Generated
  public static final int OTHER = 0;
  @Generated
  public static final int OIL = 1;
  @Generated
  public static final int ELECTRICITY = 2;
  @Generated
  public static final int GAS = 3;
  @Generated
  public static final int HEAT_OUTLET = 4;
  @Generated
  public static final int STEAM = 5;
  @Generated
  public static final int WARM_WATER = 6;
  @Generated
  public static final int WATER = 7;
  @Generated
  public static final int HEAT_COST_ALLOCATOR = 8;
  @Generated
  public static final int COMPRESSED_AIR = 9;
  @Generated
  public static final int COOLING_LOAD_OUTLET = 10;
  @Generated
  public static final int COOLING_LOAD_INLET = 11;
  @Generated
  public static final int HEAT_INLET = 12;
  @Generated
  public static final int HEAT_COOLING_LOAD = 13;
  @Generated
  public static final int BUS_SYSTEM = 14;
  @Generated
  public static final int UNKNOWN_MEDIUM = 15;
  @Generated
  public static final int HOT_WATER = 21;
  @Generated
  public static final int COLD_WATER = 22;
  @Generated
  public static final int DUAL_WATER = 23;
  @Generated
  public static final int PRESSURE = 24;
  @Generated
  public static final int AD_CONVERTER = 25;
  @Generated
  public static final int RESERVED = 255;

  @Generated
  public static final BMbusDeviceTypeId other = new BMbusDeviceTypeId(OTHER);
  @Generated
  public static final BMbusDeviceTypeId oil = new BMbusDeviceTypeId(OIL);
  @Generated
  public static final BMbusDeviceTypeId electricity = new BMbusDeviceTypeId(ELECTRICITY);
  @Generated
  public static final BMbusDeviceTypeId gas = new BMbusDeviceTypeId(GAS);
  @Generated
  public static final BMbusDeviceTypeId heatOutlet = new BMbusDeviceTypeId(HEAT_OUTLET);
  @Generated
  public static final BMbusDeviceTypeId steam = new BMbusDeviceTypeId(STEAM);
  @Generated
  public static final BMbusDeviceTypeId warmWater = new BMbusDeviceTypeId(WARM_WATER);
  @Generated
  public static final BMbusDeviceTypeId water = new BMbusDeviceTypeId(WATER);
  @Generated
  public static final BMbusDeviceTypeId heatCostAllocator = new BMbusDeviceTypeId(HEAT_COST_ALLOCATOR);
  @Generated
  public static final BMbusDeviceTypeId compressedAir = new BMbusDeviceTypeId(COMPRESSED_AIR);
  @Generated
  public static final BMbusDeviceTypeId coolingLoadOutlet = new BMbusDeviceTypeId(COOLING_LOAD_OUTLET);
  @Generated
  public static final BMbusDeviceTypeId coolingLoadInlet = new BMbusDeviceTypeId(COOLING_LOAD_INLET);
  @Generated
  public static final BMbusDeviceTypeId heatInlet = new BMbusDeviceTypeId(HEAT_INLET);
  @Generated
  public static final BMbusDeviceTypeId heatCoolingLoad = new BMbusDeviceTypeId(HEAT_COOLING_LOAD);
  @Generated
  public static final BMbusDeviceTypeId busSystem = new BMbusDeviceTypeId(BUS_SYSTEM);
  @Generated
  public static final BMbusDeviceTypeId unknownMedium = new BMbusDeviceTypeId(UNKNOWN_MEDIUM);
  @Generated
  public static final BMbusDeviceTypeId hotWater = new BMbusDeviceTypeId(HOT_WATER);
  @Generated
  public static final BMbusDeviceTypeId coldWater = new BMbusDeviceTypeId(COLD_WATER);
  @Generated
  public static final BMbusDeviceTypeId dualWater = new BMbusDeviceTypeId(DUAL_WATER);
  @Generated
  public static final BMbusDeviceTypeId pressure = new BMbusDeviceTypeId(PRESSURE);
  @Generated
  public static final BMbusDeviceTypeId adConverter = new BMbusDeviceTypeId(AD_CONVERTER);
  @Generated
  public static final BMbusDeviceTypeId reserved = new BMbusDeviceTypeId(RESERVED);

  @Generated
  public static BMbusDeviceTypeId make(int ordinal) { return (BMbusDeviceTypeId)reserved.getRange().get(ordinal, false); }

  @Generated
  public static BMbusDeviceTypeId make(String tag) { return (BMbusDeviceTypeId)reserved.getRange().get(tag); }

  @Generated
  private BMbusDeviceTypeId(int ordinal) { super(ordinal); }

  @Generated
  public static final BMbusDeviceTypeId DEFAULT = reserved;

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BMbusDeviceTypeId.class);
}
