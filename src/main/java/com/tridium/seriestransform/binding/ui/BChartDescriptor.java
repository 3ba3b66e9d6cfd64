package com.tridium.seriestransform.binding.ui;

import javax.baja.chart.binding.BColumnIdentifier;
import javax.baja.gx.BBrush;
import javax.baja.gx.BPen;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "brush",
    type = "BBrush",
    defaultValue = "BBrush.NULL"
  ),
  @NiagaraProperty(
    name = "pen",
    type = "BPen",
    defaultValue = "BPen.make(1)"
  ),
  @NiagaraProperty(
    name = "seriesName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "yColumn",
    type = "BColumnIdentifier",
    defaultValue = "BColumnIdentifier.NULL"
  )
})
public class BChartDescriptor extends BComponent {

//region Property "brush"

  /**
   * Slot for the {@code brush} property.
   * @see #getBrush
   * @see #setBrush
   */
  @Generated
  public static final Property brush = newProperty(0, BBrush.NULL, null);

  /**
   * Get the {@code brush} property.
   * @see #brush
   */
  @Generated
  public BBrush getBrush() { return (BBrush)get(brush); }

  /**
   * Set the {@code brush} property.
   * @see #brush
   */
  @Generated
  public void setBrush(BBrush v) { set(brush, v, null); }

//endregion Property "brush"


//region Property "pen"

  /**
   * Slot for the {@code pen} property.
   * @see #getPen
   * @see #setPen
   */
  @Generated
  public static final Property pen = newProperty(0, BPen.make(1.0), null);

  /**
   * Get the {@code pen} property.
   * @see #pen
   */
  @Generated
  public BPen getPen() { return (BPen)get(pen); }

  /**
   * Set the {@code pen} property.
   * @see #pen
   */
  @Generated
  public void setPen(BPen v) { set(pen, v, null); }

//endregion Property "pen"


//region Property "seriesName"

  /**
   * Slot for the {@code seriesName} property.
   * @see #getSeriesName
   * @see #setSeriesName
   */
  @Generated
  public static final Property seriesName = newProperty(0, "", null);

  /**
   * Get the {@code seriesName} property.
   * @see #seriesName
   */
  @Generated
  public String getSeriesName() { return getString(seriesName); }

  /**
   * Set the {@code seriesName} property.
   * @see #seriesName
   */
  @Generated
  public void setSeriesName(String v) { setString(seriesName, v, null); }

//endregion Property "seriesName"


//region Property "yColumn"

  /**
   * Slot for the {@code yColumn} property.
   * @see #getYColumn
   * @see #setYColumn
   */
  @Generated
  public static final Property yColumn = newProperty(0, BColumnIdentifier.NULL, null);

  /**
   * Get the {@code yColumn} property.
   * @see #yColumn
   */
  @Generated
  public BColumnIdentifier getYColumn() { return (BColumnIdentifier)get(yColumn); }

  /**
   * Set the {@code yColumn} property.
   * @see #yColumn
   */
  @Generated
  public void setYColumn(BColumnIdentifier v) { set(yColumn, v, null); }

//endregion Property "yColumn"


//region Type

  /**
   * Get the {@code Type} for this object.
   */
  @Override
  @Generated
  public Type getType() { return TYPE; }

  /**
   * The {@code Type} singleton static instance
   * for this object.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BChartDescriptor.class);

//endregion Type


}
