/*
 * Checks three OPC UA client editors with no one there to answer prompts: the user authentication
 * mode editor, the security mode editor and the node id dialog. Anonymous mode and security mode
 * none are kept only when confirmed, so an unconfirmed save yields another value. The dialog keeps
 * its last good node id when the text does not parse. It returns i=84 when its default checkbox is
 * ticked.
 */
package com.tridium.opcUaClient;

import static org.junit.jupiter.api.Assertions.*;

import com.prosysopc.ua.stack.builtintypes.NodeId;
import com.tridium.opcUaClient.ui.BNodeIdDialog;
import com.tridium.opcUaClient.ui.BOpcUserAuthenticationModeFE;
import com.tridium.opcUaClient.ui.BSecurityModeFE;
import com.tridium.opcUaCore.enums.BSecurityMode;
import com.tridium.workbench.fieldeditors.BStringFE;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BListDropDown;
import org.junit.jupiter.api.Test;

class OpcUserAuthenticationModeFETest
{
  @Test
  void anonymousIsKeptOnlyWhenConfirmedElseTheFirstModeIsSaved() throws Exception
  {
    BOpcUserAuthenticationModeFE fe = new BOpcUserAuthenticationModeFE();
    fe.loadValue(BOpcUserAuthenticationMode.certificate, null);
    // The editor's drop-down is its child named "content". Setting its selection changes what
    // saveValue returns.
    BListDropDown combo = (BListDropDown)fe.get("content");
    assertEquals(BOpcUserAuthenticationMode.certificate, combo.getSelectedItem());
    assertEquals(BOpcUserAuthenticationMode.certificate, fe.saveValue());

    // no one answers the confirmation here, so anonymous is not confirmed
    combo.setSelectedItem(BOpcUserAuthenticationMode.anonymous);
    // Unconfirmed anonymous is saved as userNameAndPassword, not as certificate, the value loaded
    // earlier.
    assertEquals(BOpcUserAuthenticationMode.userNameAndPassword, fe.saveValue());
  }

  @Test
  void securityModeNoneIsKeptOnlyWhenConfirmedElseTheStrongestIsSaved() throws Exception
  {
    BSecurityModeFE fe = new BSecurityModeFE();
    fe.loadValue(BSecurityMode.signBasic256, null);
    // A loaded mode other than none saves back unchanged.
    assertEquals(BSecurityMode.signBasic256, fe.saveValue());
    fe.loadValue(BSecurityMode.none, null);
    // Loading none and saving without confirmation yields signEcriptBasic256Sha256, spelled as the
    // enum spells it.
    assertEquals(BSecurityMode.signEcriptBasic256Sha256, fe.saveValue());
  }

  @Test
  void nodeIdDialogParsesTheTypedIdRefusesABadOneAndGivesTheRootFolderByDefault() throws Exception
  {
    // The dialog starts from node ns=2;s=Boiler, and its string editor shows that id as text.
    BNodeIdDialog d = new BNodeIdDialog(null, NodeId.parseNodeId("ns=2;s=Boiler"), false);
    BStringFE fe = find(d, BStringFE.class);
    assertEquals("ns=2;s=Boiler", fe.saveValue().toString());
    fe.loadValue(BString.make("ns=3;i=1001"));
    // Pressing OK parses the editor text, so "ns=3;i=1001" becomes namespace 3, numeric id 1001.
    d.doOkButtonPressed(null);
    assertEquals(new NodeId(3, 1001L), d.getNodeId());
    fe.loadValue(BString.make("ns=x;i=1"));
    // "ns=x" does not parse, and getNodeId still returns the previous ns=3;i=1001.
    d.doOkButtonPressed(null);
    assertEquals("ns=3;i=1001", d.getNodeId().toString());
    find(d, BCheckBox.class).setSelected(true);
    d.doOkButtonPressed(null);
    // With the first checkbox found ticked, OK ignores the text and gives i=84, the standard OPC
    // UA root folder, and getLastUseDefault reports true.
    assertEquals("i=84", d.getNodeId().toString());
    assertTrue(d.getLastUseDefault());
  }

  /**
   * Depth-first search of descendants only; c itself is never tested. It returns the first
   * instance of cls in child order, or null when the subtree has none.
   */
  private static <T> T find(BComponent c, Class<T> cls)
  {
    for (BComponent k : c.getChildComponents())
    {
      if (cls.isInstance(k)) return cls.cast(k);
      T t = find(k, cls);
      if (t != null) return t;
    }
    return null;
  }
}
