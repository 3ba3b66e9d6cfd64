/*
 * Tests the SNMP agent's v3 tables. First, the USM user manager's edit command is checked against
 * the passphrases its security level requires. Second, a VACM group defined under a station's
 * local agent is found by security model and name, and a group table refuses entries of another
 * kind.
 */
package com.tridium.nSnmp;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.nSnmp.ui.BUsmUserManager;
import com.tridium.nSnmp.version3.securityModel.usm.BUsmSecurityLevel;
import com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUser;
import com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUserTable;
import com.tridium.nSnmp.version3.vacm.BVacmGroup;
import com.tridium.nSnmp.version3.vacm.BVacmGroupTable;
import java.io.PrintStream;
import java.io.StringReader;
import javax.baja.security.BPassword;
import javax.baja.sys.BajaException;
import javax.baja.sys.Launcher;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import org.junit.jupiter.api.Test;

/** The agent's v3 tables: the USM user manager refuses weak passphrases; VACM groups are found under the local agent. */
class SnmpV3TablesTest
{
  @Test
  void userManagerRefusesAWeakPassphraseForAnAuthenticatedUser() throws Exception
  {
    BUsmUserTable table = new BUsmUserTable();
    BUsmUser user = new BUsmUser();
    table.add("ops", user);
    // authNoPriv needs only an authentication passphrase, and "short" is too weak for it.
    user.setSecurityLevel(BUsmSecurityLevel.authNoPriv);
    user.setAuthenticationPassphrase(BPassword.make("short"));
    BUsmUserManager mgr = new BUsmUserManager();
    mgr.loadValue(table);
    assertEquals(1, mgr.getModel().getRowCount());
    // The edit command checks the passphrases and throws a BajaException instead of accepting
    // them.
    assertThrows(BajaException.class, () -> mgr.getController().edit.doInvoke());
    user.setAuthenticationPassphrase(BPassword.make("Longer1Passphrase"));
    mgr.getController().edit.doInvoke();
    // Raising the level to AuthPriv also requires a privacy passphrase, and none has been set.
    user.setSecurityLevel(BUsmSecurityLevel.AuthPriv);
    assertThrows(BajaException.class, () -> mgr.getController().edit.doInvoke(), "privacy passphrase is empty");
  }

  @Test
  void vacmGroupsAreLookedUpUnderTheLocalAgentAndTablesTakeOnlyTheirKind() throws Exception
  {
    new Launcher(new PrintStream(new java.io.ByteArrayOutputStream())).run(new StringReader(
      "add /Snmp com.tridium.nSnmp.BSnmpNetwork\n"
      + "add /Snmp/Agent com.tridium.nSnmp.BSnmpAgent\n"
      + "add /Snmp/Agent/Groups com.tridium.nSnmp.version3.vacm.BVacmGroupTable\n"
      + "add /Snmp/Agent/Groups/g com.tridium.nSnmp.version3.vacm.BVacmGroup\n"
      + "set /Snmp/Agent/Groups/g.securityModel 3\n"
      + "set /Snmp/Agent/Groups/g.securityName ops\n"
      + "start\n"));
    // The static lookup finds the group added under the running station's agent by its model and
    // name.
    BVacmGroup g = BVacmGroupTable.getVacmGroup(3, "ops");
    assertNotNull(g);
    assertSame(g, Sys.getStation().get("Snmp").asComponent().get("Agent").asComponent().get("Groups").asComponent().get("g"));
    // The same name under another security model does not match.
    assertNull(BVacmGroupTable.getVacmGroup(2, "ops"));
    // A VACM group table refuses a USM user as a child.
    assertThrows(LocalizableRuntimeException.class, () -> new BVacmGroupTable().add("x", new BUsmUser()));
  }
}
