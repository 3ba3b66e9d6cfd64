/*
 * Builds a small station from a Launcher script with a user service, two users and the dashboard
 * service, and points station.home at a temporary directory. The test then invokes the dashboard
 * actions with a context that carries one user. It checks that each user's data is kept apart in
 * numbered files under dashboards/<user>, that a renamed user keeps their dashboards, that
 * clearing works, and that the actions refuse a missing user or a non-super user.
 */
package com.tridium.dashboard;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Path;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Per-user dashboards kept under the station home, followed through user renames and cleared on request. */
class BDashboardServiceTest
{
  @TempDir Path home;
  Launcher launcher;

  BDashboardService start() throws Exception
  {
    // Set before the script runs, so the service's storage lands under the temporary directory. It
    // is cleared again in stop().
    System.setProperty("station.home", home.toString());
    launcher = new Launcher(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    assertEquals(0, launcher.run(new StringReader(
      "add /Services javax.baja.util.BFolder\n" +
      "add /Services/UserService javax.baja.user.BUserService\n" +
      "add /Services/UserService/alice javax.baja.user.BUser\n" +
      "add /Services/UserService/bob javax.baja.user.BUser\n" +
      "add /Services/Dashboards com.tridium.dashboard.BDashboardService\n" +
      "start\n")));
    // Walks from the station to Services and then to Dashboards.
    return (BDashboardService)launcher.getStation().get("Services").asComplex().get("Dashboards");
  }

  @AfterEach
  void stop() { if (launcher != null) launcher.getStation().stop(); System.clearProperty("station.home"); }

  Context as(String user)
  {
    BUserService users = (BUserService)launcher.getStation().get("Services").asComplex().get("UserService");
    // The user carried in this context decides whose dashboards an action reads or writes.
    return new BasicContext((BUser)users.get(user));
  }

  String read(BDashboardService s, String id, Context cx)
  {
    // A missing id reads back as the empty string.
    return ((BString)s.invoke(BDashboardService.readDashboard, BString.make(id), cx)).getString();
  }

  @Test
  void dashboardsAreWrittenAndReadPerUser() throws Exception
  {
    BDashboardService s = start();
    s.invoke(BDashboardService.writeDashboard, BString.make("{\"id\":\"main\",\"data\":{\"w\":1}}"), as("alice"));
    s.invoke(BDashboardService.writeDashboard, BString.make("{\"id\":\"other\",\"data\":{\"w\":2}}"), as("alice"));
    // Writing "main" again replaces its data and reuses its file, so the two ids give db0 and db1
    // and no db2.
    s.invoke(BDashboardService.writeDashboard, BString.make("{\"id\":\"main\",\"data\":{\"w\":3}}"), as("alice"));
    assertEquals("{\"w\":3}", read(s, "main", as("alice")));
    assertEquals("{\"w\":2}", read(s, "other", as("alice")));
    assertEquals("", read(s, "main", as("bob")), "another user's dashboards are not his");
    File dir = new File(home.toFile(), "dashboards/alice");
    assertTrue(new File(dir, "db0.json").isFile() && new File(dir, "db1.json").isFile() && !new File(dir, "db2.json").exists());

    // without a user's context the service refuses
    assertThrows(RuntimeException.class, () -> read(s, "main", null));
  }

  @Test
  void renamedUserKeepsDashboardsAndClearsThem() throws Exception
  {
    BDashboardService s = start();
    s.invoke(BDashboardService.writeDashboard, BString.make("{\"id\":\"main\",\"data\":{\"w\":1}}"), as("alice"));
    BUserService users = (BUserService)launcher.getStation().get("Services").asComplex().get("UserService");
    // After the rename, carol reads alice's data, and the directory follows the new name.
    users.rename(users.getProperty("alice"), "carol");
    assertEquals("{\"w\":1}", read(s, "main", as("carol")));
    assertTrue(new File(home.toFile(), "dashboards/carol").isDirectory());

    // lastClear stays at the default until a clear has run.
    assertEquals(BAbsTime.DEFAULT, s.getLastClear());
    // Takes no argument and clears only the calling user's dashboards.
    s.invoke(BDashboardService.clearMyDashboards, null, as("carol"));
    assertEquals("", read(s, "main", as("carol")));
    assertNotEquals(BAbsTime.DEFAULT, s.getLastClear());

    // clearing everyone's dashboards needs a super user
    assertThrows(RuntimeException.class, () -> s.invoke(BDashboardService.clearAllDashboards, null, as("bob")));
  }
}
