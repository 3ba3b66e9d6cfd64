package com.tridium.ace.ui;

import com.tridium.ace.datatypes.BExeParam;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Field editor to edit a {@code BExeParam} value:
 *  <ul><li>level - execution level</li>
 *      <li>exeOrder - execution order</li>
 *  </ul>
 *
 */
@NiagaraType(agent = @AgentOn(types = {"ace:ExeParam"}))
public class BAceExeParamFE
  extends BWbFieldEditor
{

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BAceExeParamFE.class);

  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  public BAceExeParamFE()
  {
    BGridPane body = new BGridPane(5); // 5 columns

    // Field editors
    body.add("levelLabel", new BLabel("level"));
    body.add("level", level);
    body.add("space", new BLabel("  "));
    body.add("orderLabel", new BLabel("exeOrder"));
    body.add("order", exeOrder);

    setContent(body);

    // load the drop down lists
    BList list = level.getList();
    for (int i = 0; i < szLevels.length; i++)
    {
      list.addItem(szLevels[i]);
    }

    // when the drop down or the text field is modified, set the modified
    // flag; forward their actionPerformed events
    this.linkTo("lk0", level, BListDropDown.valueModified, setModified);
    this.linkTo("lk1", level, BListDropDown.actionPerformed, actionPerformed);

    this.linkTo("lk2", exeOrder, BTextField.textModified, setModified);
    this.linkTo("lk3", exeOrder, BTextField.actionPerformed, actionPerformed);
  }
  
  ////////////////////////////////////////////////////////////////
  // BWbFieldEditor overrides
  ////////////////////////////////////////////////////////////////

  protected void doSetReadonly(boolean readonly)
  {
    level.setEnabled(!readonly);
    exeOrder.setEditable(!readonly);
  }

  protected void doLoadValue(BObject value, Context cx)
  {
    BExeParam ep = (BExeParam)value;

    level.setSelectedIndex(ep.getLevel());
    exeOrder.setText(Integer.toString(ep.getExecOrder()));
  }
  
  protected BObject doSaveValue(BObject value, Context cx)
    throws Exception
  {
    int lev = level.getSelectedIndex();
    int order = Integer.valueOf(exeOrder.getText());

    BExeParam exeParam = BExeParam.make(lev, order);

    // reload the editor from the saved value
    doLoadValue(exeParam, null);

    return exeParam;
  }
  
  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////

  private BListDropDown level = new BListDropDown();
  private BTextField    exeOrder    = new BTextField("", 19);

  private static Lexicon lex = Lexicon.make(BAceExeParamFE.class);

  private static final String[] szLevels = {"1", "2", "3", "4"};

}
