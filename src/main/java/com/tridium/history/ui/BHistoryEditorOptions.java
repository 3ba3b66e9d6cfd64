/*
 * Holds the history editor's user-adjustable settings as Niagara properties, each with a getter, a
 * setter and a static Property slot. getDefault loads one shared instance through BOptions.load on
 * first use and caches it in a static field, so later callers all get that same object.
 */
package com.tridium.history.ui;

import javax.baja.history.BTrendFlags;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.options.BOptions;

/**
 * User Options for the history editor.
 *
 */
@NiagaraType
@NiagaraProperties({
    // These annotation defaults match the values passed to newProperty below; keep the two in step
    // when changing either.
    @NiagaraProperty(
      name = "surroundingWindow",
      type = "int",
      defaultValue = "2"
    ),
    @NiagaraProperty(
      name = "percentStdDev",
      type = "float",
      defaultValue = "200"
    ),
    @NiagaraProperty(
      name = "rollupAlgorithm",
      type = "String",
      defaultValue = "avg"
    ),
    @NiagaraProperty(
      name = "quantize",
      type = "boolean",
      defaultValue = "false"
    ),
    @NiagaraProperty(
      name = "excludedRecords",
      type = "BTrendFlags",
      defaultValue = "BTrendFlags.make()"
    ),
    @NiagaraProperty(
      name = "excludedTrendFlags",
      type = "BTrendFlags",
      defaultValue = "BTrendFlags.outOfOrder.set(BTrendFlags.HIDDEN, true)"
    )
})
public class BHistoryEditorOptions extends BOptions
{

  public int getSurroundingWindow() { return getInt(surroundingWindow); }
  // Each setter passes a null context to the underlying set call.
  public void setSurroundingWindow(int i) { setInt(surroundingWindow, i, null); }
  // Created with flags 0 and a default of 2; the getter and setter key their reads and writes on
  // this slot object.
  public static final Property surroundingWindow = newProperty(0,2,null);

  public float getPercentStdDev() { return getFloat(percentStdDev); }
  public void setPercentStdDev(float v) { setFloat(percentStdDev, v, null); }
  public static final Property percentStdDev = newProperty(0,200,null);

  public String getRollupAlgorithm() { return getString(rollupAlgorithm); }
  public void setRollupAlgorithm( String v) { setString(rollupAlgorithm, v, null); }
  public static final Property rollupAlgorithm = newProperty(0,"avg",null);


  public boolean getQuantize() { return getBoolean(quantize); }
  public void setQuantize(boolean v) { setBoolean(quantize, v, null); }
  public static final Property quantize = newProperty(0,false,null);

  public BTrendFlags getExcludedRecords() { return (BTrendFlags)get(excludedRecords); }
  public void setExcludedRecords( BTrendFlags v) { set(excludedRecords, v, null); }
  public static final Property excludedRecords = newProperty(0,BTrendFlags.make(),null);

  public BTrendFlags getExcludedTrendFlags() { return (BTrendFlags)get(excludedTrendFlags); }
  public void setExcludedTrendFlags( BTrendFlags v) { set(excludedTrendFlags, v, null); }
  // The default starts from the outOfOrder flag and also turns on HIDDEN, so both bits are set.
  public static final Property excludedTrendFlags = newProperty(0,BTrendFlags.outOfOrder.set(BTrendFlags.HIDDEN, true),null);

  public Type getType() { return TYPE; }
  // The type is resolved once, when the class initializes, and getType returns it.
  public static final Type TYPE = Sys.loadType(BHistoryEditorOptions.class);

  public static BHistoryEditorOptions getDefault()
  {
    // Only the first call loads; every later call returns the cached instance.
    if (options == null)
    {
      options = (BHistoryEditorOptions) BOptions.load(TYPE);
    }

    return options;
  }

  // Stays null until getDefault first runs.
  private static BHistoryEditorOptions options;
}
