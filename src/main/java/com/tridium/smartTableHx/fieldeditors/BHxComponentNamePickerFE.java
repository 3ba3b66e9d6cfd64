package com.tridium.smartTableHx.fieldeditors;

import java.util.ArrayList;
import java.util.List;

import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.workbench.fieldeditors.BComponentNamePickerFE;

/**
 * BHxComponentNamePickerFE is the browser's picker of a component by name: a select of the
 * components its workbench picker offers, with the picker's name for none (saved as "").
 */
@NiagaraType
public abstract class BHxComponentNamePickerFE
  extends BHxFieldEditor
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxComponentNamePickerFE.class);

  /** The workbench picker whose types this editor offers. */
  public abstract BComponentNamePickerFE getPicker();

  @Override
  public void write(HxOp op)
    throws Exception
  {
    BComponentNamePickerFE picker = getPicker();
    String current = op.get() == null ? "" : op.get().toString();
    HtmlWriter out = op.getHtmlWriter();
    out.w("<select").attr("name", op.scope("name"));
    if (!op.canWrite()) out.attr("disabled", "disabled");
    out.w(">");
    option(out, "", picker.getNoItemName(), current.isEmpty());
    for (String name : names(picker)) option(out, name, name, name.equals(current));
    out.w("</select>");
  }

  @Override
  public BObject save(HxOp op)
    throws Exception
  {
    String name = op.getFormValue("name");
    return BString.make(name == null ? "" : name);
  }

  private static void option(HtmlWriter out, String value, String text, boolean selected)
  {
    out.w("<option").attr("value", value).w(selected ? " selected='selected'>" : ">").safe(text).w("</option>");
  }

  /** The names of the picker's target components in its service (or the station), through its folders. */
  static List<String> names(BComponentNamePickerFE picker)
  {
    List<String> names = new ArrayList<>();
    BComponent root = picker.getServiceType() == null ? Sys.getStation() : Sys.getService(picker.getServiceType());
    if (root != null) collect(root, picker, names);
    return names;
  }

  private static void collect(BComponent c, BComponentNamePickerFE picker, List<String> names)
  {
    for (BComponent kid : c.getChildComponents())
    {
      if (kid.getType().is(picker.getTargetType())) names.add(kid.getName());
      else if (kid.getType().is(picker.getFolderType())) collect(kid, picker, names);
    }
  }
}
