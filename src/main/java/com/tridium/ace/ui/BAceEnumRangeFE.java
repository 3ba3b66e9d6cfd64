package com.tridium.ace.ui;

import com.tridium.workbench.fieldeditors.BDialogFE;
import com.tridium.workbench.fieldeditors.BEnumRangeDialog;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.options.BMruButton;
import javax.baja.ui.pane.BFlowPane;

/**
 * BAceEnumRangeFE shows a popup dialog for editing a BEnumRange.
 * 
 */
@NiagaraType
public class BAceEnumRangeFE extends BDialogFE
{

/*-
 class BAceEnumRangeFE
 {
 }
 -*/

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BAceEnumRangeFE.class);

  public BAceEnumRangeFE()
  {
    history.setMruController(new MruController());
    history.setButtonStyle(BButtonStyle.toolBar);
    BFlowPane pane = new BFlowPane();
    pane.add(null, label = new BLabel());
    pane.add(null, getEditButton());
    pane.add(null, history);
    setContent(pane);
  }

  protected void doLoadValue(BObject v, Context cx)
  {
    value = (BEnumRange)v;
    try
    {
      // display the string into the label
      String vString = value.encodeToString();
      if (vString.length() > MAX_LENGTH)
      {
        label.setText(vString.substring(0, MAX_LENGTH) + "...");
      }
      else if (vString.length() > 0)
      {
        label.setText(vString);
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  protected BObject doSaveValue(BObject v, Context cx)
  {
    try
    {
      history.getMruOptions().save(value.encodeToString());
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return value;
  }

  public void doEditPressed()
  {
    // show the user dialog
    BEnumRange result = BEnumRangeDialog.open(this, value, !isReadonly());
    if (result != null)
    {
      loadValue(result, getCurrentContext());
      setModified();
    }
  }

  ////////////////////////////////////////////////////////////////
  // MruController
  ////////////////////////////////////////////////////////////////

  class MruController extends BMruButton.MruController
  {
    // This method is used ONLY for display purposes
    public String toDisplayString(String value)
    {
      // any work done here should be simple
      return value;
    }

    /**
     * Select the value; sets the value, and sets the field editor to 'modified'.
     */
    public void select(String value)
    {
      try
      {
        BEnumRange er = BEnumRange.DEFAULT;
        loadValue(er.decodeFromString(value), getCurrentContext());
        setModified();
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  private BLabel label;
  private BMruButton history = new BMruButton("enumRangeFE"); // key used to load/save MruHistory
                                                               // for this BMruButton
  private BEnumRange value;
  private static final int MAX_LENGTH = 50;
}
