/*
 * Points station.home at a fresh temporary directory that holds two .keytab files and one text
 * file. It checks that BKerberosConfig's keytab action lists only the keytab files as file ords.
 * It also checks that BKeytabFE, once loaded with a keytab, saves back that keytab's location, or
 * the first listed file when the location is not among them.
 */
package com.tridium.ldap;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.naming.BOrd;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.tridium.ldap.ui.BKeytabFE;
import com.tridium.ldap.v3.BKerberosConfig;
import com.tridium.ldap.v3.BKeytabFile;

/** The keytab field editor offers the station's keytab files and keeps the chosen one. */
class KeytabTest
{
  @AfterEach
  void clear() { System.clearProperty("station.home"); }

  @Test
  void theEditorListsOnlyKeytabFilesAndSavesTheChosenOne() throws Exception
  {
    Path home = Files.createTempDirectory("kerberos");
    // Set before the config is built so that the listing reads this directory; clear() removes it
    // after the test.
    System.setProperty("station.home", home.toString());
    Files.writeString(home.resolve("a.keytab"), "");
    Files.writeString(home.resolve("b.keytab"), "");
    Files.writeString(home.resolve("notes.txt"), "");

    BKerberosConfig config = new BKerberosConfig();
    // The encoded list is newline-separated; joining it with ';' gives one string to compare, with
    // a before b and notes.txt left out.
    assertEquals("file:^a.keytab;file:^b.keytab", config.doGetKeytabsAction().encodeToString().replace("\n", ";"));

    BKeytabFile keytab = config.getKeytab();
    BKeytabFE fe = new BKeytabFE();
    keytab.setKeyTabLocation(BOrd.make("file:^b.keytab"));
    fe.loadValue(keytab);
    // Loading and saving without a change keeps the chosen location b.
    assertEquals(BOrd.make("file:^b.keytab"), ((BKeytabFile)fe.saveValue()).getKeyTabLocation());

    // a location no longer among the files falls back to the first one
    keytab.setKeyTabLocation(BOrd.make("file:^gone.keytab"));
    fe.loadValue(keytab);
    assertEquals(BOrd.make("file:^a.keytab"), ((BKeytabFile)fe.saveValue()).getKeyTabLocation());
  }
}
