package com.tridium.andoverInfinity.comm;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * VT100 Line Number data
 *
 */
@NiagaraType

@NiagaraProperties({
  @NiagaraProperty(
    name = "previousLineNumber",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "previousColumnNumber",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "newLineNumber",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "newColumnNumber",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "lineText",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "lineFormat",
    type = "String",
    defaultValue = ""
  )
})

public class BInfinityLine 
  extends BVector
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "previousLineNumber"

  /**
   * Slot for the <code>previousLineNumber</code> property.
   * @see #getPreviousLineNumber
   * @see #setPreviousLineNumber
   */
  @Generated
  public static final Property previousLineNumber = newProperty(0, 0, null);
  
  /**
   * Get the <code>previousLineNumber</code> property.
   * @see #previousLineNumber
   */
  @Generated
  public int getPreviousLineNumber() { return getInt(previousLineNumber); }
  
  /**
   * Set the <code>previousLineNumber</code> property.
   * @see #previousLineNumber
   */
  @Generated
  public void setPreviousLineNumber(int v) { setInt(previousLineNumber, v, null); }
  
  //endregion Property "previousLineNumber"

  //region Property "previousColumnNumber"

  /**
   * Slot for the <code>previousColumnNumber</code> property.
   * @see #getPreviousColumnNumber
   * @see #setPreviousColumnNumber
   */
  @Generated
  public static final Property previousColumnNumber = newProperty(0, 0, null);
  
  /**
   * Get the <code>previousColumnNumber</code> property.
   * @see #previousColumnNumber
   */
  @Generated
  public int getPreviousColumnNumber() { return getInt(previousColumnNumber); }
  
  /**
   * Set the <code>previousColumnNumber</code> property.
   * @see #previousColumnNumber
   */
  @Generated
  public void setPreviousColumnNumber(int v) { setInt(previousColumnNumber, v, null); }
  
  //endregion Property "previousColumnNumber"

  //region Property "newLineNumber"

  /**
   * Slot for the <code>newLineNumber</code> property.
   * @see #getNewLineNumber
   * @see #setNewLineNumber
   */
  @Generated
  public static final Property newLineNumber = newProperty(0, 0, null);
  
  /**
   * Get the <code>newLineNumber</code> property.
   * @see #newLineNumber
   */
  @Generated
  public int getNewLineNumber() { return getInt(newLineNumber); }
  
  /**
   * Set the <code>newLineNumber</code> property.
   * @see #newLineNumber
   */
  @Generated
  public void setNewLineNumber(int v) { setInt(newLineNumber, v, null); }
  
  //endregion Property "newLineNumber"

  //region Property "newColumnNumber"

  /**
   * Slot for the <code>newColumnNumber</code> property.
   * @see #getNewColumnNumber
   * @see #setNewColumnNumber
   */
  @Generated
  public static final Property newColumnNumber = newProperty(0, 0, null);
  
  /**
   * Get the <code>newColumnNumber</code> property.
   * @see #newColumnNumber
   */
  @Generated
  public int getNewColumnNumber() { return getInt(newColumnNumber); }
  
  /**
   * Set the <code>newColumnNumber</code> property.
   * @see #newColumnNumber
   */
  @Generated
  public void setNewColumnNumber(int v) { setInt(newColumnNumber, v, null); }
  
  //endregion Property "newColumnNumber"

  //region Property "lineText"

  /**
   * Slot for the <code>lineText</code> property.
   * @see #getLineText
   * @see #setLineText
   */
  @Generated
  public static final Property lineText = newProperty(0, "", null);
  
  /**
   * Get the <code>lineText</code> property.
   * @see #lineText
   */
  @Generated
  public String getLineText() { return getString(lineText); }
  
  /**
   * Set the <code>lineText</code> property.
   * @see #lineText
   */
  @Generated
  public void setLineText(String v) { setString(lineText, v, null); }
  
  //endregion Property "lineText"

  //region Property "lineFormat"

  /**
   * Slot for the <code>lineFormat</code> property.
   * @see #getLineFormat
   * @see #setLineFormat
   */
  @Generated
  public static final Property lineFormat = newProperty(0, "", null);
  
  /**
   * Get the <code>lineFormat</code> property.
   * @see #lineFormat
   */
  @Generated
  public String getLineFormat() { return getString(lineFormat); }
  
  /**
   * Set the <code>lineFormat</code> property.
   * @see #lineFormat
   */
  @Generated
  public void setLineFormat(String v) { setString(lineFormat, v, null); }
  
  //endregion Property "lineFormat"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityLine.class);
  
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// constructor
////////////////////////////////////////////////////////////////  

  public BInfinityLine()
  {
    setPreviousLineNumber(0);
    setPreviousColumnNumber(0);
    setNewLineNumber(0);
    setNewColumnNumber(0);
    setLineText("");
    setLineFormat("");
  }  

  public BInfinityLine(int oldlineNumber, int oldColumnNumber,
      int newLineNumber, int newColumnNumber,
      String lineContents, String lineFormat)
  {
    setPreviousLineNumber(oldlineNumber);
    setPreviousColumnNumber(oldColumnNumber);
    setNewLineNumber(newLineNumber);
    setNewColumnNumber(newColumnNumber);
    setLineText(lineContents);
    setLineFormat(lineFormat);
  }

  
  /**
   * Get the context-sensitive string representation of this line
   */
  public String toString(Context cx)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("oldLine:" + getPreviousLineNumber()).append(" oldCol:" + getPreviousColumnNumber());
    sb.append(" newLine:" + getNewLineNumber()).append(" newCol:" + getNewColumnNumber()).append("\n");
    sb.append(getLineText()).append("\n");
    sb.append(getLineFormat()).append("\n");
    return sb.toString();
  }
}
