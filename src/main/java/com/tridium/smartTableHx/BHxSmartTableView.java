package com.tridium.smartTableHx;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHxSmartTableView is the base of the browser's smart table views. Its
 * field editors keep their values in the page's form, which the table's
 * save posts back.
 */
@NiagaraType
public abstract class BHxSmartTableView
  extends BHxView
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxSmartTableView.class);

  /**
   * Write a hidden form field of the op's scope with the value.
   */
  public static void writeFormValue(String name, String value, HxOp op)
  {
    HtmlWriter out = op.getHtmlWriter();
    out.w("<input type='hidden' name='").w(op.scope(name)).w("' id='").w(op.scope(name))
      .w("' value='").safe(value).w("'/>");
  }
}
