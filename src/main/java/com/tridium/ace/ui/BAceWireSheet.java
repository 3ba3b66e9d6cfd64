package com.tridium.ace.ui;

import com.tridium.ace.component.BAceComponent;
import com.tridium.ui.theme.Theme;
import com.tridium.ui.theme.custom.nss.StyleUtils;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BMenu;
import javax.baja.ui.util.BTitlePane;
import javax.baja.wiresheet.BWireSheet;

/**
 * BAceWireSheet is the default view used on AceComponent objects.
 */
@NiagaraType(
  agent = @AgentOn(types = { "ace:AceComponent" })
)
public class BAceWireSheet
  extends BWireSheet
{

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceWireSheet.class);

  //endregion Type

  /**
   * Constructor.
   */
  public BAceWireSheet()
  {
    autoRegisterForComponentEvents = false;
    BAceWireSheetPane pane = new BAceWireSheetPane();
    BTitlePane titlePane = new BTitlePane(TYPE.getDisplayName(null), pane);
    setContent(titlePane);
    setTransferWidget(pane.getCanvas());
    StyleUtils.addStyleClass(this, "ace");
    StyleUtils.addStyleClass(getWireSheetPane().getCanvas().getRootGlyph(), "ace");
    //since we are using our own wire sheet, we need to
    //set our own background color for the heading using the current theme
    if (!"Lucid".equals(Theme.getInstalledThemeName()))
    {
      ((BLabel)titlePane.getLabel()).setBackground(Theme.wiresheet().canvas().getBackground(this));
    }
  }
  
  @Override
  public BMenu makeBackgroundPopup(BMenu defaultMenu)
  {
    return BAceComponentMenuAgent.removeItems(defaultMenu);
  }
  
  @Override
  public void doLoadValue(BObject value, Context cx)
  {
    super.doLoadValue(value, cx);
    ((BAceComponent)value).viewChanged();
  }
  
  @Override
  public void deactivated()
  {
    super.deactivated();
    ((BAceComponent)getCurrentValue()).viewChanged();
  }
}
