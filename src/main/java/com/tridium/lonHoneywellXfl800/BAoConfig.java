package com.tridium.lonHoneywellXfl800;

import com.tridium.lonHoneywellXfl800.enums.BAoType;
import com.tridium.lonHoneywellXfl800.enums.BSafetyPos;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

@NiagaraType
@NiagaraProperties
({
  // AO Type
  @NiagaraProperty(
    name = "aoType",
    type = "BLonEnum",
    defaultValue = "BLonEnum.make(BAoType.ao_0to10v_0to20ma)",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.e8, null)")),

  // Properties for all AO types
  @NiagaraProperty(
    name = "directReverse",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.FALSE",
    facets =
      @Facet("BFacets.make( " +
             "LonFacetsUtil.makeFacets(BLonElementType.bb, 1, 7, 1, null), " +
             "BFacets.make(BFacets.FALSE_TEXT, BString.make(\"%lexicon(lonHoneywellXfl800:direct)%\"), BFacets.TRUE_TEXT,  BString.make(\"%lexicon(lonHoneywellXfl800:reverse)%\")))")),

  @NiagaraProperty(
    name = "safetyPos",
    type = "BLonEnum",
    defaultValue = "BLonEnum.make(BSafetyPos.remain)",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.eb, 1, 5, 2, null)")),
  
    // Reserved properties
    @NiagaraProperty(
      name = "reserved",
      flags = Flags.HIDDEN,
      type = "BLonFloat",
      defaultValue = "BLonFloat.DEFAULT",
      facets = @Facet("BFacets.make( " +
                      "LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 5, null))")),

  // Sync mask, floating types only
  @NiagaraProperty(
    name = "syncEndSwitch",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.FALSE",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 7, 1, null)")),

  @NiagaraProperty(
    name = "syncPowerUp",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.TRUE",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 6, 1, null)")),

  @NiagaraProperty(
    name = "sync24Hour",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.FALSE",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 5, 1, null)")),

  @NiagaraProperty(
    name = "syncOpenPosn",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.TRUE",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 4, 1, null)")),

  @NiagaraProperty(
    name = "syncBreak",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.TRUE",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 3, 1, null)")),

  @NiagaraProperty(
    name = "syncCloseRpt",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.FALSE",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 2, 1, null)")),
      
  @NiagaraProperty(
    name = "valveExercising",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.FALSE",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 1, 1, null)")),

  @NiagaraProperty(
    name = "reserved1",
    type = "BLonBoolean",
    flags = Flags.HIDDEN,
    defaultValue = "BLonBoolean.FALSE",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 0, 1, null)")),

  // Valve runtime, floating types only
  @NiagaraProperty(
    name = "openRuntime",
    type = "BLonInteger",
    defaultValue = "BLonInteger.make(90)",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.u16, " +
      "10f, 999f, 1f, 0f, 3, 0, BUnit.getUnit(\"second\"))")),

  @NiagaraProperty(
    name = "closeRuntime",
    type = "BLonInteger",
    defaultValue = "BLonInteger.make(90)",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.u16, " +
      "10f, 999f, 1f, 0f, 5, 0, BUnit.getUnit(\"second\"))"))

})

/**
 * Configuration of an XFL800 analog output point.
 */
public final class BAoConfig extends BXfl800Config
{

  //region Property "aoType" - AO Type
  /**
   * Slot for the <code>aoType</code> property.
   * @see #getAoType
   * @see #setAoType
   */
  @Generated
  public static final Property aoType = newProperty(0, BLonEnum.make(BAoType.ao_0to10v_0to20ma), LonFacetsUtil.makeFacets(BLonElementType.e8, null));

  /**
   * Get the <code>aoType</code> property.
   * @see #aoType
   */
  @Generated
  public BLonEnum getAoType() { return (BLonEnum)get(aoType); }

  /**
   * Set the <code>aoType</code> property.
   * @see #aoType
   */
  @Generated
  public void setAoType(BLonEnum v) { set(aoType, v, null); }
  //endregion

  //region Property "directReverse"
  /**
   * Slot for the <code>directReverse</code> property.
   * @see #getDirectReverse
   * @see #setDirectReverse
   */
  @Generated
  public static final Property directReverse = newProperty(0, BLonBoolean.FALSE, BFacets.make( LonFacetsUtil.makeFacets(BLonElementType.bb, 1, 7, 1,
    null), BFacets.make("falseText", BString.make("%lexicon(lonHoneywellXfl800:direct)%"), "trueText",  BString.make("%lexicon(lonHoneywellXfl800:reverse)%"))));

  /**
   * Get the <code>directReverse</code> property.
   * @see #directReverse
   */
  @Generated
  public BLonBoolean getDirectReverse() { return (BLonBoolean)get(directReverse); }

  /**
   * Set the <code>directReverse</code> property.
   * @see #directReverse
   */
  @Generated
  public void setDirectReverse(BLonBoolean v) { set(directReverse, v, null); }
  //endregion

  //region Property "safetyPos" - AO Safety Position
  /**
   * Slot for the <code>safetyPos</code> property.
   * @see #getSafetyPos
   * @see #setSafetyPos
   */
  @Generated
  public static final Property safetyPos = newProperty(0, BLonEnum.make(BSafetyPos.remain), LonFacetsUtil.makeFacets(BLonElementType.eb, 1, 5, 2, null));

  /**
   * Get the <code>safetyPos</code> property.
   * @see #safetyPos
   */
  @Generated
  public BLonEnum getSafetyPos() { return (BLonEnum)get(safetyPos); }

  /**
   * Set the <code>safetyPos</code> property.
   * @see #safetyPos
   */
  @Generated
  public void setSafetyPos(BLonEnum v) { set(safetyPos, v, null); }
  //endregion

  //region Property "reserved"
  /**
   * Slot for the <code>reserved</code> property.
   * @see #getReserved
   * @see #setReserved
   */
  @Generated
  public static final Property reserved = newProperty(Flags.HIDDEN, BLonFloat.DEFAULT, BFacets.make( LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 5, null)));

  /**
   * Get the <code>reserved</code> property.
   * @see #reserved
   */
  @Generated
  public BLonFloat getReserved() { return (BLonFloat)get(reserved); }

  /**
   * Set the <code>reserved</code> property.
   * @see #reserved
   */
  @Generated
  public void setReserved(BLonFloat v) { set(reserved, v, null); }
  //endregion

  //region Property "syncEndSwitch" - End Switch Closure
  /**
   * Slot for the <code>syncEndSwitch</code> property.
   * @see #getSyncEndSwitch
   * @see #setSyncEndSwitch
   */
  @Generated
  public static final Property syncEndSwitch = newProperty(0, BLonBoolean.FALSE, LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 7, 1, null));

  /**
   * Get the <code>syncEndSwitch</code> property.
   * @see #syncEndSwitch
   */
  @Generated
  public BLonBoolean getSyncEndSwitch() { return (BLonBoolean)get(syncEndSwitch); }

  /**
   * Set the <code>syncEndSwitch</code> property.
   * @see #syncEndSwitch
   */
  @Generated
  public void setSyncEndSwitch(BLonBoolean v) { set(syncEndSwitch, v, null); }
  //endregion

  //region Property "syncPowerUp" - Power Up Sync
  /**
   * Slot for the <code>syncPowerUp</code> property.
   * @see #getSyncPowerUp
   * @see #setSyncPowerUp
   */
  @Generated
  public static final Property syncPowerUp = newProperty(0, BLonBoolean.TRUE, LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 6, 1, null));

  /**
   * Get the <code>syncPowerUp</code> property.
   * @see #syncPowerUp
   */
  @Generated
  public BLonBoolean getSyncPowerUp() { return (BLonBoolean)get(syncPowerUp); }

  /**
   * Set the <code>syncPowerUp</code> property.
   * @see #syncPowerUp
   */
  @Generated
  public void setSyncPowerUp(BLonBoolean v) { set(syncPowerUp, v, null); }
  //endregion

  //region Property "sync24Hour" - 24 Hour Sync
  /**
   * Slot for the <code>sync24Hour</code> property.
   * @see #getSync24Hour
   * @see #setSync24Hour
   */
  @Generated
  public static final Property sync24Hour = newProperty(0, BLonBoolean.FALSE, LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 5, 1, null));

  /**
   * Get the <code>sync24Hour</code> property.
   * @see #sync24Hour
   */
  @Generated
  public BLonBoolean getSync24Hour() { return (BLonBoolean)get(sync24Hour); }

  /**
   * Set the <code>sync24Hour</code> property.
   * @see #sync24Hour
   */
  @Generated
  public void setSync24Hour(BLonBoolean v) { set(sync24Hour, v, null); }
  //endregion

  //region Property "syncOpenPosn" - Sync On Open Position
  /**
   * Slot for the <code>syncOpenPosn</code> property.
   * @see #getSyncOpenPosn
   * @see #setSyncOpenPosn
   */
  @Generated
  public static final Property syncOpenPosn = newProperty(0, BLonBoolean.TRUE, LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 4, 1, null));

  /**
   * Get the <code>syncOpenPosn</code> property.
   * @see #syncOpenPosn
   */
  @Generated
  public BLonBoolean getSyncOpenPosn() { return (BLonBoolean)get(syncOpenPosn); }

  /**
   * Set the <code>syncOpenPosn</code> property.
   * @see #syncOpenPosn
   */
  @Generated
  public void setSyncOpenPosn(BLonBoolean v) { set(syncOpenPosn, v, null); }
  //endregion

  //region Property "syncBreak" - Sync Mid Close
  /**
   * Slot for the <code>syncBreak</code> property.
   * @see #getSyncBreak
   * @see #setSyncBreak
   */
  @Generated
  public static final Property syncBreak = newProperty(0, BLonBoolean.TRUE, LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 3, 1, null));

  /**
   * Get the <code>syncBreak</code> property.
   * @see #syncBreak
   */
  @Generated
  public BLonBoolean getSyncBreak() { return (BLonBoolean)get(syncBreak); }

  /**
   * Set the <code>syncBreak</code> property.
   * @see #syncBreak
   */
  @Generated
  public void setSyncBreak(BLonBoolean v) { set(syncBreak, v, null); }
  //endregion

  //region Property "syncCloseRpt" - Sync On Close Report
  /**
   * Slot for the <code>syncCloseRpt</code> property.
   * @see #getSyncCloseRpt
   * @see #setSyncCloseRpt
   */
  @Generated
  public static final Property syncCloseRpt = newProperty(0, BLonBoolean.FALSE, LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 2, 1, null));

  /**
   * Get the <code>syncCloseRpt</code> property.
   * @see #syncCloseRpt
   */
  @Generated
  public BLonBoolean getSyncCloseRpt() { return (BLonBoolean)get(syncCloseRpt); }

  /**
   * Set the <code>syncCloseRpt</code> property.
   * @see #syncCloseRpt
   */
  @Generated
  public void setSyncCloseRpt(BLonBoolean v) { set(syncCloseRpt, v, null); }
  //endregion

  //region Property "valveExercising" - Valve Exercising
  /**
   * Slot for the <code>valveExercising</code> property.
   * @see #getValveExercising
   * @see #setValveExercising
   */
  @Generated
  public static final Property valveExercising = newProperty(0, BLonBoolean.FALSE, LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 1, 1, null));

  /**
   * Get the <code>valveExercising</code> property.
   * @see #valveExercising
   */
  @Generated
  public BLonBoolean getValveExercising() { return (BLonBoolean)get(valveExercising); }

  /**
   * Set the <code>valveExercising</code> property.
   * @see #valveExercising
   */
  @Generated
  public void setValveExercising(BLonBoolean v) { set(valveExercising, v, null); }
  //endregion

  //region Property "reserved1"
  /**
   * Slot for the <code>reserved1</code> property.
   * @see #getReserved1
   * @see #setReserved1
   */
  @Generated
  public static final Property reserved1 = newProperty(Flags.HIDDEN, BLonBoolean.FALSE, LonFacetsUtil.makeFacets(BLonElementType.bb, 2, 0, 1, null));

  /**
   * Get the <code>reserved1</code> property.
   * @see #reserved1
   */
  @Generated
  public BLonBoolean getReserved1() { return (BLonBoolean)get(reserved1); }

  /**
   * Set the <code>reserved1</code> property.
   * @see #reserved1
   */
  @Generated
  public void setReserved1(BLonBoolean v) { set(reserved1, v, null); }
  //endregion

  //region Property "openRuntime" - Open Runtime
  /**
   * Slot for the <code>openRuntime</code> property.
   * @see #getOpenRuntime
   * @see #setOpenRuntime
   */
  @Generated
  public static final Property openRuntime = newProperty(0, BLonInteger.make(90), LonFacetsUtil.makeFacets(BLonElementType.u16, 10f, 999f, 1f, 0f, 3
    , 0, BUnit.getUnit("second")));

  /**
   * Get the <code>openRuntime</code> property.
   * @see #openRuntime
   */
  @Generated
  public BLonInteger getOpenRuntime() { return (BLonInteger)get(openRuntime); }

  /**
   * Set the <code>openRuntime</code> property.
   * @see #openRuntime
   */
  @Generated
  public void setOpenRuntime(BLonInteger v) { set(openRuntime, v, null); }
  //endregion

  //region Property "closeRuntime" - Close Runtime
  /**
   * Slot for the <code>closeRuntime</code> property.
   * @see #getCloseRuntime
   * @see #setCloseRuntime
   */
  @Generated
  public static final Property closeRuntime = newProperty(0, BLonInteger.make(90), LonFacetsUtil.makeFacets(BLonElementType.u16, 10f, 999f, 1f, 0f, 5, 0
    , BUnit.getUnit("second")));

  /**
   * Get the <code>closeRuntime</code> property.
   * @see #closeRuntime
   */
  @Generated
  public BLonInteger getCloseRuntime() { return (BLonInteger)get(closeRuntime); }

  /**
   * Set the <code>closeRuntime</code> property.
   * @see #closeRuntime
   */
  @Generated
  public void setCloseRuntime(BLonInteger v) { set(closeRuntime, v, null); }
  //endregion

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAoConfig.class);

  //endregion Type

//////////////////////////////////////////////////////////////////
// Methods
//////////////////////////////////////////////////////////////////
  /**
   * Get enum property for the output type
   * @return Enum property
   */
  public Property getActiveLonEnumProperty()
  {
    return aoType;
  }

  /**
   * Get associated properties for current value of ao type.
   * @return Properties.
   */
  public Property[] getActiveDisplayProperties(BLonEnum enumValue)
  {
    int t = enumValue.getEnum().getOrdinal();

    // floating
    if (t == 3)
    {
      return aoFloating;
    }

    // no floating
    return aoOnOff;
  }

  /**
   * Get total number of bytes in buildPayload/parsePayload
   * @return 10 bytes
   */
  protected int getTotalBytes() { return 10; }

//////////////////////////////////////////////////////////////////
// Fields
//////////////////////////////////////////////////////////////////

  private static final Property[] aoOnOff =
  {
    directReverse, safetyPos, reserved
  };

  private static final Property[] aoFloating =
  {
    directReverse, safetyPos, reserved,
    syncEndSwitch, syncPowerUp, sync24Hour, syncOpenPosn, syncBreak, syncCloseRpt, valveExercising, reserved1,
    openRuntime, closeRuntime
  };

}
