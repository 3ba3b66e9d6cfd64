package com.tridium.program.batch;

import java.io.PrintWriter;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BSlotFlagsBatchRoutine allows the modification of flags on a slot either 
 * on the current component or the current component's parent.  It can
 * set or clear the flag bits.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "setOnParent",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "slotName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "slotFlags",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "set",
    type = "boolean",
    defaultValue = "true"
  )
})
public class BSlotFlagsBatchRoutine extends BBatchRoutine
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "setOnParent"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code setOnParent} property.
   * @see #getSetOnParent
   * @see #setSetOnParent
   */
  @Generated
  public static final Property setOnParent = newProperty(0, false, null);
  
  /**
   * Get the {@code setOnParent} property.
   * @see #setOnParent
   */
  @Generated
  public boolean getSetOnParent() { return getBoolean(setOnParent); }
  
  /**
   * Set the {@code setOnParent} property.
   * @see #setOnParent
   */
  @Generated
  public void setSetOnParent(boolean v) { setBoolean(setOnParent, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "slotName"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code slotName} property.
   * @see #getSlotName
   * @see #setSlotName
   */
  @Generated
  public static final Property slotName = newProperty(0, "", null);
  
  /**
   * Get the {@code slotName} property.
   * @see #slotName
   */
  @Generated
  public String getSlotName() { return getString(slotName); }
  
  /**
   * Set the {@code slotName} property.
   * @see #slotName
   */
  @Generated
  public void setSlotName(String v) { setString(slotName, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "slotFlags"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code slotFlags} property.
   * @see #getSlotFlags
   * @see #setSlotFlags
   */
  @Generated
  public static final Property slotFlags = newProperty(0, 0, null);
  
  /**
   * Get the {@code slotFlags} property.
   * @see #slotFlags
   */
  @Generated
  public int getSlotFlags() { return getInt(slotFlags); }
  
  /**
   * Set the {@code slotFlags} property.
   * @see #slotFlags
   */
  @Generated
  public void setSlotFlags(int v) { setInt(slotFlags, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "set"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code set} property.
   * @see #getSet
   * @see #setSet
   */
  @Generated
  public static final Property set = newProperty(0, true, null);
  
  /**
   * Get the {@code set} property.
   * @see #set
   */
  @Generated
  public boolean getSet() { return getBoolean(set); }
  
  /**
   * Set the {@code set} property.
   * @see #set
   */
  @Generated
  public void setSet(boolean v) { setBoolean(set, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSlotFlagsBatchRoutine.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
  public static BSlotFlagsBatchRoutine make(boolean setOnParent, String name, int flags, boolean set)
  {
    BSlotFlagsBatchRoutine routine = new BSlotFlagsBatchRoutine();
    routine.setSetOnParent(setOnParent);
    routine.setSlotName(name);
    routine.setSlotFlags(flags);
    routine.setSet(set);
    return routine;
  }

  @Override
  public void run(BComponent component, PrintWriter log, Lexicon lex, Context cx)
  {    
    String slot = getSlotName();
    int flag = getSlotFlags();
    boolean useComp = getSetOnParent();
    boolean set = getSet();

    if (useComp)
    {
      BComplex parent = component.getParent();
      Property prop = component.getPropertyInParent();
      if (parent != null && prop != null)
      {
        int origFlags = parent.getFlags(prop);
        int newFlags;
        if (set)
          newFlags = origFlags | flag;
        else
          newFlags = origFlags & ~flag;
        parent.setFlags(prop, newFlags, cx);
        log.println(lex.getText("batchEditor.log.setFlags") + ' ' + 
                    component.getSlotPathOrd() + ' ' + 
                    Flags.toDisplayString(origFlags, cx) + 
                    " -> " + 
                    Flags.toDisplayString(newFlags, cx));        
      }
      else
      {
        // very unlikely; can't set flags on this component
        log.println(lex.getText("batchEditor.log.setFlags") + 
                    lex.getText("batchEditor.log.error") + ' ' + 
                    lex.getText("batchEditor.log.missingSlot") + ' ' + 
                    component.getSlotPathOrd());
      }
    }
    else
    {
      Slot s = component.getSlot(slot);
      if (s != null)
      {
        int origFlags = component.getFlags(s);
        int newFlags;
        if (set)
          newFlags = origFlags | flag;
        else
          newFlags = origFlags & ~flag;
        component.setFlags(s, newFlags, cx);
        log.println(lex.getText("batchEditor.log.setFlags") + ' ' + 
                    component.getSlotPathOrd() + '.' + slot + ' ' + 
                    Flags.toDisplayString(origFlags, cx) + 
                    " -> " +
                    Flags.toDisplayString(newFlags, cx));
      }
      else
      {
        // not found
        log.println(lex.getText("batchEditor.log.setFlags") + 
                    lex.getText("batchEditor.log.error") + ' ' + 
                    lex.getText("batchEditor.log.missingSlot") + ' ' + 
                    component.getSlotPathOrd() + '.' + slot);
      }
    }
  }
}
