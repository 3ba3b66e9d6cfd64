package com.tridium.nrio.components;

import com.tridium.nrio.enums.BSdiEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "cutValue",
      type = "int",
      defaultValue = "3412"),
    @NiagaraProperty(
      name = "openValue",
      type = "int",
      defaultValue =  "2047"),
    @NiagaraProperty(
      name = "closedValue",
      type = "int",
      defaultValue = "682")
  }
)
public class BSdiValueConfig
  extends BStruct
{
  /**
   * Threshold above which a Supervised Digital Input reads as cut.
   */
  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public static final Property cutValue = newProperty(0, 3412, null);

  @Generated
  public int getCutValue()
  {
    return getInt(cutValue);
  }

  @Generated
  public void setCutValue(int value)
  {
    setInt(cutValue, value, null);
  }
  /* </editor-fold> */

  /**
   * Threshold above which a Supervised Digital Input reads as open.
   */
  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public static final Property openValue = newProperty(0, 2047, null);

  @Generated
  public int getOpenValue()
  {
    return getInt(openValue);
  }

  @Generated
  public void setOpenValue(int value)
  {
    setInt(openValue, value, null);
  }
  /* </editor-fold> */

  /**
   * Threshold above which a Supervised Digital Input reads as closed;
   * at or below it the input reads as shorted.
   */
  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public static final Property closedValue = newProperty(0, 682, null);

  @Generated
  public int getClosedValue()
  {
    return getInt(closedValue);
  }

  @Generated
  public void setClosedValue(int value)
  {
    setInt(closedValue, value, null);
  }
  /* </editor-fold> */

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public Type getType()
  {
    return TYPE;
  }
  @Generated
  public static final Type TYPE = Sys.loadType(BSdiValueConfig.class);
  /* </editor-fold> */



  //////////////////////////////////////////////////////////////////
  // Constructors
  //////////////////////////////////////////////////////////////////


   public BSdiValueConfig(int cut, int open, int closed)
  {
    setCutValue(cut);
    setOpenValue(open);
    setClosedValue(closed);
  }
  /**
   * Default constructor.
   */
  public BSdiValueConfig()
  {
  }

	public BSdiEnum getEnumValue(int value)
	{
		if (value > this.getCutValue())
			return BSdiEnum.cut;
		else if (value > this.getOpenValue())
			return BSdiEnum.open;
		else if (value > this.getClosedValue())
			return BSdiEnum.closed;
		else
			return BSdiEnum.shorted;
	}
}
