package com.tridium.platwifi;

import javax.baja.data.BIDataValue;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSupplicantNetBlock
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "ssid",
  type = "String",
  defaultValue = "New_Wireless_Network",
  flags = 1
)
@NiagaraProperty(
  name = "proto",
  type = "String",
  defaultValue = "WPA RSN",
  flags = 1
)
@NiagaraProperty(
  name = "key_mgmt",
  type = "String",
  defaultValue = "WPA-PSK WPA-EAP",
  flags = 1
)
@NiagaraProperty(
  name = "pairwise",
  type = "String",
  defaultValue = "CCMP TKIP",
  flags = 1
)
@NiagaraProperty(
  name = "group",
  type = "String",
  defaultValue = "CCMP TKIP",
  flags = 1
)
@NiagaraProperty(
  name = "psk",
  type = "String",
  defaultValue = "",
  flags = 1
)
@NiagaraProperty(
  name = "scan_ssid",
  type = "int",
  defaultValue = "0",
  facets = @Facet("BFacets.make(new String[] { BFacets.MIN, BFacets.MAX, BFacets.FIELD_WIDTH }, " +
                  "new BIDataValue[] { BInteger.make(0), BInteger.make(1), BInteger.make(3) })"),
  flags = 1
)
@NiagaraProperty(
  name = "priority",
  type = "int",
  defaultValue = "0",
  facets = @Facet("BFacets.make(new String[] { BFacets.MIN, BFacets.MAX, BFacets.FIELD_WIDTH }, " +
                  "new BIDataValue[] { BInteger.make(0), BInteger.make(10), BInteger.make(3) })"),
  flags = 3
)
@NiagaraProperty(
  name = "disabled",
  type = "boolean",
  defaultValue = "false",
  flags = 3
)
public class BSupplicantNetBlock extends BComponent
{
  public BSupplicantNetBlock()
  {
    setSsid("");
    setProto("WPA RSN");
    setKey_mgmt("WPA-PSK");
    setPairwise("CCMP TKIP");
    setGroup("CCMP TKIP");
    setPsk("");
    setScan_ssid(0);
    setPriority(0);
    setDisabled(false);
  }

//////////////////////////////////////////////////////////////////////////
// Utility
//////////////////////////////////////////////////////////////////////////

  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder("BSupplicantNetBlock:\n");
    sb.append("  ssid:").append(getSsid()).append("\n")
      .append("  proto:").append(getProto()).append("\n")
      .append("  key_mgmt:").append(getKey_mgmt()).append("\n")
      .append("  pairwise:").append(getPairwise()).append("\n")
      .append("  group:").append(getGroup()).append("\n")
      .append("  psk:").append(getPsk()).append("\n")
      .append("  scan_ssid:").append(getScan_ssid()).append("\n")
      .append("  priority:").append(getPriority()).append("\n")
      .append("  disabled:").append(getDisabled()).append("\n");
    return sb.toString();
  }
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "ssid"

  @Generated
  public static final Property ssid = newProperty(1, "New_Wireless_Network", null);

  /**
   * Get the {@code ssid} property.
   * @see [BSupplicantNetBlock#ssid]
   */
  @Generated
  public String getSsid() { return getString(ssid); }

  /**
   * Set the {@code ssid} property.
   * @see [BSupplicantNetBlock#ssid]
   */
  @Generated
  public void setSsid(String v) { setString(ssid, v, null); }

  //endregion Property "ssid"

  //region Property "proto"

  @Generated
  public static final Property proto = newProperty(1, "WPA RSN", null);

  /**
   * Get the {@code proto} property.
   * @see [BSupplicantNetBlock#proto]
   */
  @Generated
  public String getProto() { return getString(proto); }
  
  /**
   * Set the {@code proto} property.
   * @see [BSupplicantNetBlock#proto]
   */
  @Generated
  public void setProto(String v) { setString(proto, v, null); }

  //endregion Property "proto"

  //region Property "key_mgmt"

  @Generated
  public static final Property key_mgmt = newProperty(1, "WPA-PSK WPA-EAP", null);

  /**
   * Get the {@code key_mgmt} property.
   * @see [BSupplicantNetBlock#key_mgmt]
   */
  @Generated
  public String getKey_mgmt() { return getString(key_mgmt); }
  
  /**
   * Set the {@code key_mgmt} property.
   * @see [BSupplicantNetBlock#key_mgmt]
   */
  @Generated
  public void setKey_mgmt(String v) { setString(key_mgmt, v, null); }

  //endregion Property "key_mgmt"

  //region Property "pairwise"

  @Generated
  public static final Property pairwise = newProperty(1, "CCMP TKIP", null);

  /**
   * Get the {@code pairwise} property.
   * @see [BSupplicantNetBlock#pairwise]
   */
  @Generated
  public String getPairwise() { return getString(pairwise); }
  
  /**
   * Set the {@code pairwise} property.
   * @see [BSupplicantNetBlock#pairwise]
   */
  @Generated
  public void setPairwise(String v) { setString(pairwise, v, null); }

  //endregion Property "pairwise"

  //region Property "group"

  @Generated
  public static final Property group = newProperty(1, "CCMP TKIP", null);

  /**
   * Get the {@code group} property.
   * @see [BSupplicantNetBlock#group]
   */
  @Generated
  public String getGroup() { return getString(group); }
  
  /**
   * Set the {@code group} property.
   * @see [BSupplicantNetBlock#group]
   */
  @Generated
  public void setGroup(String v) { setString(group, v, null); }

  //endregion Property "group"

  //region Property "psk"

  @Generated
  public static final Property psk = newProperty(1, "", null);

  /**
   * Get the {@code psk} property.
   * @see [BSupplicantNetBlock#psk]
   */
  @Generated
  public String getPsk() { return getString(psk); }
  
  /**
   * Set the {@code psk} property.
   * @see [BSupplicantNetBlock#psk]
   */
  @Generated
  public void setPsk(String v) { setString(psk, v, null); }

  //endregion Property "psk"

  //region Property "scan_ssid"

  @Generated
  public static final Property scan_ssid = newProperty(1, 0,
    BFacets.make(new String[] { "min", "max", "fieldWidth" },
      new BIDataValue[] { BInteger.make(0), BInteger.make(1), BInteger.make(3) }));

  /**
   * Get the {@code scan_ssid} property.
   * @see [BSupplicantNetBlock#scan_ssid]
   */
  @Generated
  public int getScan_ssid() { return getInt(scan_ssid); }
  
  /**
   * Set the {@code scan_ssid} property.
   * @see [BSupplicantNetBlock#scan_ssid]
   */
  @Generated
  public void setScan_ssid(int v) { setInt(scan_ssid, v, null); }

  //endregion Property "scan_ssid"

  //region Property "priority"

  @Generated
  public static final Property priority = newProperty(3, 0,
    BFacets.make(new String[] { "min", "max", "fieldWidth" },
      new BIDataValue[] { BInteger.make(0), BInteger.make(10), BInteger.make(3) }));

  /**
   * Get the {@code priority} property.
   * @see [BSupplicantNetBlock#priority]
   */
  @Generated
  public int getPriority() { return getInt(priority); }
  
  /**
   * Set the {@code priority} property.
   * @see [BSupplicantNetBlock#priority]
   */
  @Generated
  public void setPriority(int v) { setInt(priority, v, null); }

  //endregion Property "priority"

  //region Property "disabled"

  @Generated
  public static final Property disabled = newProperty(3, false, null);

  /**
   * Get the {@code disabled} property.
   * @see [BSupplicantNetBlock#disabled]
   */
  @Generated
  public boolean getDisabled() { return getBoolean(disabled); }
  
  /**
   * Set the {@code disabled} property.
   * @see [BSupplicantNetBlock#disabled]
   */
  @Generated
  public void setDisabled(boolean v) { setBoolean(disabled, v, null); }

  //endregion Property "disabled"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSupplicantNetBlock.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
