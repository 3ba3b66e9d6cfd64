package com.tridium.platwifi.ui;

import com.tridium.platwifi.BWifiMacAddress;
import com.tridium.ui.util.ValidatingTextController;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BMouseWheelEvent;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/*
  Field editor for editing Wi-Fi mac addresses
 */
@NiagaraType(agent = @AgentOn(types = "platWifi:WifiMacAddress"))
@NiagaraActions
({
           @NiagaraAction
           (
                   name = "propagateFocusEvent",
                   parameterType = "BFocusEvent",
                   defaultValue = "new BFocusEvent()",
                   flags = 4
           ),
           @NiagaraAction
           (
                   name = "propagateKeyEvent",
                   parameterType = "BKeyEvent",
                   defaultValue = "new BKeyEvent()",
                   flags = 4
           ),
           @NiagaraAction
           (
                   name = "propagateMouseEvent",
                   parameterType = "BMouseEvent",
                   defaultValue = "new BMouseEvent()",
                   flags = 4
           )
})
public class BMacAddressFE extends BWbFieldEditor {

////////////////////////////////////////////////////////////////
// Generated things
////////////////////////////////////////////////////////////////

@Generated
public void propagateFocusEvent(BFocusEvent parameter)
{
  invoke(propagateFocusEvent, parameter, null);
}

@Generated
public static final Action propagateFocusEvent = newAction(4, new BFocusEvent(), null);

@Generated
public void propagateKeyEvent(BKeyEvent parameter)
{
  invoke(propagateKeyEvent, parameter, null);
}

@Generated
public static final Action propagateKeyEvent = newAction(4, new BKeyEvent(), null);

@Generated
public void propagateMouseEvent(BMouseEvent parameter)
{
  invoke(propagateMouseEvent, parameter, null);
}

@Generated
public static final Action propagateMouseEvent = newAction(4, new BMouseEvent(), null);

@Generated
public Type getType() { return TYPE; }

@Generated
public static final Type TYPE = Sys.loadType(BMacAddressFE.class);




////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private final BTextField field = new BTextField("", 17);

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  public BMacAddressFE()
  {
    field.setController(new Controller());
    linkTo("lk0", field, BTextField.textModified, setModified);
    linkTo("lk1", field, BTextField.actionPerformed, actionPerformed);
    linkTo("lk2", field, BTextField.focusEvent, propagateFocusEvent);
    linkTo("lk3", field, BTextField.keyEvent, propagateKeyEvent);
    linkTo("lk4", field, BTextField.mouseEvent, propagateMouseEvent);
    setContent(field);
  }

////////////////////////////////////////////////////////////////
// BFieldEditor
////////////////////////////////////////////////////////////////

  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
      BWifiMacAddress mac = (BWifiMacAddress) value;
      field.setText(mac.getMac());
  }

  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    BWifiMacAddress mac = (BWifiMacAddress) value;
    String text = field.getText();
    if (text.trim().length() == 0) return value;
    if (!text.matches("^([0-9a-fA-F][0-9a-fA-F]:){5}([0-9a-fA-F][0-9a-fA-F])$")) throw new CannotSaveException("improper mac address format");
    mac.setMac(text);
    return value;
  }

////////////////////////////////////////////////////////////////
// BWidget
////////////////////////////////////////////////////////////////

  /**
   * Enable or disable the editor.
   */
  @Override
  public void setEnabled(boolean value)
  {
    super.setEnabled(value);
    field.setEditable(value);
  }

  public void doPropagateFocusEvent(BFocusEvent evt)
  {
    fireFocusEvent(new BFocusEvent(evt.getId(), this, evt.isTemporary()));
  }

  public void doPropagateKeyEvent(BKeyEvent evt)
  {
    fireKeyEvent(new BKeyEvent(evt.getId(), this, evt.getModifiersEx(), evt.getKeyCode(), evt.getKeyChar()));
  }

  public void doPropagateMouseEvent(BMouseEvent evt)
  {
    // Mouse wheel event is a special case.  The following preserves
    // the fact that it was a mouse wheel event, so that listeners
    // can still look for it.
    if (evt instanceof BMouseWheelEvent)
    {
      fireMouseEvent(new BMouseWheelEvent(evt.getId(), this,
        evt.getModifiersEx(), evt.getX(), evt.getY(), evt.getClickCount(),
        evt.isPopupTrigger(), ((BMouseWheelEvent) evt).getWheelRotation()));
    }
    else
    {
      fireMouseEvent(new BMouseEvent(evt.getId(), this,
        evt.getModifiersEx(), evt.getX(), evt.getY(), evt.getClickCount(),
        evt.isPopupTrigger()));
    }
  }

////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////
  // Top level allows for unfinished string
  // entry, and validates character by
  // character.
  // the mac regex is broken up by segment
  ///////////////////////////////////////////
  private static class Controller extends ValidatingTextController
  {
    protected boolean valid(String address)
    {
      int length = address.trim().length();
      switch (length)
      {
        case 0:
          return true;
        // segment entries
        case 1:
          return address.matches("^[0-9a-fA-F]$");
        case 2:
          if (address.matches("^[0-9a-fA-F][0-9a-fA-F]$"))
            return true;
          return false;
        case 3:
          return address.matches("^[0-9a-fA-F][0-9a-fA-F]:$");
        case 4:
          return address.matches("^[0-9a-fA-F][0-9a-fA-F]:[0-9a-fA-F]$");
        case 5:
          return address.matches("^[0-9a-fA-F][0-9a-fA-F]:[0-9a-fA-F][0-9a-fA-F]$");
        // two segment entries
        case 6:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){2}$");
        case 7:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){2}[0-9a-fA-F]$");
        case 8:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){2}[0-9a-fA-F][0-9a-fA-F]$");
        // three segment entries
        case 9:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){3}$");
        case 10:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){3}[0-9a-fA-F]$");
        case 11:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){3}[0-9a-fA-F][0-9a-fA-F]$");
        // four segment entries
        case 12:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){4}$");
        case 13:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){4}[0-9a-fA-F]$");
        case 14:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){4}[0-9a-fA-F][0-9a-fA-F]$");
        // five segment entries
        case 15:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){5}$");
        case 16:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){5}[0-9a-fA-F]$");
        case 17:
          return address.matches("^([0-9a-fA-F][0-9a-fA-F]:){5}[0-9a-fA-F][0-9a-fA-F]$");
      }
      return false;
    }
  }
}
