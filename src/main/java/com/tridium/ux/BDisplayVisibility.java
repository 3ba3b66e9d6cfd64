package com.tridium.ux;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "responsive", ordinal = 0),
    @Range(value = "show", ordinal = 1),
    @Range(value = "hide", ordinal = 2),
  },
  defaultValue = "responsive"
)
public final class BDisplayVisibility extends BFrozenEnum
{

  /*+ ------------------------------------------------------------
      BEGIN GENERATED CODE: DO NOT EDIT
      ------------------------------------------------------------
    @class com.tridium.ux.BDisplayVisibility
   */

  /**
   * Slot for the {@code responsive} enum range tag.
   */
  @Generated
  public static final int RESPONSIVE = 0;

  /**
   * Slot for the {@code show} enum range tag.
   */
  @Generated
  public static final int SHOW = 1;

  /**
   * Slot for the {@code hide} enum range tag.
   */
  @Generated
  public static final int HIDE = 2;

  /**
   * Static singleton instance of the {@code responsive}
   * enum range tag for this type.  This static value
   * is equivalent to calling {@link #make(int) make(RESPONSIVE)}.
   * @see #make(int)
   * @see #RESPONSIVE
   */
  @Generated
  public static final BDisplayVisibility responsive = new BDisplayVisibility(RESPONSIVE);

  /**
   * Static singleton instance of the {@code show}
   * enum range tag for this type.  This static value
   * is equivalent to calling {@link #make(int) make(SHOW)}.
   * @see #make(int)
   * @see #SHOW
   */
  @Generated
  public static final BDisplayVisibility show = new BDisplayVisibility(SHOW);

  /**
   * Static singleton instance of the {@code hide}
   * enum range tag for this type.  This static value
   * is equivalent to calling {@link #make(int) make(HIDE)}.
   * @see #make(int)
   * @see #HIDE
   */
  @Generated
  public static final BDisplayVisibility hide = new BDisplayVisibility(HIDE);

  /**
   * Factory method to return the enum instance for the given ordinal.
   * @see #responsive
   * @see #show
   * @see #hide
   */
  @Generated
  public static BDisplayVisibility make(int ordinal)
  {
    return (BDisplayVisibility)responsive.getRange().get(ordinal, false);
  }

  /**
   * Factory method to return the given enum instance for the given tag.
   * @see #responsive
   * @see #show
   * @see #hide
   */
  @Generated
  public static BDisplayVisibility make(String tag)
  {
    return (BDisplayVisibility)responsive.getRange().get(tag);
  }

  @Generated
  private BDisplayVisibility(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BDisplayVisibility DEFAULT = responsive;

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDisplayVisibility.class);

/*
 ------------------------------------------------------------
   END GENERATED CODE
 ------------------------------------------------------------
*/
}
