package com.tridium.email.hx;

import com.tridium.email.ui.BEmailFE;

import javax.baja.email.BEmail;
import javax.baja.email.BEmailAddress;
import javax.baja.email.BEmailAddressList;
import javax.baja.email.BTextPart;
import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconModule;

/**
 * BHxEmailFE is the HxFieldEditor for editing BEmail values.
 *
 */
@NiagaraType(

  agent = @AgentOn(types="email:EmailFE")

)
@NiagaraSingleton
public class BHxEmailFE
  extends BHxFieldEditor
{

  ///////////////////////////////////////////////////////////////
  // Niagara Type
  ///////////////////////////////////////////////////////////////

  @Generated
  public static final BHxEmailFE INSTANCE = new BHxEmailFE();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxEmailFE.class);
  
  protected BHxEmailFE() {}
  
  ///////////////////////////////////////////////////////////////
  // Field Editors
  ///////////////////////////////////////////////////////////////

  public void write(HxOp op) throws Exception
  {
    BEmail v = (BEmail)op.get();
    
    HtmlWriter out = op.getHtmlWriter();
    out.w("<table>");
    out.w("<tr>");
    out.w(" <td><b>").w(lex.getHtmlSafe("email.from",   op)).w("</b></td>");
    out.w(" <td>");
    writeField(out, "from",v, op);
    out.w(" </td>");
    out.w("</tr>");
    out.w("<tr>");
    out.w(" <td><b>").w(lex.getHtmlSafe("email.to",   op)).w("</b></td>");
    out.w(" <td>");
    writeField(out, "to",v, op);
    out.w(" </td>");
    out.w("</tr>");
    out.w("<tr>");
    out.w(" <td><b>").w(lex.getHtmlSafe("email.cc",   op)).w("</b></td>");
    out.w(" <td>");
    writeField(out, "cc",v, op);
    out.w(" </td>");
    out.w("</tr>");
    out.w("<tr>");
    out.w(" <td><b>").w(lex.getHtmlSafe("email.bcc",   op)).w("</b></td>");
    out.w(" <td>");
    writeField(out, "bcc",v, op);
    out.w(" </td>");
    out.w("</tr>");
    out.w("<tr>");
    out.w(" <td><b>").w(lex.getHtmlSafe("email.subject",   op)).w("</b></td>");
    out.w(" <td>");
    writeField(out, "subject",v, op);
    out.w(" </td>");
    out.w("</tr>");

    out.w("<tr>");
    out.w(" <td colspan='2'> ");

    out.w("<textarea ");
    if (!op.canWrite()) out.w(" readonly='readonly'");
    out.w(" ").attr("name",op.scope("body"));
    out.w("cols='40' rows='6'>");
    out.safe(v.getBody().toString());
    out.w("</textarea>");
    out.w("</td>");
    out.w("</tr>");
    
    out.w("</table>");
  }

  void writeField(HtmlWriter out, String scope,BEmail v,HxOp op)
  {
    out.w("<input type='text' size='54'");
    if (!op.canWrite()) out.w(" readonly='readonly'");
    out.w(" ").attr("name",op.scope(scope));
    out.w(" ").attr("value",v.get(scope).toString());
    out.w("/>");
  }

  public BObject save(HxOp op) throws Exception
  {
    BEmail v = (BEmail)op.get();
    v.setFrom((BEmailAddress)BEmailAddress.DEFAULT.decodeFromString(op.getUnsafeFormValue("from")));
    v.setTo((BEmailAddressList)BEmailAddressList.DEFAULT.decodeFromString(op.getUnsafeFormValue("to")));
    v.setCc((BEmailAddressList)BEmailAddressList.DEFAULT.decodeFromString(op.getUnsafeFormValue("cc")));
    v.setBcc((BEmailAddressList)BEmailAddressList.DEFAULT.decodeFromString(op.getUnsafeFormValue("bcc")));
    v.setSubject(op.getUnsafeFormValue("subject"));
    v.setBody(new BTextPart(op.getUnsafeFormValue("body")));
    return v;
  }

  private LexiconModule lex = LexiconModule.make(BEmailFE.class);
}
