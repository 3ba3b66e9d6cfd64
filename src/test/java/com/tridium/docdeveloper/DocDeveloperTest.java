/*
 * Tests two developer components against a temporary station home. The playground saves script
 * text and hands back an id that loads the text again, and its load returns an empty string for a
 * path that climbs out of the code folder, for an unknown id and for the default value. The test
 * component's hello answers both when called directly and when called through the server-side call
 * handler.
 */
package com.tridium.docdeveloper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.sys.BString;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The developer tools: the playground's save and load, and the script test component's hello call. */
class DocDeveloperTest
{
  Path home;

  @BeforeEach
  void home() throws Exception
  {
    home = Files.createTempDirectory("playground");
    // Playground files live under the station.home property, so pointing it at a fresh temporary
    // directory keeps each test's saved code apart.
    System.setProperty("station.home", home.toString());
  }

  @AfterEach
  void clear() { System.clearProperty("station.home"); }

  @Test
  void savedCodeLoadsBackByItsIdAndNothingOutsideTheCodeFolderLoads() throws Exception
  {
    BJsPlayground p = new BJsPlayground();
    String id = p.doSave(BString.make("alert('hi');")).getString();
    assertTrue(id.matches("[A-Za-z0-9]+"), id);
    assertEquals("alert('hi');", p.doLoad(BString.make(id), null).getString());

    // secret.js sits one level above the code folder, so a load of ../secret that returned its
    // text would show an id reaching outside that folder.
    Files.writeString(home.resolve("secret.js"), "secret");
    assertEquals("", p.doLoad(BString.make("../secret"), null).getString());
    assertEquals("", p.doLoad(BString.make("noSuchId"), null).getString());
    assertEquals("", p.doLoad(BString.DEFAULT, null).getString()); // no default file set
  }

  @Test
  void helloAnswersThroughTheComponentAndItsHandler() throws Exception
  {
    assertEquals("Hi Ann! BajaScript rocks!!!", new BBajaScriptTestComp().hello("Ann", null));
    assertEquals("Hi Bob! BajaScript rocks!!!",
                 BTestServerSideCallHandler.INSTANCE.hello(new BBajaScriptTestComp(), BString.make("Bob"), null).toString());
  }
}
