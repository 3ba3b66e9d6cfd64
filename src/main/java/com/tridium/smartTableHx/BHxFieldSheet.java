package com.tridium.smartTableHx;

import com.tridium.smartTableHx.tab.Tab;

import java.util.ArrayList;
import java.util.List;

import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHxFieldSheet edits the properties of a complex in the page: a row a
 * property, its name and its value's field editor. The facets may name the
 * fields to show ("fields", separated by ";"); else every property that is
 * neither hidden nor readonly is shown.
 */
@NiagaraType
@NiagaraSingleton
public class BHxFieldSheet
  extends BHxView
{
  public static final BHxFieldSheet INSTANCE = new BHxFieldSheet();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxFieldSheet.class);

  protected BHxFieldSheet() {}

  /** The facets that limit a sheet to the fields. */
  public static BFacets getFieldsProvidedFacets(String[] fields)
  {
    // Joined with ";", which is the separator getRows splits on. For example, {"a","b"} gives
    // fields="a;b", so a field name must not contain ";".
    return BFacets.make(FIELDS, BString.make(TextUtil.join(fields, ';')));
  }

  @Override
  public void write(HxOp op) throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();
    out.w("<table class='smartTable-fieldSheet'>");
    for (Tab tab : getRows(op))
      writeRow(tab, out, op);
    out.w("</table>");
  }

  public void writeRow(Tab tab, HtmlWriter out, HxOp op) throws Exception
  {
    // The title is the slot name, unescaped for display and written through safe() so it is
    // escaped for HTML.
    out.w("<tr><td class='smartTable-setup-label'>").safe(SlotPath.unescape(tab.title)).w("</td><td>");
    tab.write();
    out.w("</td></tr>");
  }

  /** Save each row's value onto the complex; returns the complex. */
  @Override
  public BObject save(HxOp op) throws Exception
  {
    // Uses the same getRows as write, so the rows saved are the rows shown, given the same facets.
    for (Tab tab : getRows(op))
      saveRow(tab, op, op);
    return op.get();
  }

  /**
   * Sets the property named by the row's title to the editor's saved value; the cast requires that
   * value to be a BValue.
   */
  public void saveRow(Tab tab, Context tx, HxOp op) throws Exception
  {
    ((BComplex)op.get()).set(tab.title, (BValue)tab.save(), tx);
  }

  /** A field named in the facets that the complex's type does not have. */
  public void logMissingProperty(String fieldToMatch, Type type, HxOp op)
  {
    log.warning("no field " + fieldToMatch + " on " + type);
  }

  /** A tab a row: the field editor of the property's value, titled by the property's name. */
  public List<Tab> getRows(HxOp op)
  {
    BComplex c = (BComplex)op.get();
    List<Property> props = new ArrayList<>();
    // Named fields are shown in the order the facets give, even hidden or readonly ones. Names not
    // on the complex are logged and skipped.
    String fields = op.getFacets().gets(FIELDS, null);
    if (fields != null)
    {
      for (String f : TextUtil.split(fields, ';'))
      {
        Property p = c.getProperty(f);
        if (p == null) logMissingProperty(f, c.getType(), op);
        else props.add(p);
      }
    }
    else
    {
      // Without the facet, properties come in the complex's order, leaving out hidden and readonly
      // ones.
      for (Property p : c.getPropertiesArray())
        if (!Flags.isHidden(c, p) && !Flags.isReadonly(c, p)) props.add(p);
    }
    List<Tab> rows = new ArrayList<>();
    for (Property p : props)
    {
      BValue v = c.get(p);
      BHxFieldEditor fe = BHxFieldEditor.makeFor(v, op);
      // A simple value always gets a row; a complex value gets one only when makeFor returns an
      // editor of a type other than plain BHxFieldEditor.
      if (v instanceof BSimple || fe.getType() != BHxFieldEditor.TYPE)
        rows.add(new Tab(fe, p.getName(), op.make(p.getName(), v, c.getSlotFacets(p))));
    }
    return rows;
  }

  public static final String FIELDS = "fields";
}
