package com.tridium.platwifi.ui;

import com.tridium.platform.ui.util.CommandUtil;
import com.tridium.platwifi.BWifiMacAddress;
import com.tridium.platwifi.BWifiMacAddressVector;

import java.awt.event.FocusEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BLabel;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.view.BWbView;

/**
 * BWifiMacAddressVectorEditor displays the whitelist MAC address vector.
 **/
@NiagaraType(
  agent = @AgentOn(types = { "platWifi:WifiMacAddressVector" }))
@NiagaraActions
(
  {
    @NiagaraAction
    (
      name = "handleFocusChange",
      parameterType = "BFocusEvent",
      defaultValue = "new BFocusEvent()",
      flags = Flags.HIDDEN
    ),
    @NiagaraAction
    (
      name = "setEnabledStates",
      flags = Flags.HIDDEN
    )
  }
)
public class BWifiMacAddressVectorEditor
  extends BWbView
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Action "handleFocusChange"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>handleFocusChange</code> action.
   * @see com.tridium.platwifi.ui.BWifiMacAddressVectorEditor#handleFocusChange(BFocusEvent parameter)
   */
  @Generated
  public static final Action handleFocusChange = newAction(Flags.HIDDEN, new BFocusEvent(), null);
  
  /**
   * Invoke the <code>handleFocusChange</code> action.
   * @see com.tridium.platwifi.ui.BWifiMacAddressVectorEditor#handleFocusChange
   */
  @Generated
  public void handleFocusChange(BFocusEvent parameter) { invoke(handleFocusChange, parameter, null); }

  //////////////////////////////////////////////////////////////////
  // Action "setEnabledStates"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>setEnabledStates</code> action.
   * @see com.tridium.platwifi.ui.BWifiMacAddressVectorEditor#setEnabledStates()
   */
  @Generated
  public static final Action setEnabledStates = newAction(Flags.HIDDEN, null);
  
  /**
   * Invoke the <code>setEnabledStates</code> action.
   * @see com.tridium.platwifi.ui.BWifiMacAddressVectorEditor#setEnabledStates
   */
  @Generated
  public void setEnabledStates() { invoke(setEnabledStates, null, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  /**
   * @return This runtime object's <code>Type</code>.
   */
  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** The static <code>Type</code> instance for this class. */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiMacAddressVectorEditor.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BWifiMacAddressVectorEditor(BWifiWhiteListEditorDialog dialog)
  {
    this.dialog = dialog;

    BFlowPane toolbarPane = new BFlowPane(BHalign.center);
    BToolBar toolbar;
    toolbarPane.add(null, (toolbar = new BToolBar()), null);
  
    BButton button;
    toolbar.add("add", (button = new BButton(addCommand = new AddCommand())), null);
    button.setButtonStyle(BButtonStyle.toolBar);
    toolbar.add("delete", (button = new BButton(deleteCommand = new DeleteCommand())), null);
    button.setButtonStyle(BButtonStyle.toolBar);
  
    // layout our top pane
    contentPane = new BGridPane(1);
    contentPane.setHalign(BHalign.center);
    BBorderPane contentBorder = new BBorderPane(contentPane, new BLabel("Whitelist MAC Addresses"), BBorder.ridge);
    contentBorder.setMargin(BInsets.make(20.0, 20.0, 20.0, 20.0));
    
    BEdgePane contentEdgePane = new BEdgePane();
    contentEdgePane.setTop(contentBorder);
    contentEdgePane.setBottom(toolbarPane);
    setEnabled(true);
    setContent(contentEdgePane);
  }

////////////////////////////////////////////////////////////////
// BWbView
////////////////////////////////////////////////////////////////

  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
    maxWifiMacs = (cx == null ? 20 : cx.getFacets().geti(MAX_WIFI_MACS, 20));

    BVector vector = (BVector)value;
    contentPane.removeAll();

    SlotCursor<Property> c = vector.loadSlots().getProperties();
    while (c.next(BWifiMacAddress.class)) addElement(c.get());
  }

  protected BObject doSaveValue(BObject value, Context cx)
    throws Exception
  {
    BWifiMacAddressVector vector = (BWifiMacAddressVector)value;

    // check every row before the existing addresses are removed
    BWidget[] children = contentPane.getChildWidgets();
    BWifiMacAddress[] fieldValues = new BWifiMacAddress[children.length];
    Set<String> propNames = new HashSet<>();
    for (int i = 0; i < children.length; i++)
    {
      BWifiMacAddress fieldValue = (BWifiMacAddress)((BMacAddressFE)children[i]).saveValue(cx);
      if (fieldValue.getMac().trim().length() == 0)
      {
        throw new LocalizableRuntimeException("platWifi", "MacAddressFE.emptyAddress");
      }
      if (!propNames.add(SlotPath.escape(fieldValue.getMac())))
      {
        throw new LocalizableRuntimeException("platWifi", "MacAddressFE.duplicate", new Object[] {fieldValue});
      }
      fieldValues[i] = fieldValue;
    }
    
    vector.lease();
    vector.removeAll();
    
    if (vector.getSlotCount() > 0)
    {
      throw new Exception("Failed to remove WiFi MAC slots");
    }
    
    for (BWifiMacAddress fieldValue : fieldValues)
    {
      
      // reject empty addresses before the duplicate check
      if (fieldValue.getMac().trim().length() == 0)
      {
        throw new LocalizableRuntimeException("platWifi", "MacAddressFE.emptyAddress");
      }
      String propName = SlotPath.escape(fieldValue.getMac());
      if (vector.getProperty(propName) != null)
      {
        throw new LocalizableRuntimeException("platWifi", "MacAddressFE.duplicate", new Object[] {fieldValue});
      }
      vector.add(propName, fieldValue, Flags.READONLY, BFacets.make("fieldEditor", BString.make("platWifi:MacAddressFE")), null);
    }
    
    if (vector.getSlotCount() != contentPane.getChildWidgets().length)
    {
      throw new Exception("Failed to add WiFi MAC slots");
    }

    return vector;
  }

  @Override
  public void setEnabled(boolean isEnabled)
  {
    super.setEnabled(isEnabled);

    deleteCommand.setEnabled(isEnabled && (focusedEditor != null));

    BWidget[] children = contentPane.getChildWidgets();
    addCommand.setEnabled(isEnabled && (children.length < maxWifiMacs));

    for(BWidget child : children)
      child.setEnabled(isEnabled);
  }

  protected void doSetReadonly(boolean readonly)
  {
    setEnabled(!readonly);

    BWidget[] children = contentPane.getChildWidgets();
    for(BWidget child : children)
      ((BWbFieldEditor)child).setReadonly(readonly);
  }

////////////////////////////////////////////////////////////////
// Element handling
////////////////////////////////////////////////////////////////

  public void addElements(BValue[] values)
  {
    for(BValue value : values)
      addElement(value);
  }

  public void addElement(BValue value)
  {
    BMacAddressFE editor = new BMacAddressFE();

    editor.loadValue(value);
    contentPane.add(null, editor, 0);
    contentPane.requestFocus();

    focusedEditor = editor;
    editor.setEnabled(isEnabled());

    getContent().relayout();
    this.relayout();
    dialog.relayout();
    dialog.setScreenSizeToPreferredSize();
    
    linkTo(null, editor, BWbFieldEditor.focusEvent, handleFocusChange);
    linkTo(null, editor, BWbFieldEditor.pluginModified, setModified);
        
    setModified();
    setEnabled(isEnabled());
  }

  public void doHandleFocusChange(BFocusEvent evt)
  {
    try
    {
      if (!isEnabled()) return;

      if (evt.getId() == FocusEvent.FOCUS_LOST)
      {
        if (focusedEditor == evt.getWidget()) focusedEditor = null;
      }
      else
      {
        if (evt.getId() == FocusEvent.FOCUS_GAINED) focusedEditor = (BMacAddressFE)evt.getWidget();
      }

      deleteCommand.setEnabled(focusedEditor != null);
    }
    catch(Exception e)
    {
      log.log(Level.WARNING, "Exception occurred while handling focus change", e);
    }
  }

  public void doSetEnabledStates()
  {
  }

  public BMacAddressFE getFocusedEditor()
  {
    return focusedEditor;
  }

  public static Property[] getDynamicPropertiesArray(BObject obj, boolean autoLoad)
  {
    if (autoLoad) obj.asComplex().loadSlots();
  
    Property[] allProps = obj.asComplex().getPropertiesArray();
    for(int i=0; i<allProps.length; i++)
    {
      if (!allProps[i].isFrozen())
      {
        Property[] result = new Property[allProps.length-i];
        System.arraycopy(allProps, i, result, 0, result.length);
        return result;
      }
    }
    return new Property[0];
  }

////////////////////////////////////////////////////////////////
// Inner classes
////////////////////////////////////////////////////////////////

  private class DeleteCommand extends Command
  {
    public DeleteCommand()
    {
      super(BWifiMacAddressVectorEditor.this, "", BImage.make(BIcon.std("delete.png")), null, "");
      super.setEnabled(false);
    }
  
    public CommandArtifact doInvoke()
    {
      if (focusedEditor == null) return null;
  
      try
      {
        SlotCursor<Property> c = contentPane.loadSlots().getProperties();
  
        while(true)
        {
          if (!c.next(BWbFieldEditor.class)) return null;
  
          if (c.get() == focusedEditor)
          {
            contentPane.remove(c.property());
            focusedEditor = null;
            deleteCommand.setEnabled(false);
            addCommand.setEnabled(true);
            setModified();
            relayout();
            return null;
          }
        }
      }
      catch(Throwable t)
      {
        CommandUtil.error(this, t);
      }
      return null;
    }
  }

  private class AddCommand extends Command
  {
    public AddCommand()
    {
      super(BWifiMacAddressVectorEditor.this, "", BImage.make(BIcon.std("add.png")), null, "");
    }

    public CommandArtifact doInvoke()
    {
      addElement(new BWifiMacAddress(""));
      BWifiMacAddressVectorEditor.this.computePreferredSize();
      BWifiMacAddressVectorEditor.this.relayout();
      
      // disable this command if already at the maximum
      super.setEnabled(BWifiMacAddressVectorEditor.this.contentPane.getChildWidgets().length < maxWifiMacs);
      return null;
    }
  }
  
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private final BGridPane contentPane;
  private BMacAddressFE focusedEditor;
  private final Command addCommand;
  private final Command deleteCommand;
  private final BWifiWhiteListEditorDialog dialog;
    
  private int maxWifiMacs = 20;
  
  private static final String MAX_WIFI_MACS = "maxWifiMacs";

  private static final Logger log = Logger.getLogger("wifi");
}
