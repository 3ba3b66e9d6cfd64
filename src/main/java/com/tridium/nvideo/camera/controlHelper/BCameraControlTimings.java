package com.tridium.nvideo.camera.controlHelper;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
      name = "moveWatchdogTimeout",
      type = "BRelTime",
      defaultValue = "BRelTime.makeSeconds(5)",
      facets = {
        @Facet("sf")
    }
    ),
    @NiagaraProperty(
       name = "moveInterval",
       type = "BRelTime",
       defaultValue = "BRelTime.makeSeconds(1)",
       facets = {
         @Facet("sf")
     }
     ),
     @NiagaraProperty(
       name = "zoomWatchdogTimeout",
       type = "BRelTime",
       defaultValue = "BRelTime.makeSeconds(5)",
       facets = {
         @Facet("sf")
     }
   ),
     @NiagaraProperty(
       name = "zoomInterval",
       type = "BRelTime",
       defaultValue = "BRelTime.makeSeconds(1)",
       facets = {
         @Facet("sf")
     }
   ),
     @NiagaraProperty(
       name = "irisWatchdogTimeout",
       type = "BRelTime",
       defaultValue = "BRelTime.makeSeconds(5)",
       facets = {
         @Facet("sf")
     }
   ),
     @NiagaraProperty(
       name = "irisInterval",
       type = "BRelTime",
       defaultValue = "BRelTime.makeSeconds(1)",
       facets = {
         @Facet("sf")
     }
   ),
     @NiagaraProperty(
       name = "focusWatchdogTimeout",
       type = "BRelTime",
       defaultValue = "BRelTime.makeSeconds(5)",
       facets = {
         @Facet("sf")
     }
   ),
     @NiagaraProperty(
       name = "focusInterval",
       type = "BRelTime",
       defaultValue = "BRelTime.makeSeconds(1)",
       facets = {
         @Facet("sf")
     }
   )
  })
public class BCameraControlTimings
extends BStruct
{
  private static BFacets sf = BFacets.make(BFacets.make("min",BRelTime.make(0)), "showMilliseconds", BBoolean.TRUE);
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "moveWatchdogTimeout"

  /**
   * Slot for the {@code moveWatchdogTimeout} property.
   * @see #getMoveWatchdogTimeout
   * @see #setMoveWatchdogTimeout
   */
  @Generated
  public static final Property moveWatchdogTimeout = newProperty(0, BRelTime.makeSeconds(5), sf);

  /**
   * Get the {@code moveWatchdogTimeout} property.
   * @see #moveWatchdogTimeout
   */
  @Generated
  public BRelTime getMoveWatchdogTimeout() { return (BRelTime)get(moveWatchdogTimeout); }

  /**
   * Set the {@code moveWatchdogTimeout} property.
   * @see #moveWatchdogTimeout
   */
  @Generated
  public void setMoveWatchdogTimeout(BRelTime v) { set(moveWatchdogTimeout, v, null); }

  //endregion Property "moveWatchdogTimeout"

  //region Property "moveInterval"

  /**
   * Slot for the {@code moveInterval} property.
   * @see #getMoveInterval
   * @see #setMoveInterval
   */
  @Generated
  public static final Property moveInterval = newProperty(0, BRelTime.makeSeconds(1), sf);

  /**
   * Get the {@code moveInterval} property.
   * @see #moveInterval
   */
  @Generated
  public BRelTime getMoveInterval() { return (BRelTime)get(moveInterval); }

  /**
   * Set the {@code moveInterval} property.
   * @see #moveInterval
   */
  @Generated
  public void setMoveInterval(BRelTime v) { set(moveInterval, v, null); }

  //endregion Property "moveInterval"

  //region Property "zoomWatchdogTimeout"

  /**
   * Slot for the {@code zoomWatchdogTimeout} property.
   * @see #getZoomWatchdogTimeout
   * @see #setZoomWatchdogTimeout
   */
  @Generated
  public static final Property zoomWatchdogTimeout = newProperty(0, BRelTime.makeSeconds(5), sf);

  /**
   * Get the {@code zoomWatchdogTimeout} property.
   * @see #zoomWatchdogTimeout
   */
  @Generated
  public BRelTime getZoomWatchdogTimeout() { return (BRelTime)get(zoomWatchdogTimeout); }

  /**
   * Set the {@code zoomWatchdogTimeout} property.
   * @see #zoomWatchdogTimeout
   */
  @Generated
  public void setZoomWatchdogTimeout(BRelTime v) { set(zoomWatchdogTimeout, v, null); }

  //endregion Property "zoomWatchdogTimeout"

  //region Property "zoomInterval"

  /**
   * Slot for the {@code zoomInterval} property.
   * @see #getZoomInterval
   * @see #setZoomInterval
   */
  @Generated
  public static final Property zoomInterval = newProperty(0, BRelTime.makeSeconds(1), sf);

  /**
   * Get the {@code zoomInterval} property.
   * @see #zoomInterval
   */
  @Generated
  public BRelTime getZoomInterval() { return (BRelTime)get(zoomInterval); }

  /**
   * Set the {@code zoomInterval} property.
   * @see #zoomInterval
   */
  @Generated
  public void setZoomInterval(BRelTime v) { set(zoomInterval, v, null); }

  //endregion Property "zoomInterval"

  //region Property "irisWatchdogTimeout"

  /**
   * Slot for the {@code irisWatchdogTimeout} property.
   * @see #getIrisWatchdogTimeout
   * @see #setIrisWatchdogTimeout
   */
  @Generated
  public static final Property irisWatchdogTimeout = newProperty(0, BRelTime.makeSeconds(5), sf);

  /**
   * Get the {@code irisWatchdogTimeout} property.
   * @see #irisWatchdogTimeout
   */
  @Generated
  public BRelTime getIrisWatchdogTimeout() { return (BRelTime)get(irisWatchdogTimeout); }

  /**
   * Set the {@code irisWatchdogTimeout} property.
   * @see #irisWatchdogTimeout
   */
  @Generated
  public void setIrisWatchdogTimeout(BRelTime v) { set(irisWatchdogTimeout, v, null); }

  //endregion Property "irisWatchdogTimeout"

  //region Property "irisInterval"

  /**
   * Slot for the {@code irisInterval} property.
   * @see #getIrisInterval
   * @see #setIrisInterval
   */
  @Generated
  public static final Property irisInterval = newProperty(0, BRelTime.makeSeconds(1), sf);

  /**
   * Get the {@code irisInterval} property.
   * @see #irisInterval
   */
  @Generated
  public BRelTime getIrisInterval() { return (BRelTime)get(irisInterval); }

  /**
   * Set the {@code irisInterval} property.
   * @see #irisInterval
   */
  @Generated
  public void setIrisInterval(BRelTime v) { set(irisInterval, v, null); }

  //endregion Property "irisInterval"

  //region Property "focusWatchdogTimeout"

  /**
   * Slot for the {@code focusWatchdogTimeout} property.
   * @see #getFocusWatchdogTimeout
   * @see #setFocusWatchdogTimeout
   */
  @Generated
  public static final Property focusWatchdogTimeout = newProperty(0, BRelTime.makeSeconds(5), sf);

  /**
   * Get the {@code focusWatchdogTimeout} property.
   * @see #focusWatchdogTimeout
   */
  @Generated
  public BRelTime getFocusWatchdogTimeout() { return (BRelTime)get(focusWatchdogTimeout); }

  /**
   * Set the {@code focusWatchdogTimeout} property.
   * @see #focusWatchdogTimeout
   */
  @Generated
  public void setFocusWatchdogTimeout(BRelTime v) { set(focusWatchdogTimeout, v, null); }

  //endregion Property "focusWatchdogTimeout"

  //region Property "focusInterval"

  /**
   * Slot for the {@code focusInterval} property.
   * @see #getFocusInterval
   * @see #setFocusInterval
   */
  @Generated
  public static final Property focusInterval = newProperty(0, BRelTime.makeSeconds(1), sf);

  /**
   * Get the {@code focusInterval} property.
   * @see #focusInterval
   */
  @Generated
  public BRelTime getFocusInterval() { return (BRelTime)get(focusInterval); }

  /**
   * Set the {@code focusInterval} property.
   * @see #focusInterval
   */
  @Generated
  public void setFocusInterval(BRelTime v) { set(focusInterval, v, null); }

  //endregion Property "focusInterval"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BCameraControlTimings.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
