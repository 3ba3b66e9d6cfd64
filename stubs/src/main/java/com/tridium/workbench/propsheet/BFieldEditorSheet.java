// Stand-in for the host's workbench field editor sheet: one field editor per property of a component.
package com.tridium.workbench.propsheet;

import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BFieldEditorSheet
  extends BWbPlugin
{
  /** Loads each simple property into a field editor, a child named as the property with "Editor" after it. */
  public void loadValue(BObject value, Context cx)
  {
    this.value = (BComplex)value;
    removeAll();
    for (Property p : this.value.getPropertiesArray())
    {
      BValue v = this.value.get(p);
      if (!(v instanceof BComplex)) add(p.getName() + "Editor", BWbFieldEditor.makeFor(v, cx));
    }
  }

  /** Sets what each field editor holds back into the loaded value and returns it. */
  public BObject saveValue(Context cx) throws Exception
  {
    for (BWbFieldEditor fe : getChildren(BWbFieldEditor.class))
      value.set(fe.getName().substring(0, fe.getName().length() - 6), (BValue)fe.saveValue(), cx);
    return value;
  }

  /** A change of the loaded value: its editors are loaded anew. */
  public void handleComponentEvent(javax.baja.sys.BComponentEvent event) { if (value != null) loadValue(value, null); }

  private BComplex value;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFieldEditorSheet.class);
}
