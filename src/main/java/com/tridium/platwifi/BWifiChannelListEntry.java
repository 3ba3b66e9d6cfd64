package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
  @NiagaraProperty(
    name = "countryCode",
    type = "String",
    defaultValue = "String.valueOf(\"00\")",
    flags = 1
  )
  @NiagaraProperty(
    name = "region",
    type = "String",
    defaultValue = "unknown",
    flags = 1
  )
  @NiagaraProperty(
    name = "band",
    type = "BWifiFreqBandEnum",
    defaultValue = "BWifiFreqBandEnum.band24",
    flags = 1
  )
  @NiagaraProperty(
    name = "txPower",
    type = "int",
    defaultValue = "20",
    flags = 1
  )
  @NiagaraProperty(
    name = "dynamicFrequencySelection",
    type = "boolean",
    defaultValue = "false",
    flags = 3
  )
  @NiagaraProperty(
    name = "channel",
    type = "int",
    defaultValue = "0",
    flags = 3
  )
public class BWifiChannelListEntry extends BComponent
{
  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder("  BWifiChannelListEntry:\n");

    sb.append("  country =").append(getCountryCode()).append("\n");
    sb.append("  region  =").append(getRegion()).append("\n");
    sb.append("  band    =").append(getBand()).append("\n");
    sb.append("  tx power=").append(getTxPower()).append("\n");
    sb.append("  dfs     =").append(getDynamicFrequencySelection()).append("\n");
    sb.append("  channel =").append(getChannel()).append("\n");

    return sb.toString();
  }
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "countryCode"

  @Generated
  public static final Property countryCode = newProperty(1, String.valueOf("00"), null);

  /**
   * Get the {@code countryCode} property.
   * @see [BWifiChannelListEntry#countryCode]
   */
  @Generated
  public String getCountryCode() { return getString(countryCode); }
  
  /**
   * Set the {@code countryCode} property.
   * @see [BWifiChannelListEntry#countryCode]
   */
  @Generated
  public void setCountryCode(String v) { setString(countryCode, v, null); }

  //endregion Property "countryCode"

  //region Property "region"

  @Generated
  public static final Property region = newProperty(1, "unknown", null);

  /**
   * Get the {@code region} property.
   * @see [BWifiChannelListEntry#region]
   */
  @Generated
  public String getRegion() { return getString(region); }
  
  /**
   * Set the {@code region} property.
   * @see [BWifiChannelListEntry#region]
   */
  @Generated
  public void setRegion(String v) { setString(region, v, null); }

  //endregion Property "region"

  //region Property "band"

  @Generated
  public static final Property band = newProperty(1, BWifiFreqBandEnum.band24, null);

  /**
   * Get the {@code band} property.
   * @see [BWifiChannelListEntry#band]
   */
  @Generated
  public BWifiFreqBandEnum getBand() { return (BWifiFreqBandEnum)get(band); }
  
  /**
   * Set the {@code band} property.
   * @see [BWifiChannelListEntry#band]
   */
  @Generated
  public void setBand(BWifiFreqBandEnum v) { set(band, v, null); }

  //endregion Property "band"

  //region Property "txPower"

  @Generated
  public static final Property txPower = newProperty(1, 20, null);

  /**
   * Get the {@code txPower} property.
   * @see [BWifiChannelListEntry#txPower]
   */
  @Generated
  public int getTxPower() { return getInt(txPower); }
  
  /**
   * Set the {@code txPower} property.
   * @see [BWifiChannelListEntry#txPower]
   */
  @Generated
  public void setTxPower(int v) { setInt(txPower, v, null); }

  //endregion Property "txPower"

  //region Property "dynamicFrequencySelection"

  @Generated
  public static final Property dynamicFrequencySelection = newProperty(3, false, null);

  /**
   * Get the {@code dynamicFrequencySelection} property.
   * @see [BWifiChannelListEntry#dynamicFrequencySelection]
   */
  @Generated
  public boolean getDynamicFrequencySelection() { return getBoolean(dynamicFrequencySelection); }
  
  /**
   * Set the {@code dynamicFrequencySelection} property.
   * @see [BWifiChannelListEntry#dynamicFrequencySelection]
   */
  @Generated
  public void setDynamicFrequencySelection(boolean v) { setBoolean(dynamicFrequencySelection, v, null); }

  //endregion Property "dynamicFrequencySelection"

  //region Property "channel"

  @Generated
  public static final Property channel = newProperty(3, 0, null);

  /**
   * Get the {@code channel} property.
   * @see [BWifiChannelListEntry#channel]
   */
  @Generated
  public int getChannel() { return getInt(channel); }
  
  /**
   * Set the {@code channel} property.
   * @see [BWifiChannelListEntry#channel]
   */
  @Generated
  public void setChannel(int v) { setInt(channel, v, null); }

  //endregion Property "channel"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiChannelListEntry.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
