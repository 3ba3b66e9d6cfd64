package com.tridium.lonHoneywellXfl800.ui;

import com.tridium.lonHoneywellXfl800.BXfl800Config;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Honeywell Xfl800 Field Editor.
 * 
 */
@NiagaraType(agent = @AgentOn(
    types = { "lonHoneywellXfl800:AiConfig", "lonHoneywellXfl800:AoConfig",
              "lonHoneywellXfl800:DiConfig", "lonHoneywellXfl800:DoConfig" }))
@NiagaraAction(name = "activeLonEnumModified")
public final class BConfigFE extends BWbFieldEditor
{

////////////////////////////////////////////////////////////////////////////
// BConfigFE
////////////////////////////////////////////////////////////////////////////
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Action "activeLonEnumModified"

/**
  * Slot for the {@code activeLonEnumModified} action.
  */
@Generated
public static final Action activeLonEnumModified = newAction(0, null);


/**
  * Invoke the {@code activeLonEnumModified} action.
  */
@Generated
public void activeLonEnumModified() { invoke(activeLonEnumModified, null, null); }

//endregion Action "activeLonEnumModified"

//region Type

@Override
  @Generated
  public Type getType() {return TYPE;}
  @Generated
  public static final Type TYPE = Sys.loadType(BConfigFE.class);
//endregion Type


/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// BWbFieldEditor
////////////////////////////////////////////////////////////////

  @Override
  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
    if (log.isLoggable(Level.FINE))
      log.fine("Loading Config FE Value: " + value);
    init((BXfl800Config)value, null);
    if (log.isLoggable(Level.FINE))
      log.fine("Loaded Config FE Value: " + value);

  }

  @Override
  protected BObject doSaveValue(BObject value, Context cx)
    throws CannotSaveException, Exception
  {
    if (log.isLoggable(Level.FINE))
      log.fine("Saving Config FE Value: " + value);

    BComponent comp = (BComponent)value;
    BGridPane pane = (BGridPane)getContent();
    Property[] props = pane.getDynamicPropertiesArray();
    for (int i = 0; i < props.length; i++)
    {      
      if (props[i].getType().is(BWbFieldEditor.TYPE))
      {
        BWbFieldEditor ed = (BWbFieldEditor)pane.get(props[i]);
        BValue val = (BValue)ed.saveValue(cx);
        // the original property is stored as the pickle of the editor slot's facets
        Property orgProp = (Property)pane.getSlotFacets(props[i]).getPickle();
        comp.set(orgProp, val);
      }
    }
    
    if (log.isLoggable(Level.FINE))
      log.fine("Saved Config FE Value: " + value);

    return value;
  } 

  private void init(BXfl800Config conf, BLonEnum lonEnumVal)
  {
    getContent().removeAll();
    BGridPane pane = new BGridPane(2);
    pane.setColumnGap(15);

    // all configurations have the active lon enumeration property family
    lonEnumProp = conf.getActiveLonEnumProperty();
    if (lonEnumVal == null)
      lonEnumVal = (BLonEnum)conf.get(lonEnumProp);
    lonEnumFe = addFe(pane, conf, lonEnumProp, lonEnumVal, getCurrentContext());
    linkTo(lonEnumFe, BWbFieldEditor.setModified, activeLonEnumModified);
    
    Property[] props = conf.getActiveDisplayProperties(lonEnumVal);
    for (int i = 0; i < props.length; i++)
      if (!Flags.isHidden(conf, props[i]))
      {
        addFe(pane, conf, props[i], conf.get(props[i]), getCurrentContext());
      }
    setContent(pane);
  }

  private BWbFieldEditor addFe(BWidget pane, BComponent comp, Property prop, BValue val, Context cx)
  {
    Context newCx = new BasicContext(cx, comp.getSlotFacets(prop));
    BWbFieldEditor fe = BWbFieldEditor.makeFor(val, newCx);
    fe.loadValue(val, newCx);
    linkTo(fe, BWbFieldEditor.setModified, setModified);
    fe.setReadonly(isReadonly());
    BLabel label = new BLabel(comp.getDisplayName(prop, cx));
    pane.add(null, label);
    pane.add(null, fe, 0, BFacets.makePickle(BFacets.DEFAULT, prop), null);
    return fe;
  }
  
  public void doActiveLonEnumModified() throws Exception
  {
    if (lonEnumProp == null)
      return;
    
    setModified();
    init((BXfl800Config)getCurrentValue(), (BLonEnum)lonEnumFe.saveValue());
  }

  ///////////////////////////////////////////////////////////////////////
  //  Properties
  ///////////////////////////////////////////////////////////////////////
  
  private Property lonEnumProp;
  private BWbFieldEditor lonEnumFe;

  /**
   * Logger
   */
  private static final Logger log = Logger.getLogger("lonHoneywellXfl800");  
}
