package com.tridium.email.ui;

import javax.baja.email.BEmailAddress;
import javax.baja.gx.BColor;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.util.CannotValidateException;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * BEmailAddressFE is the field editor for BEmailAddress.
 *
 */
@NiagaraType(

  agent = @AgentOn(types="email:EmailAddress")

)
@NiagaraAction(
  name = "handleFocusChange",
  parameterType = "BFocusEvent",
  defaultValue = "new BFocusEvent()",
  flags = 4
)
public class BEmailAddressFE
  extends BWbFieldEditor
{

  ///////////////////////////////////////////////////////////////
  // Niagara Type
  ///////////////////////////////////////////////////////////////

  /* <editor-fold defaultstate="collapsed"> */
/*~ BEmailAddressFE.handleFocusChange(BFocusEvent event) -> void ~*/
public static final Action handleFocusChange = newAction(4, new BFocusEvent(), null);
public void handleFocusChange(BFocusEvent event) { invoke(handleFocusChange, event, null); }

@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BEmailAddressFE.class);

  /* </editor-fold> */
  

  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////
  
  public BEmailAddressFE()
  {
    this(true);
  }
  
  BEmailAddressFE(boolean top)
  {
    BGridPane pane = new BGridPane(4);

    BLabel label; 
    pane.add(null, label = new BLabel(lex.getText("emailAddress.personal")));
    if (!top) label.setForeground(BColor.make(0, 0, 0, 1).toBrush());
    pane.add(null, personal = new BTextField("", 15, true) );

    pane.add(null, label = new BLabel(lex.getText("emailAddress.address")));
    if (!top) label.setForeground(BColor.make(0, 0, 0, 1).toBrush());
    pane.add(null, address  = new BTextField("", 30, true) );

    setContent(pane);
  }

  ////////////////////////////////////////////////////////////////
  // BWbFieldEditor
  ////////////////////////////////////////////////////////////////

  protected void doSetReadonly(boolean readonly)
  {
    personal.setEditable(!readonly);
    address.setEditable(!readonly);
  }
  
  protected void doLoadValue(BObject value, Context cx)
    throws Exception
  {
    BEmailAddress addr = (BEmailAddress)value;
    String p = (addr.getPersonal() != null ? addr.getPersonal() : "");
    String a = (addr.getAddress() != null ? addr.getAddress()  : "");
    personal.setText(p);
    address.setText(a);

    // WbFieldEditor handles modified
    linkTo(null, personal, BTextEditor.textModified, setModified);
    linkTo(null, address,  BTextEditor.textModified, setModified);
    linkTo(null, personal, BTextEditor.focusEvent, handleFocusChange);
    linkTo(null, address, BTextEditor.focusEvent, handleFocusChange);

    super.doLoadValue(value, cx);
  }

  protected BObject doSaveValue(BObject value, Context cx)
  {
    return BEmailAddress.make(address.getText(),personal.getText());
  }

  public void doValidate(Context cx)
    throws CannotValidateException
  {
    BEmailAddress.DEFAULT.validate(doSaveValue(null, cx), cx);
  }

  public void doHandleFocusChange(BFocusEvent e)
  {
    fireFocusEvent(new BFocusEvent(e.getId(), this, false));
  }

  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////

  BTextField personal;
  BTextField address;
  Lexicon lex = Lexicon.make(getClass());
}
