package com.tridium.opcUaServer.ui;

import com.tridium.opcUaCore.BOpcUserAuthenticationMethods;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Opc Authentication FieldEditor
 */
@NiagaraType(
        agent = @AgentOn(types = { "opcUaCore:OpcUserAuthenticationMethods" } )
)
public class BOpcUserAuthenticationMethodsFE extends BWbFieldEditor 
{

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BOpcUserAuthenticationMethodsFE.class);

  /**
   * Constructor.
   */
  public BOpcUserAuthenticationMethodsFE()
  {
    anonymous = new BCheckBox(anonymousText);
    usernamePsw = new BCheckBox(usernamePswText);

    BGridPane pane = new BGridPane(4);
 
    pane.add("c0", anonymous, null);
    pane.add("c1", usernamePsw, null);
    pane.add("c2", certificate = new BCheckBox(certificateText), null);

    setContent(pane);

    linkTo("lk?", anonymous, BCheckBox.actionPerformed, setModified);
    linkTo("lk?", usernamePsw, BCheckBox.actionPerformed, setModified);
    linkTo("lk?", certificate, BCheckBox.actionPerformed, setModified);
  }

////////////////////////////////////////////////////////////////
// BWbFieldEditor
////////////////////////////////////////////////////////////////

  protected void doSetReadonly(boolean readonly)
  {
    anonymous.setEnabled(!readonly);
    usernamePsw.setEnabled(!readonly);
    certificate.setEnabled(!readonly);
  }


  protected void doLoadValue(BObject value, Context cx)
  {
    BOpcUserAuthenticationMethods b = (BOpcUserAuthenticationMethods)value;
    anonymous.setSelected((b.getBits() & 1)!=0);
    usernamePsw.setSelected((b.getBits() & 2)!=0);
    certificate.setSelected((b.getBits() & 4)!=0);
  }


  protected BObject doSaveValue(BObject value, Context cx)
  {
    int bits = 0;
    if (anonymous.isSelected()) {
      int confirm = BDialog.confirm(this, dialog, message);
      // anonymous is kept only when explicitly confirmed
      if (confirm == BDialog.YES)
        bits |= 1;
    }

    if (usernamePsw.isSelected())
      bits |= 2;

    if (certificate.isSelected())
      bits |= 4;

    if (bits == 0) {
      BDialog.error(this, noAuthSelected);
      bits = BOpcUserAuthenticationMethods.DEFAULT.getBits();
    }

    return BOpcUserAuthenticationMethods.make(bits);
  }

  static final String anonymousText = BOpcUserAuthenticationMethods.annonymous.getTag(1);
  static final String usernamePswText = BOpcUserAuthenticationMethods.usernamePsw.getTag(2);
  static final String certificateText = BOpcUserAuthenticationMethods.certificate.getTag(4);

  private BCheckBox anonymous;
  private BCheckBox usernamePsw;
  private BCheckBox certificate;

  public static final Lexicon lex = Lexicon.make(BOpcUserAuthenticationMethodsFE.class);
  private String dialog = lex.getText("opcUaServer.authenticationDialog");
  private String message = lex.getText("opcUaServer.authenticationMessage");
  private String noAuthSelected = lex.getText("noAuthentication");

}
