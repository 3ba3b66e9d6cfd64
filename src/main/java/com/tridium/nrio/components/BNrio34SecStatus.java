package com.tridium.nrio.components;

import com.tridium.nrio.messages.NrioInputStream;

import javax.baja.log.Log;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "ioStatus",
  type = "BBlob",
  defaultValue = "BBlob.DEFAULT",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.FIELD_EDITOR", value = "BString.make(\"nrio:FlexBlobFE\")"),
    @Facet("BFacets.make(BFacets.UX_FIELD_EDITOR, BString.make(\"webEditors:FlexBlobEditor\"))")
  }
)
@NiagaraProperty(
  name = "activeAiMap",
  type = "int",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "valueAI1",
  type = "int",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "valueAI2",
  type = "int",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "valueAI3",
  type = "int",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "valueAI4",
  type = "int",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "valueAI5",
  type = "int",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "valueAI6",
  type = "int",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "valueAI7",
  type = "int",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "valueAI8",
  type = "int",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "activeDiMap",
  type = "int",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "valueHighSpeedDIs",
  type = "long",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "countHighSpeedDI1",
  type = "long",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "countHighSpeedDI2",
  type = "long",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "countHighSpeedDI3",
  type = "long",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "countHighSpeedDI4",
  type = "long",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "countHighSpeedDI5",
  type = "long",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "countHighSpeedDI6",
  type = "long",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "countHighSpeedDI7",
  type = "long",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "countHighSpeedDI8",
  type = "long",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "valueOverrides",
  type = "int",
  defaultValue = "0",
  flags = 3,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "totalCount1",
  type = "long",
  defaultValue = "0",
  flags = 1,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "totalCount2",
  type = "long",
  defaultValue = "0",
  flags = 1,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "totalCount3",
  type = "long",
  defaultValue = "0",
  flags = 1,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "totalCount4",
  type = "long",
  defaultValue = "0",
  flags = 1,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "totalCount5",
  type = "long",
  defaultValue = "0",
  flags = 1,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "totalCount6",
  type = "long",
  defaultValue = "0",
  flags = 1,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "totalCount7",
  type = "long",
  defaultValue = "0",
  flags = 1,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
@NiagaraProperty(
  name = "totalCount8",
  type = "long",
  defaultValue = "0",
  flags = 1,
  facets = {
    @Facet(name = "BFacets.RADIX", value = "16")
  }
)
 public class BNrio34SecStatus
  extends BStruct implements BINrioIoStatus
{
//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //region Property "ioStatus"

  /**
   * Slot for the <code>ioStatus</code> property.
   * @see #getIoStatus
   * @see #setIoStatus
   */
  @Generated
  public static final Property ioStatus = newProperty(3, BBlob.DEFAULT, BFacets.make(BFacets.make("fieldEditor", BString.make("nrio:FlexBlobFE")),BFacets.make("uxFieldEditor", BString.make("webEditors:FlexBlobEditor"))));

  /**
   * Get the <code>ioStatus</code> property.
   * @see #ioStatus
   */
  @Override
  @Generated
  public BBlob getIoStatus() { return (BBlob)get(ioStatus); }

  /**
   * Set the <code>ioStatus</code> property.
   * @see #ioStatus
   */
  @Override
  @Generated
  public void setIoStatus(BBlob v) { set(ioStatus, v, null); }

  //endregion Property "ioStatus"

  //region Property "activeAiMap"

  /**
   * Slot for the <code>activeAiMap</code> property.
   * @see #getActiveAiMap
   * @see #setActiveAiMap
   */
  @Generated
  public static final Property activeAiMap = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>activeAiMap</code> property.
   * @see #activeAiMap
   */
  @Generated
  public int getActiveAiMap() { return getInt(activeAiMap); }

  /**
   * Set the <code>activeAiMap</code> property.
   * @see #activeAiMap
   */
  @Generated
  public void setActiveAiMap(int v) { setInt(activeAiMap, v, null); }

  //endregion Property "activeAiMap"

  //region Property "valueAI1"

  /**
   * Slot for the <code>valueAI1</code> property.
   * @see #getValueAI1
   * @see #setValueAI1
   */
  @Generated
  public static final Property valueAI1 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>valueAI1</code> property.
   * @see #valueAI1
   */
  @Generated
  public int getValueAI1() { return getInt(valueAI1); }

  /**
   * Set the <code>valueAI1</code> property.
   * @see #valueAI1
   */
  @Generated
  public void setValueAI1(int v) { setInt(valueAI1, v, null); }

  //endregion Property "valueAI1"

  //region Property "valueAI2"

  /**
   * Slot for the <code>valueAI2</code> property.
   * @see #getValueAI2
   * @see #setValueAI2
   */
  @Generated
  public static final Property valueAI2 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>valueAI2</code> property.
   * @see #valueAI2
   */
  @Generated
  public int getValueAI2() { return getInt(valueAI2); }

  /**
   * Set the <code>valueAI2</code> property.
   * @see #valueAI2
   */
  @Generated
  public void setValueAI2(int v) { setInt(valueAI2, v, null); }

  //endregion Property "valueAI2"

  //region Property "valueAI3"

  /**
   * Slot for the <code>valueAI3</code> property.
   * @see #getValueAI3
   * @see #setValueAI3
   */
  @Generated
  public static final Property valueAI3 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>valueAI3</code> property.
   * @see #valueAI3
   */
  @Generated
  public int getValueAI3() { return getInt(valueAI3); }

  /**
   * Set the <code>valueAI3</code> property.
   * @see #valueAI3
   */
  @Generated
  public void setValueAI3(int v) { setInt(valueAI3, v, null); }

  //endregion Property "valueAI3"

  //region Property "valueAI4"

  /**
   * Slot for the <code>valueAI4</code> property.
   * @see #getValueAI4
   * @see #setValueAI4
   */
  @Generated
  public static final Property valueAI4 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>valueAI4</code> property.
   * @see #valueAI4
   */
  @Generated
  public int getValueAI4() { return getInt(valueAI4); }

  /**
   * Set the <code>valueAI4</code> property.
   * @see #valueAI4
   */
  @Generated
  public void setValueAI4(int v) { setInt(valueAI4, v, null); }

  //endregion Property "valueAI4"

  //region Property "valueAI5"

  /**
   * Slot for the <code>valueAI5</code> property.
   * @see #getValueAI5
   * @see #setValueAI5
   */
  @Generated
  public static final Property valueAI5 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>valueAI5</code> property.
   * @see #valueAI5
   */
  @Generated
  public int getValueAI5() { return getInt(valueAI5); }

  /**
   * Set the <code>valueAI5</code> property.
   * @see #valueAI5
   */
  @Generated
  public void setValueAI5(int v) { setInt(valueAI5, v, null); }

  //endregion Property "valueAI5"

  //region Property "valueAI6"

  /**
   * Slot for the <code>valueAI6</code> property.
   * @see #getValueAI6
   * @see #setValueAI6
   */
  @Generated
  public static final Property valueAI6 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>valueAI6</code> property.
   * @see #valueAI6
   */
  @Generated
  public int getValueAI6() { return getInt(valueAI6); }

  /**
   * Set the <code>valueAI6</code> property.
   * @see #valueAI6
   */
  @Generated
  public void setValueAI6(int v) { setInt(valueAI6, v, null); }

  //endregion Property "valueAI6"

  //region Property "valueAI7"

  /**
   * Slot for the <code>valueAI7</code> property.
   * @see #getValueAI7
   * @see #setValueAI7
   */
  @Generated
  public static final Property valueAI7 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>valueAI7</code> property.
   * @see #valueAI7
   */
  @Generated
  public int getValueAI7() { return getInt(valueAI7); }

  /**
   * Set the <code>valueAI7</code> property.
   * @see #valueAI7
   */
  @Generated
  public void setValueAI7(int v) { setInt(valueAI7, v, null); }

  //endregion Property "valueAI7"

  //region Property "valueAI8"

  /**
   * Slot for the <code>valueAI8</code> property.
   * @see #getValueAI8
   * @see #setValueAI8
   */
  @Generated
  public static final Property valueAI8 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>valueAI8</code> property.
   * @see #valueAI8
   */
  @Generated
  public int getValueAI8() { return getInt(valueAI8); }

  /**
   * Set the <code>valueAI8</code> property.
   * @see #valueAI8
   */
  @Generated
  public void setValueAI8(int v) { setInt(valueAI8, v, null); }

  //endregion Property "valueAI8"

  //region Property "activeDiMap"

  /**
   * Slot for the <code>activeDiMap</code> property.
   * @see #getActiveDiMap
   * @see #setActiveDiMap
   */
  @Generated
  public static final Property activeDiMap = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>activeDiMap</code> property.
   * @see #activeDiMap
   */
  @Generated
  public int getActiveDiMap() { return getInt(activeDiMap); }

  /**
   * Set the <code>activeDiMap</code> property.
   * @see #activeDiMap
   */
  @Generated
  public void setActiveDiMap(int v) { setInt(activeDiMap, v, null); }

  //endregion Property "activeDiMap"

  //region Property "valueHighSpeedDIs"

  /**
   * Slot for the <code>valueHighSpeedDIs</code> property.
   * @see #getValueHighSpeedDIs
   * @see #setValueHighSpeedDIs
   */
  @Generated
  public static final Property valueHighSpeedDIs = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>valueHighSpeedDIs</code> property.
   * @see #valueHighSpeedDIs
   */
  @Generated
  public long getValueHighSpeedDIs() { return getLong(valueHighSpeedDIs); }

  /**
   * Set the <code>valueHighSpeedDIs</code> property.
   * @see #valueHighSpeedDIs
   */
  @Generated
  public void setValueHighSpeedDIs(long v) { setLong(valueHighSpeedDIs, v, null); }

  //endregion Property "valueHighSpeedDIs"

  //region Property "countHighSpeedDI1"

  /**
   * Slot for the <code>countHighSpeedDI1</code> property.
   * @see #getCountHighSpeedDI1
   * @see #setCountHighSpeedDI1
   */
  @Generated
  public static final Property countHighSpeedDI1 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>countHighSpeedDI1</code> property.
   * @see #countHighSpeedDI1
   */
  @Generated
  public long getCountHighSpeedDI1() { return getLong(countHighSpeedDI1); }

  /**
   * Set the <code>countHighSpeedDI1</code> property.
   * @see #countHighSpeedDI1
   */
  @Generated
  public void setCountHighSpeedDI1(long v) { setLong(countHighSpeedDI1, v, null); }

  //endregion Property "countHighSpeedDI1"

  //region Property "countHighSpeedDI2"

  /**
   * Slot for the <code>countHighSpeedDI2</code> property.
   * @see #getCountHighSpeedDI2
   * @see #setCountHighSpeedDI2
   */
  @Generated
  public static final Property countHighSpeedDI2 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>countHighSpeedDI2</code> property.
   * @see #countHighSpeedDI2
   */
  @Generated
  public long getCountHighSpeedDI2() { return getLong(countHighSpeedDI2); }

  /**
   * Set the <code>countHighSpeedDI2</code> property.
   * @see #countHighSpeedDI2
   */
  @Generated
  public void setCountHighSpeedDI2(long v) { setLong(countHighSpeedDI2, v, null); }

  //endregion Property "countHighSpeedDI2"

  //region Property "countHighSpeedDI3"

  /**
   * Slot for the <code>countHighSpeedDI3</code> property.
   * @see #getCountHighSpeedDI3
   * @see #setCountHighSpeedDI3
   */
  @Generated
  public static final Property countHighSpeedDI3 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>countHighSpeedDI3</code> property.
   * @see #countHighSpeedDI3
   */
  @Generated
  public long getCountHighSpeedDI3() { return getLong(countHighSpeedDI3); }

  /**
   * Set the <code>countHighSpeedDI3</code> property.
   * @see #countHighSpeedDI3
   */
  @Generated
  public void setCountHighSpeedDI3(long v) { setLong(countHighSpeedDI3, v, null); }

  //endregion Property "countHighSpeedDI3"

  //region Property "countHighSpeedDI4"

  /**
   * Slot for the <code>countHighSpeedDI4</code> property.
   * @see #getCountHighSpeedDI4
   * @see #setCountHighSpeedDI4
   */
  @Generated
  public static final Property countHighSpeedDI4 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>countHighSpeedDI4</code> property.
   * @see #countHighSpeedDI4
   */
  @Generated
  public long getCountHighSpeedDI4() { return getLong(countHighSpeedDI4); }

  /**
   * Set the <code>countHighSpeedDI4</code> property.
   * @see #countHighSpeedDI4
   */
  @Generated
  public void setCountHighSpeedDI4(long v) { setLong(countHighSpeedDI4, v, null); }

  //endregion Property "countHighSpeedDI4"

  //region Property "countHighSpeedDI5"

  /**
   * Slot for the <code>countHighSpeedDI5</code> property.
   * @see #getCountHighSpeedDI5
   * @see #setCountHighSpeedDI5
   */
  @Generated
  public static final Property countHighSpeedDI5 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>countHighSpeedDI5</code> property.
   * @see #countHighSpeedDI5
   */
  @Generated
  public long getCountHighSpeedDI5() { return getLong(countHighSpeedDI5); }

  /**
   * Set the <code>countHighSpeedDI5</code> property.
   * @see #countHighSpeedDI5
   */
  @Generated
  public void setCountHighSpeedDI5(long v) { setLong(countHighSpeedDI5, v, null); }

  //endregion Property "countHighSpeedDI5"

  //region Property "countHighSpeedDI6"

  /**
   * Slot for the <code>countHighSpeedDI6</code> property.
   * @see #getCountHighSpeedDI6
   * @see #setCountHighSpeedDI6
   */
  @Generated
  public static final Property countHighSpeedDI6 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>countHighSpeedDI6</code> property.
   * @see #countHighSpeedDI6
   */
  @Generated
  public long getCountHighSpeedDI6() { return getLong(countHighSpeedDI6); }

  /**
   * Set the <code>countHighSpeedDI6</code> property.
   * @see #countHighSpeedDI6
   */
  @Generated
  public void setCountHighSpeedDI6(long v) { setLong(countHighSpeedDI6, v, null); }

  //endregion Property "countHighSpeedDI6"

  //region Property "countHighSpeedDI7"

  /**
   * Slot for the <code>countHighSpeedDI7</code> property.
   * @see #getCountHighSpeedDI7
   * @see #setCountHighSpeedDI7
   */
  @Generated
  public static final Property countHighSpeedDI7 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>countHighSpeedDI7</code> property.
   * @see #countHighSpeedDI7
   */
  @Generated
  public long getCountHighSpeedDI7() { return getLong(countHighSpeedDI7); }

  /**
   * Set the <code>countHighSpeedDI7</code> property.
   * @see #countHighSpeedDI7
   */
  @Generated
  public void setCountHighSpeedDI7(long v) { setLong(countHighSpeedDI7, v, null); }

  //endregion Property "countHighSpeedDI7"

  //region Property "countHighSpeedDI8"

  /**
   * Slot for the <code>countHighSpeedDI8</code> property.
   * @see #getCountHighSpeedDI8
   * @see #setCountHighSpeedDI8
   */
  @Generated
  public static final Property countHighSpeedDI8 = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>countHighSpeedDI8</code> property.
   * @see #countHighSpeedDI8
   */
  @Generated
  public long getCountHighSpeedDI8() { return getLong(countHighSpeedDI8); }

  /**
   * Set the <code>countHighSpeedDI8</code> property.
   * @see #countHighSpeedDI8
   */
  @Generated
  public void setCountHighSpeedDI8(long v) { setLong(countHighSpeedDI8, v, null); }

  //endregion Property "countHighSpeedDI8"

  //region Property "valueOverrides"

  /**
   * Slot for the <code>valueOverrides</code> property.
   * @see #getValueOverrides
   * @see #setValueOverrides
   */
  @Generated
  public static final Property valueOverrides = newProperty(3, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>valueOverrides</code> property.
   * @see #valueOverrides
   */
  @Generated
  public int getValueOverrides() { return getInt(valueOverrides); }

  /**
   * Set the <code>valueOverrides</code> property.
   * @see #valueOverrides
   */
  @Generated
  public void setValueOverrides(int v) { setInt(valueOverrides, v, null); }

  //endregion Property "valueOverrides"

  //region Property "totalCount1"

  /**
   * Slot for the <code>totalCount1</code> property.
   * @see #getTotalCount1
   * @see #setTotalCount1
   */
  @Generated
  public static final Property totalCount1 = newProperty(1, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>totalCount1</code> property.
   * @see #totalCount1
   */
  @Generated
  public long getTotalCount1() { return getLong(totalCount1); }

  /**
   * Set the <code>totalCount1</code> property.
   * @see #totalCount1
   */
  @Generated
  public void setTotalCount1(long v) { setLong(totalCount1, v, null); }

  //endregion Property "totalCount1"

  //region Property "totalCount2"

  /**
   * Slot for the <code>totalCount2</code> property.
   * @see #getTotalCount2
   * @see #setTotalCount2
   */
  @Generated
  public static final Property totalCount2 = newProperty(1, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>totalCount2</code> property.
   * @see #totalCount2
   */
  @Generated
  public long getTotalCount2() { return getLong(totalCount2); }

  /**
   * Set the <code>totalCount2</code> property.
   * @see #totalCount2
   */
  @Generated
  public void setTotalCount2(long v) { setLong(totalCount2, v, null); }

  //endregion Property "totalCount2"

  //region Property "totalCount3"

  /**
   * Slot for the <code>totalCount3</code> property.
   * @see #getTotalCount3
   * @see #setTotalCount3
   */
  @Generated
  public static final Property totalCount3 = newProperty(1, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>totalCount3</code> property.
   * @see #totalCount3
   */
  @Generated
  public long getTotalCount3() { return getLong(totalCount3); }

  /**
   * Set the <code>totalCount3</code> property.
   * @see #totalCount3
   */
  @Generated
  public void setTotalCount3(long v) { setLong(totalCount3, v, null); }

  //endregion Property "totalCount3"

  //region Property "totalCount4"

  /**
   * Slot for the <code>totalCount4</code> property.
   * @see #getTotalCount4
   * @see #setTotalCount4
   */
  @Generated
  public static final Property totalCount4 = newProperty(1, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>totalCount4</code> property.
   * @see #totalCount4
   */
  @Generated
  public long getTotalCount4() { return getLong(totalCount4); }

  /**
   * Set the <code>totalCount4</code> property.
   * @see #totalCount4
   */
  @Generated
  public void setTotalCount4(long v) { setLong(totalCount4, v, null); }

  //endregion Property "totalCount4"

  //region Property "totalCount5"

  /**
   * Slot for the <code>totalCount5</code> property.
   * @see #getTotalCount5
   * @see #setTotalCount5
   */
  @Generated
  public static final Property totalCount5 = newProperty(1, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>totalCount5</code> property.
   * @see #totalCount5
   */
  @Generated
  public long getTotalCount5() { return getLong(totalCount5); }

  /**
   * Set the <code>totalCount5</code> property.
   * @see #totalCount5
   */
  @Generated
  public void setTotalCount5(long v) { setLong(totalCount5, v, null); }

  //endregion Property "totalCount5"

  //region Property "totalCount6"

  /**
   * Slot for the <code>totalCount6</code> property.
   * @see #getTotalCount6
   * @see #setTotalCount6
   */
  @Generated
  public static final Property totalCount6 = newProperty(1, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>totalCount6</code> property.
   * @see #totalCount6
   */
  @Generated
  public long getTotalCount6() { return getLong(totalCount6); }

  /**
   * Set the <code>totalCount6</code> property.
   * @see #totalCount6
   */
  @Generated
  public void setTotalCount6(long v) { setLong(totalCount6, v, null); }

  //endregion Property "totalCount6"

  //region Property "totalCount7"

  /**
   * Slot for the <code>totalCount7</code> property.
   * @see #getTotalCount7
   * @see #setTotalCount7
   */
  @Generated
  public static final Property totalCount7 = newProperty(1, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>totalCount7</code> property.
   * @see #totalCount7
   */
  @Generated
  public long getTotalCount7() { return getLong(totalCount7); }

  /**
   * Set the <code>totalCount7</code> property.
   * @see #totalCount7
   */
  @Generated
  public void setTotalCount7(long v) { setLong(totalCount7, v, null); }

  //endregion Property "totalCount7"

  //region Property "totalCount8"

  /**
   * Slot for the <code>totalCount8</code> property.
   * @see #getTotalCount8
   * @see #setTotalCount8
   */
  @Generated
  public static final Property totalCount8 = newProperty(1, 0, BFacets.make("radix", 16));

  /**
   * Get the <code>totalCount8</code> property.
   * @see #totalCount8
   */
  @Generated
  public long getTotalCount8() { return getLong(totalCount8); }

  /**
   * Set the <code>totalCount8</code> property.
   * @see #totalCount8
   */
  @Generated
  public void setTotalCount8(long v) { setLong(totalCount8, v, null); }

  //endregion Property "totalCount8"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNrio34SecStatus.class);

  //endregion Type

//@formatter:on
//endregion /*+ ------------  END BAJA AUTO GENERATED CODE  ------------ +*/

//region /*+ ------------ OK to add custom code here ------------ +*/
  private static BFacets blobFeFacets = BFacets.make(BFacets.FIELD_EDITOR, BString.make("nrio:FlexBlobFE"));
  private static BFacets plusReverse = BFacets.make(blobFeFacets, "reverse", BBoolean.make(true));
  private static BFacets radex16     = BFacets.make(BFacets.RADIX, BInteger.make(16));
  private static int transientReadonly = 3;

  @Override
  public void doClearTotals()
  {
    setTotalCount1(0);
    setTotalCount2(0);
    setTotalCount3(0);
    setTotalCount4(0);
    setTotalCount5(0);
    setTotalCount6(0);
    setTotalCount7(0);
    setTotalCount8(0);
  }

  /**
   * Read the new ioStatus bytes into slot properties
   */
  @Override
  public boolean readIoStatus(byte[] data, int offset, int length)
  {
    // byte[56] and byte[57] are not used in the NRIO34-sec IO status, so
    // we should expect those bytes to be 0xFF.
    int release34 = data[offset + 56] & 0xff;
    int spb34 = data[offset + 57] & 0xff;
    if (release34 != 0xff || spb34 != 0xff)
    {
      counterLog.message("dropped byte detected, throwing away message");
      return false;
    }
    setIoStatus(BBlob.make(data, offset, length));
    NrioInputStream in = new NrioInputStream(data, offset, length);
    int address = in.read() & 0xff;
    int msgLength = in.read() & 0xff;
    int type = in.read() & 0xff;
    int status = in.read() & 0xff;
    setActiveAiMap(in.readInt());
    setValueAI1(in.readInt());
    setValueAI2(in.readInt());
    setValueAI3(in.readInt());
    setValueAI4(in.readInt());
    setValueAI5(in.readInt());
    setValueAI6(in.readInt());
    setValueAI7(in.readInt());
    setValueAI8(in.readInt());
    setActiveDiMap(in.read() & 0xff);
    setValueHighSpeedDIs(in.read() & 0xff);

    long newCount = 0L;
    for (int i = 1; i < 9; i++)
    {
      // Update physical count.
      newCount = in.readLong();
      updateCounts(i, newCount);
    }
    firstUpdate = true;
    return true;
  }

  @Override
  public void updateCounts(int input, long newCount)
  {
    long currentCount = getDiCounts(input);

    long deltaCount;
    if (newCount < currentCount) // handle a counter rollover
    {
      deltaCount = newCount;
      if (counterLog.isTraceOn())
      {
        counterLog.trace(input + ": Rollover; newCount=" + newCount + ", currentCount= " + currentCount + ", countDelta = " + deltaCount);
      }
    }
    else // no rollover
    {
      deltaCount = newCount - currentCount;
    }

    if (deltaCount > 0L)
    {
      if (counterLog.isTraceOn())
      {
        // Trace only unusually large count changes.
        if (deltaCount > 25)
        {
          counterLog.trace("Input: " + input + ", new Count = " + newCount + ", countDelta = " + deltaCount);
        }
      }
    }

    // Increment total counts based on the input number.
    if (hasFirstUpdate())
    {
      addTotalCount(input, deltaCount);
    }
    else if (counterLog.isTraceOn())
    {
      counterLog.trace("Frist count update, initialize counts.");
    }
    setCountHighSpeedDi(input, newCount);
  }

  @Override
  public void addTotalCount(int input, long deltaCount)
  {
    long newCount = 0L;
    switch (input)
    {
      case 1:
        newCount = deltaCount + getTotalCount1();
        break;
      case 2:
        newCount = deltaCount + getTotalCount2();
        break;
      case 3:
        newCount = deltaCount + getTotalCount3();
        break;
      case 4:
        newCount = deltaCount + getTotalCount4();
        break;
      case 5:
        newCount = deltaCount + getTotalCount5();
        break;
      case 6:
        newCount = deltaCount + getTotalCount6();
        break;
      case 7:
        newCount = deltaCount + getTotalCount7();
        break;
      case 8:
        newCount = deltaCount + getTotalCount8();
        break;
    }

    switch (input)
    {
      case 1:
        setTotalCount1(newCount);
        break;
      case 2:
        setTotalCount2(newCount);
        break;
      case 3:
        setTotalCount3(newCount);
        break;
      case 4:
        setTotalCount4(newCount);
        break;
      case 5:
        setTotalCount5(newCount);
        break;
      case 6:
        setTotalCount6(newCount);
        break;
      case 7:
        setTotalCount7(newCount);
        break;
      case 8:
        setTotalCount8(newCount);
        break;
    }
  }

  @Override
  public void setCountHighSpeedDi(int input, long newCount)
  {
    switch (input)
    {
      case 1:
        setCountHighSpeedDI1(newCount);
        break;
      case 2:
        setCountHighSpeedDI2(newCount);
        break;
      case 3:
        setCountHighSpeedDI3(newCount);
        break;
      case 4:
        setCountHighSpeedDI4(newCount);
        break;
      case 5:
        setCountHighSpeedDI5(newCount);
        break;
      case 6:
        setCountHighSpeedDI6(newCount);
        break;
      case 7:
        setCountHighSpeedDI7(newCount);
        break;
      case 8:
        setCountHighSpeedDI8(newCount);
        break;
    }
  }

  /**
   * Get logical value with (zero) index value.
   * @param instance DI number to get
   */
  @Override
  public boolean getDi(int instance)
  {
    int index = instance - 1;
    if (index < 0)
    {
      index = 0;
    }
    if (index > 7)
    {
      index = 7;
    }
    int mask = (1 << index);
    return (getValueHighSpeedDIs() & mask) == 0;
  }

  /**
   * Get channel value.
   * @param instance AI number to get. These should be in the range 1-8.
   */
  @Override
  public int getAi(int instance)
  {
    switch (instance)
    {
      case 1:
        return getValueAI1();
      case 2:
        return getValueAI2();
      case 3:
        return getValueAI3();
      case 4:
        return getValueAI4();
      case 5:
        return getValueAI5();
      case 6:
        return getValueAI6();
      case 7:
        return getValueAI7();
      case 8:
        return getValueAI8();
    }
    return -1;
  }

  @Override
  public void setTotalCounts(int input, long value)
  {
    switch (input)
    {
      case 1:
        setTotalCount1(value);
        break;
      case 2:
        setTotalCount2(value);
        break;
      case 3:
        setTotalCount3(value);
        break;
      case 4:
        setTotalCount4(value);
        break;
      case 5:
        setTotalCount5(value);
        break;
      case 6:
        setTotalCount6(value);
        break;
      case 7:
        setTotalCount7(value);
        break;
      case 8:
        setTotalCount8(value);
        break;
    }
  }

  @Override
  public long getTotalCounts(int input)
  {
    switch (input)
    {
      case 1:
        return getTotalCount1();
      case 2:
        return getTotalCount2();
      case 3:
        return getTotalCount3();
      case 4:
        return getTotalCount4();
      case 5:
        return getTotalCount5();
      case 6:
        return getTotalCount6();
      case 7:
        return getTotalCount7();
      case 8:
        return getTotalCount8();
    }
    return -1L;
  }

  @Override
  public long getDiCounts(int input)
  {
    switch (input)
    {
      case 1:
        return getCountHighSpeedDI1();
      case 2:
        return getCountHighSpeedDI2();
      case 3:
        return getCountHighSpeedDI3();
      case 4:
        return getCountHighSpeedDI4();
      case 5:
        return getCountHighSpeedDI5();
      case 6:
        return getCountHighSpeedDI6();
      case 7:
        return getCountHighSpeedDI7();
      case 8:
        return getCountHighSpeedDI8();
    }
    return -1L;
  }

  @Override
  /**
   * Get data as a byte array, used for receiption of poll responce.
   */
  public byte[] copyBytes()
  {
    return getIoStatus().copyBytes();
  }

  @Override
  /**
   * True when first data is parsed. Used to calculate dynamic totals off the
   * correct index.
   */
  public boolean hasFirstUpdate()
  {
    return firstUpdate;
  }

  private boolean firstUpdate = false;

  public static Log counterLog = Log.getLog("nrio.counter");

//endregion /*+ ------------ OK to add custom code here ------------ +*/

}
