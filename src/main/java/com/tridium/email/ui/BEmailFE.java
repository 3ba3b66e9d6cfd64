/*
 * Edits an e-mail message in Workbench as a two-column grid of labelled editors: one address
 * editor for the sender, address list editors for to, cc and bcc, and text fields for subject and
 * body. Loading copies each part of the message into its editor. Saving writes each editor back
 * into the message that was passed in and returns that same object. Readonly mode goes to the
 * nested editors and turns off editing of the two text fields.
 */
package com.tridium.email.ui;

import javax.baja.email.BEmail;
import javax.baja.email.BEmailAddress;
import javax.baja.email.BEmailAddressList;
import javax.baja.email.BTextPart;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * The field editor of an e-mail message: sender, recipients, subject and text.
 */
@NiagaraType(
  agent = @AgentOn(types="email:Email")
)
public class BEmailFE
  extends BWbFieldEditor
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEmailFE.class);

  public BEmailFE()
  {
    // Two columns, so each label is followed by its editor on the same row; adds must stay in
    // label, editor order or every later row shifts.
    BGridPane pane = new BGridPane(2);
    pane.add(null, new BLabel(lex.getText("email.from")));
    pane.add(null, from);
    pane.add(null, new BLabel(lex.getText("email.to")));
    pane.add(null, to);
    pane.add(null, new BLabel(lex.getText("email.cc")));
    pane.add(null, cc);
    pane.add(null, new BLabel(lex.getText("email.bcc")));
    pane.add(null, bcc);
    pane.add(null, new BLabel(lex.getText("email.subject")));
    pane.add(null, subject);
    pane.add(null, new BLabel(lex.getText("email.body")));
    pane.add(null, body);
    setContent(pane);
  }

  protected void doSetReadonly(boolean readonly)
  {
    from.setReadonly(readonly);
    to.setReadonly(readonly);
    cc.setReadonly(readonly);
    bcc.setReadonly(readonly);
    // The text fields take editability, the inverse of readonly, so the flag is negated.
    subject.setEditable(!readonly);
    body.setEditable(!readonly);
  }

  protected void doLoadValue(BObject value, Context cx)
    throws Exception
  {
    // The cast is unchecked, so a value that is not a BEmail fails here with a ClassCastException.
    BEmail v = (BEmail)value;
    from.loadValue(v.getFrom(), cx);
    to.loadValue(v.getTo(), cx);
    cc.loadValue(v.getCc(), cx);
    bcc.loadValue(v.getBcc(), cx);
    subject.setText(v.getSubject());
    // The body part is shown through its string form.
    body.setText(v.getBody().toString());
  }

  protected BObject doSaveValue(BObject value, Context cx)
    throws Exception
  {
    // The message is changed in place, so the caller gets back the very object it passed.
    BEmail v = (BEmail)value;
    v.setFrom((BEmailAddress)from.saveValue(cx));
    v.setTo((BEmailAddressList)to.saveValue(cx));
    v.setCc((BEmailAddressList)cc.saveValue(cx));
    v.setBcc((BEmailAddressList)bcc.saveValue(cx));
    v.setSubject(subject.getText());
    // Each save wraps the text in a new text part, replacing whatever part the message held.
    v.setBody(new BTextPart(body.getText()));
    return v;
  }

  private final BEmailAddressFE from = new BEmailAddressFE();
  private final BEmailAddressListFE to = new BEmailAddressListFE();
  private final BEmailAddressListFE cc = new BEmailAddressListFE();
  private final BEmailAddressListFE bcc = new BEmailAddressListFE();
  private final BTextField subject = new BTextField("", 40, true);
  private final BTextField body = new BTextField("", 40, true);
  /**
   * Lexicon of this class, the source of the row labels.
   */
  private final Lexicon lex = Lexicon.make(BEmailFE.class);
}
