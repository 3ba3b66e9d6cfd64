package com.tridium.aaphp.ui.editors;

import com.tridium.aaphp.datatypes.BAaPhpEnumFilter;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BObject;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAccelerator;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BToolBar;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * <aaphp:AaPhpEnumFilter> field editor
 *
 */

@NiagaraType(agent=@AgentOn(types={"aaphp:AaPhpEnumFilter"}))
public class BAaPhpEnumFilterFE 
  extends BWbFieldEditor
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.aaphp.ui.editors.BAaPhpEnumFilterFE(3818521118)1.0$ @*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** The Type of this object. */
  @Generated
  public static final Type TYPE = Sys.loadType(BAaPhpEnumFilterFE.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
///////////////////////////////////////////////////////////////
// Constructors
///////////////////////////////////////////////////////////////
  
  public BAaPhpEnumFilterFE()
  {
    Command dlgCmd = new Command(this, "", editIcon, (BAccelerator)null, "")
    {
      public CommandArtifact doInvoke() { doDialog(); return null; }
    };

    button = new BButton(dlgCmd);
    field = new BTextField();
    field.setEnabled(false);

    BGridPane grid = new BGridPane(3);
    grid.setStretchColumn(0);
    grid.add("field", field);
    
    BToolBar pane = new BToolBar();
    pane.add("b", button);
    grid.add("button", pane);
    setContent(grid);

  }

  ////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////

  /**
   * Load the value into the graphic.
   */
  protected void doLoadValue(BObject value, Context cx)
  {
    val = ((BAaPhpEnumFilter)value).getEnumType();
    enums = ((BAaPhpEnumFilter)value).getEnumValues();
    updateField();
  }

  protected BObject doSaveValue(BObject value, Context cx)
  {
    BAaPhpEnumFilter filter = (BAaPhpEnumFilter)value;
    filter.setEnumType(val);
    filter.setEnumValues(enums);
    return filter;
  }

  public void doDialog()
  {
    BCheckList list = new BCheckList();
    BEnumRange range = val.getRange();
    int[] ords = range.getOrdinals();
    for (int i=0; i<range.getOrdinals().length; ++i)
    {
      BEnum e = range.get(ords[i]);
      list.addItem(e);
    }

    BEnum[] enumArr = (BEnum[])enums.getChildren(BEnum.class);
    for (int i=0; i<enumArr.length; ++i)
    {
      BEnum e = enumArr[i];
      for (int j=0; j<ords.length; ++j)
        if (ords[j] == e.getOrdinal()) list.getSelection().select(j);
    }

    // 3 = ok/cancel buttons, 1 = ok pressed
    int r = BDialog.open(this, "Enums", list, 3);
    if (r == 1)
    {
      enums.removeAll();
      for (int i=0; i<range.getOrdinals().length; ++i)
      {
        if (list.isSelected(i))
          enums.add("e?", range.get(ords[i]));
      }
      updateField();
      setModified();
    }
  }

  private void updateField()
  {
    StringBuilder s = new StringBuilder();
    BEnum[] enumArr = (BEnum[])enums.getChildren(BEnum.class);
    for (int i=0; i<enumArr.length; ++i)
    {
      if (i > 0) s.append(" | ");
      s.append(enumArr[i]);
    }
    String str = s.toString();
    field.setText(str);
    field.setVisibleColumns(Math.max(str.length(), 10));
    relayout();
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final UiLexicon lexicon = UiLexicon.makeUiLexicon(BAaPhpEnumFilterFE.class);
  
  static BImage editIcon = BImage.make("module://icons/x16/doubleArrowRight.png");
  
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  BEnum val;
  BVector enums;
  BListDropDown combo;
  BTextField field;
  BButton button;
  
}
