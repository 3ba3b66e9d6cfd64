package com.tridium.smartTableHx.export;

import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "font",
    type = "BFont",
    defaultValue = "BFont.make(\"bold 20pt Arial\")",
    flags = 8
  ),
  @NiagaraProperty(
    name = "backgroundColor",
    type = "BColor",
    defaultValue = "BColor.white",
    flags = 8
  ),
  @NiagaraProperty(
    name = "foregroundColor",
    type = "BColor",
    defaultValue = "BColor.black",
    flags = 8
  )
})
public class BColoredFont
  extends BStruct
{
    public static BColoredFont make(BFont font, BColor fg, BColor bg)
    {

        BColoredFont f = new BColoredFont();

        f.setFont(font);
        f.setBackgroundColor(bg);

        f.setForegroundColor(fg);
        return f;
    }

    public static BColoredFont make(BFont font)
    {
        BColoredFont f = new BColoredFont();
        f.setFont(font);
        return f;
    }

    @Override
    public String toString(Context cx)
    {
        try
        {
            return getFont().encodeToString();
        }
        catch (Exception e)
        {
            return super.toString(cx);
        }
    }
//region Property "font"

  /**
   * Slot for the {@code font} property.
   * @see #getFont
   * @see #setFont
   */
  @Generated
  public static final Property font = newProperty(8, BFont.make("bold 20pt Arial"), null);

  /**
   * Get the {@code font} property.
   * @see #font
   */
  @Generated
  public BFont getFont() { return (BFont)get(font); }

  /**
   * Set the {@code font} property.
   * @see #font
   */
  @Generated
  public void setFont(BFont v) { set(font, v, null); }

//endregion Property "font"

  
  //region Property "backgroundColor"

  /**
   * Slot for the {@code backgroundColor} property.
   * @see #getBackgroundColor
   * @see #setBackgroundColor
   */
  @Generated
  public static final Property backgroundColor = newProperty(8, BColor.white, null);

  /**
   * Get the {@code backgroundColor} property.
   * @see #backgroundColor
   */
  @Generated
  public BColor getBackgroundColor() { return (BColor)get(backgroundColor); }

  /**
   * Set the {@code backgroundColor} property.
   * @see #backgroundColor
   */
  @Generated
  public void setBackgroundColor(BColor v) { set(backgroundColor, v, null); }

  //endregion Property "backgroundColor"

//region Property "foregroundColor"

  /**
   * Slot for the {@code foregroundColor} property.
   * @see #getForegroundColor
   * @see #setForegroundColor
   */
  @Generated
  public static final Property foregroundColor = newProperty(8, BColor.black, null);

  /**
   * Get the {@code foregroundColor} property.
   * @see #foregroundColor
   */
  @Generated
  public BColor getForegroundColor() { return (BColor)get(foregroundColor); }

  /**
   * Set the {@code foregroundColor} property.
   * @see #foregroundColor
   */
  @Generated
  public void setForegroundColor(BColor v) { set(foregroundColor, v, null); }

//endregion Property "foregroundColor"

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BColoredFont.class);

//endregion Type
  
}
