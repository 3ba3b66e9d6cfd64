/*
 * Loads an e-mail service that holds one outgoing account into the account manager, then creates
 * one account of each of the first two new types. It checks their secure defaults: port 587 for
 * outgoing and 993 with IMAP for incoming, SSL on for both, and an OAuth client-secret
 * authenticator on a slot that carries the userDefined2 flag.
 */
package com.tridium.email.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.email.BEmailAccount;
import javax.baja.email.BEmailService;
import javax.baja.email.BIncomingAccount;
import javax.baja.email.BOutgoingAccount;
import javax.baja.email.BStore;
import javax.baja.sys.Flags;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

import org.junit.jupiter.api.Test;

import com.tridium.email.BOAuthEmailClientSecretAuthenticator;

/** The account manager lists the service's accounts and makes new ones secure, with an OAuth authenticator. */
class EmailAccountManagerTest
{
  @Test
  void newAccountsUseTlsPortsAndAnOAuthAuthenticator() throws Exception
  {
    BEmailService service = new BEmailService();
    service.add("out", new BOutgoingAccount());
    BEmailAccountManager mgr = new BEmailAccountManager();
    mgr.loadValue(service);
    MgrModel model = mgr.getModel();
    assertEquals(1, model.getRowCount());

    MgrTypeInfo[] types = model.getNewTypes();
    // The casts rely on the new types coming outgoing first and incoming second, so a change in
    // that order fails here with a ClassCastException.
    BOutgoingAccount out = (BOutgoingAccount)model.newInstance(types[0]);
    BIncomingAccount in = (BIncomingAccount)model.newInstance(types[1]);
    assertEquals(587, out.getPort());
    assertEquals(993, in.getPort());
    assertEquals(BStore.imap, in.getStore());
    assertTrue(out.getUseSsl() && in.getUseSsl());
    assertEquals(BOAuthEmailClientSecretAuthenticator.TYPE.getTypeSpec(), in.getEmailAuthenticator().getTypeSpec());
    assertNotNull(in.getEmailAuthenticator().getProperty("account"));
    assertTrue(Flags.isUserDefined2(in, BEmailAccount.emailAuthenticator));
  }
}
