/*
 * Points station.home at a temporary directory and runs the new-app tool and then its wizard. The
 * name field controls whether finish is enabled, and the chosen catalog decides whether finish
 * writes anything. When it does, the written app file is read back to check its name, version and
 * first component.
 */
package com.tridium.ace.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.tridium.ace.app.App;
import com.tridium.workbench.shell.BNiagaraWbShell;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.wizard.BWizard;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The new-app wizard: writes the app file from the chosen catalog's default app. */
class AceNewAppTest
{
  @Test
  void wizardWritesTheNamedAppFromTheCatalogsDefaultAppOnlyForACatalogWithTheCoreSysKit(@TempDir Path home) throws Exception
  {
    String stationHome = System.getProperty("station.home");
    // station.home is a JVM-wide property. It is restored afterwards, or cleared if it was unset
    // before the test.
    System.setProperty("station.home", home.toString());
    try { newApp(home); }
    finally { if (stationHome == null) System.clearProperty("station.home"); else System.setProperty("station.home", stationHome); }
  }

  private static void newApp(Path home) throws Exception
  {
    BNiagaraWbShell shell = new BNiagaraWbShell();
    new BNewAceAppTool().invoke(shell);   // the tool's wizard makes the app directory, and finishes no nameless app
    // The tool's wizard is not finished, so the ace directory it makes stays empty.
    try (java.util.stream.Stream<Path> files = Files.list(home.resolve("ace"))) { assertEquals(0, files.count()); }
    // The wizard's constructor is not public, so it is reached through reflection.
    java.lang.reflect.Constructor<NewAceAppWizard> c = NewAceAppWizard.class.getDeclaredConstructor(BNiagaraWbShell.class);
    c.setAccessible(true);
    NewAceAppWizard model = c.newInstance(shell);
    BWizard.open(shell, model);
    List<BWidget> all = new ArrayList<>();
    collect(model.getContent(), all);
    // The first editable text field in the widget tree is the app name, and the first drop-down is
    // the catalog list.
    BTextField name = (BTextField)all.stream().filter(w -> w instanceof BTextField && ((BTextField)w).isEditable()).findFirst().get();
    BListDropDown catalogs = (BListDropDown)all.stream().filter(w -> w instanceof BListDropDown).findFirst().get();
    name.setText("Bad Name!");
    assertFalse(model.getWizard().isFinishEnabled());
    name.setText("Pump");
    assertTrue(model.getWizard().isFinishEnabled());
    // The first catalog lacks the core.sys kit, so finishing is refused and no file is written.
    assertFalse(model.finish(), "the edge catalog has no core.sys kit");
    catalogs.setSelectedIndex(1);
    assertTrue(model.finish());
    App app = App.read(Files.readAllBytes(home.resolve("ace/Pump.ace")));
    assertEquals("Pump", app.getName());
    assertEquals("1.0.0", app.getVersion());
    JsonObject ramp = app.getJson().getAsJsonArray("components").get(0).getAsJsonObject();
    // The default app's first component is Ramp1 at the path Logic.
    assertEquals("Ramp1 Logic", ramp.get("name").getAsString() + " " + ramp.get("path").getAsString());
  }

  /**
   * Walks the widget tree depth-first, adding each parent before its children.
   */
  private static void collect(BWidget w, List<BWidget> all)
  {
    all.add(w);
    for (BWidget kid : w.getChildWidgets()) collect(kid, all);
  }
}
