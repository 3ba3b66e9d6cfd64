package com.tridium.hx.fieldeditors;

import java.util.logging.Level;

import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.HxOp;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.hx.px.MouseEventCommand;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditorBinding;

/**
 * BHxGenericFE dynamically picks an HxFieldEditor based on
 * the current value of the BWbFieldEditor.
 */
@NiagaraType
(
 agent = @AgentOn
   (
     types = { "workbench:WbFieldEditor" },
     requiredPermissions = "r"
   )
)
@NiagaraSingleton
public class BHxGenericFE extends BHxPxWidget
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
// @formatter:off
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxGenericFE.class);
// @formatter:on
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  public static final BHxGenericFE INSTANCE = new BHxGenericFE();

  protected BHxGenericFE()
  {
  }

  ////////////////////////////////////////////////////////////////
// BHxPxWidget
////////////////////////////////////////////////////////////////

  /**
   * This has no children
   */
  public BWidget[] getChildWidgets(BWidget widget, Context cx)
  {
    return new BWidget[0];
  }

  /**
   * No mouse event handler; mouse events are handled by the field editor's process().
   */
  public MouseEventCommand getMouseEventHandler()
  {
    return null;
  }
////////////////////////////////////////////////////////////////
// Rendering
////////////////////////////////////////////////////////////////


  /**
   * This will first check if there is an ORD binding on the passed in fieldEditor.
   * If there is an ORD binding on the fieldEditor, it will resolve the value of the fieldEditor via the ORD and make
   * a HxFieldEditor for that ORDs value to write out its visual representation;  otherwise,  if there is no ORD, it
   * it will treat the fieldEditor as a POJO and using the field editor writes out the visual representation of the POJO.
   *
   * @param op The web operation.
   * @throws Exception if writing fails.
   */
  public void write(HxOp op) throws Exception
  {
    BWbEditor fieldEditor = (BWbEditor) op.get();
    BWbFieldEditorBinding  bind = getBinding(fieldEditor);
    HtmlWriter out = op.getHtmlWriter();

  /* When the field editor has an ORD binding, resolve the ORD to an OrdTarget and use it to
   * provide the proper HxUx for visually representing the field editor. */
    if (bind != null && !bind.getOrd().isNull())
    {
      OrdTarget target;
      try
      {
        target = bind.getOrd().resolve(op.getWebOp().get(), op);
        if (!target.canRead())
          return;
      }
      catch (Exception ue)
      {
        if (log.isLoggable(Level.FINE))
          out.w("\n<!-- generic field editor binding unresolved: " + bind.getOrd() + " -->\n");
        return;
      }
      HxOp childOp = op.make("value", target);
      childOp = childOp.mergeFacets(target.getFacets());
      BHxFieldEditor editor = BHxFieldEditor.makeForUx(target.get(), childOp);

      matchReadonlyAndEnabled(fieldEditor, target, editor, childOp);

      if (log.isLoggable(Level.FINE))
      {
        out.w("\n\n");
        out.w("<!-- editor: ").w(editor.getType()).w(" -->\n");
        out.w("<!-- value: ").w(target.get().getType()).w(" -->\n");
      }

      writeFieldEditor(out, childOp, editor);
    }
    else  //When the current value is a POJO have the field editor lookup and write the visual representation by passing
      { // the BBaja object into the BHxFieldEditor.
      BObject value = fieldEditor.getCurrentValue();
      HxOp childOp = op.make("value", new OrdTarget(op, value));
      BHxFieldEditor editor = BHxFieldEditor.makeForUx(fieldEditor, childOp);

      if (log.isLoggable(Level.FINE))
      {
        out.w("\n\n");
        if (editor != null)
          out.w("<!-- editor: ").w(editor.getType()).w(" -->\n");
        out.w("<!-- value: ").w(fieldEditor.getCurrentValue().getType()).w(" -->\n");
      }

      writeFieldEditor(out, childOp, editor);
    }
  }

  private static void writeFieldEditor(HtmlWriter out, HxOp childOp, BHxFieldEditor editor) throws Exception
  {
    out.w("<span class='-t-hx-generic-fe-wrapper' id='" + childOp.getPath() + "'>");
    editor.write(childOp);
    out.w("</span>");
  }

  public static void matchReadonlyAndEnabled(BWidget fieldEditor, OrdTarget target, BHxFieldEditor editor, HxOp childOp)
  {
    // custom logic for BHxBajauxFE type field editors, they have a special way of determining enabled
    if (editor instanceof BHxBajauxFE)
    {
      // explicitly disable this when the field is set as disabled
      // only do this if !enabled, as it doesn't make sense to let this potentially evaluate to true if it should
      // be disabled
      if (!fieldEditor.getEnabled())
        childOp.setConfig("enabled", BBoolean.FALSE);

      // determine if it can be edited
      childOp.setReadonly(!target.canWrite());
    }
    else // behavior for non-Bajaux Field Editors
    {
      childOp.setReadonly(!target.canWrite() || !fieldEditor.getEnabled());
    }
  }

  public boolean needsUpdate(BAbsTime lastUpdate, BAbsTime lastModified)
  {
    return true;
  }

  public void update(int width, int height, boolean forceUpdate, HxOp op)
    throws Exception
  {
    BWbFieldEditor fieldEditor = (BWbFieldEditor) op.get();
    BWbFieldEditorBinding bind = getBinding(fieldEditor);
    BHxFieldEditor fe;
    HtmlWriter out = op.getHtmlWriter();
    if (bind != null && !bind.getOrd().isNull())
    {
      OrdTarget target;
      try
      {
        target = bind.getOrd().resolve(op.getWebOp().get(), op);
      }
      catch (Exception ue)
      {
        if (log.isLoggable(Level.FINE))
          out.w("\n// generic field editor binding unresolved: " + bind.getOrd() + " -->\n");
        return;
      }
      HxOp childOp = op.make("value", target);
      childOp = childOp.mergeFacets(target.getFacets());
      if (!target.canRead())
        return;
      fe = BHxFieldEditor.makeForUx(target.get(), childOp);

      matchReadonlyAndEnabled(fieldEditor, target, fe, childOp);

      if (log.isLoggable(Level.FINE))
      {
        out.w("\n");
        out.w("// editor:").w(fe.getType()).w("\n");
        out.w("// value:").w(target.get().toString(op)).w("\n");
      }

      fe.update(childOp);
    }
    else  //When the current value is a POJO have the field editor lookup and write the visual representation by passing
    { // the BBaja object into the BHxFieldEditor.
      BObject value = fieldEditor.getCurrentValue();
      HxOp childOp = op.make("value", new OrdTarget(op, value));
      fe = BHxFieldEditor.makeForUx(fieldEditor, childOp);

      if (log.isLoggable(Level.FINE))
      {
        out.w("\n");
        out.w("// editor:").w(fe.getType()).w("\n");
        out.w("// value:").safe(fieldEditor.getCurrentValue().toString(op)).w("\n");
      }

      fe.update(childOp);
    }
  }

  public boolean process(HxOp op)
    throws Exception
  {
    BWbEditor fieldEditor = (BWbEditor) op.get();
    BWbFieldEditorBinding  bind = getBinding(fieldEditor);
    BHxFieldEditor fe;
    if (bind != null && !bind.getOrd().isNull())
    {
      OrdTarget target;
      try
      {
        target = bind.getOrd().resolve(op.getWebOp().get(), op);
      }
      catch (Exception ue)
      {
        return false;
      }
      HxOp childOp = op.make("value", target);
      childOp = childOp.mergeFacets(target.getFacets());
      fe = BHxFieldEditor.makeForUx(target.get(), childOp);

      matchReadonlyAndEnabled(fieldEditor, target, fe, childOp);

      return fe.process(childOp) || super.process(op);
    }
    else  //When the current value is a POJO have the field editor lookup and process the value by passing
    { // the BBaja object into the BHxFieldEditor.
      BObject value = fieldEditor.getCurrentValue();
      HxOp childOp = op.make("value", new OrdTarget(op, value));
      fe = BHxFieldEditor.makeForUx(fieldEditor, childOp);

      if (fe.process(childOp))
        return true;
      else
        return super.process(op);
    }

  }

  public BObject save(HxOp op)
    throws Exception
  {
    BWbEditor fieldEditor = (BWbEditor) op.get();
    BWbFieldEditorBinding bind = getBinding(fieldEditor);
    BHxFieldEditor fe;
    if (bind != null && !bind.getOrd().isNull())
    {
      OrdTarget target;
      try
      {
        target = bind.getOrd().resolve(op.getWebOp().get(), op);
      }
      catch (Exception e)
      {
        return op.get();
      }
      HxOp childOp = op.make("value", target);
      childOp = childOp.mergeFacets(target.getFacets());
      fe = BHxFieldEditor.makeForUx(target.get(), childOp);

      matchReadonlyAndEnabled(fieldEditor, target, fe, childOp);

      BObject newValue = fe.fwSave(childOp);

      OrdTarget ord = bind.getTarget();

      if (ord.get() instanceof BComponent)
      {
        BComponent component = (BComponent) ord.get();
        BComplex parent = component.getParent();
        parent.set(component.getPropertyInParent(), (BValue) newValue, op);
        fw(2, BBinding.ord, null, null, null);
      }
      else
      {
        BComplex parent = bind.getTarget().getComponent();
        Property[] props = bind.getTarget().getPropertyPathInComponent();
        for (int i = 0; i < props.length - 1; i++)
        {
          parent = (BComplex) parent.get(props[i]);
        }
        Property prop = props[(props.length - 1)];
        parent.set(prop, (BValue) newValue, op);
      }
      return op.get();
    }
    else
    {
      BObject value = fieldEditor.getCurrentValue();
      HxOp childOp = op.make("value", new OrdTarget(op, value));
      fe = BHxFieldEditor.makeForUx(fieldEditor, childOp);
      return fe.save(childOp);
    }
  }

////////////////////////////////////////////////////////////////
// Private helpers
////////////////////////////////////////////////////////////////

  private BWbFieldEditorBinding getBinding(BWidget w)
  {
    BBinding[] bind = w.getBindings();
    for (int i = 0; i < bind.length; i++)
    {
      if (bind[i] instanceof BWbFieldEditorBinding)
        return (BWbFieldEditorBinding) bind[i];
    }
    return null;
  }



}
