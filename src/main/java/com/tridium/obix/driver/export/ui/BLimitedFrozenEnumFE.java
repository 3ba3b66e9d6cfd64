package com.tridium.obix.driver.export.ui;

import java.util.Arrays;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDropDown;
import javax.baja.ui.BListDropDown;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * BLimitedFrozenEnumFE is the limited version of BFrozenEnumFE
 *
 */
@NiagaraType
public class BLimitedFrozenEnumFE
  extends BWbFieldEditor
{
  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BLimitedFrozenEnumFE.class);

  //endregion Type

  //region Constructor

  public BLimitedFrozenEnumFE()
  {
    setContent(combo);
    linkTo("lk0", combo, BDropDown.valueModified,   setModified);
    linkTo("lk1", combo, BDropDown.actionPerformed, actionPerformed);
  }

  //endregion Constructor

////////////////////////////////////////////////////////////////
// Control
////////////////////////////////////////////////////////////////

  protected void doSetReadonly(boolean readonly) 
  { 
    combo.setDropDownEnabled(!readonly);
  }

////////////////////////////////////////////////////////////////
// WbFieldEditor
////////////////////////////////////////////////////////////////

  protected void doLoadValue(BObject value, Context cx) 
  { 
    val = (BEnum)value;
    range = val.getRange();    
    valOrds = range.getOrdinals();
    ordinals = new int[valOrds.length];
    Arrays.fill(ordinals, -1);
    
    String sel = null;    
    combo.getList().removeAllItems();


    //Get display tags, but only if not disallowed
    BEnumRange disallowedRange = (BEnumRange)cx.getFacet("range");
    int ndx = 0;
    for (int vOrd : valOrds) 
    {
      String displayTag = range.getDisplayTag(vOrd, null);
      if(disallowedRange == null || !disallowedRange.isOrdinal(vOrd))
      {
        combo.getList().addItem(displayTag);
        ordinals[ndx++] = vOrd;//save ordinals of non-disallowed values
      }
      if (vOrd == val.getOrdinal()) sel = displayTag;
    }

    combo.setSelectedItem(sel);
  }

  protected BObject doSaveValue(BObject value, Context cx)
  { 
    int sel = combo.getSelectedIndex();
    if (sel < 0) return val;
    return range.get(ordinals[sel]);
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private final BListDropDown combo = new BListDropDown();  
  private BEnum val;
  private BEnumRange range;
  private int[] valOrds;  
  private int[] ordinals;  


}
