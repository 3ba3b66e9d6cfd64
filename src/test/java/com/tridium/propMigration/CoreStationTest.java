/*
 * Runs station scripts through the launcher and checks both the printed text and the returned
 * error count, and it decodes a frozen enum. The first test runs the core example file with
 * System.out redirected to the same buffer, so anything the component prints sits beside the
 * launcher's own output. The second test shows that each failing script line adds one to the count
 * while later lines still run. The last test checks that the enum decodes both a tag and an
 * ordinal string to the same instance and rejects an unknown tag.
 */
package com.tridium.propMigration;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.aapup.enums.BPupCommSpeedEnum;

/** The core example: the launcher builds, starts and drives a component of the project's own. */
class CoreStationTest
{
  @Test
  void coreStationRunsTheComponentsAction() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // The previous System.out is saved here and restored in finally, even when the run throws.
    PrintStream old = System.out;
    int errors;
    try (PrintStream out = new PrintStream(buf, true, "UTF-8"))
    {
      System.setOut(out);
      // The path is relative, so the test must run from the directory that holds examples.
      errors = new Launcher(out).run(Files.newBufferedReader(Paths.get("examples/core.station")));
    }
    finally
    {
      System.setOut(old);
    }
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    assertTrue(text.contains("doNewAction"), text);
    assertTrue(text.contains("/Migration  propMigration:PropNameChange"), text);
    assertTrue(text.contains("newBoolProp = true"), text);
  }

  @Test
  void scriptErrorsAreCountedAndTheRestRuns() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // Two lines fail: one names a property that doesn't exist, and the other gives a value that
    // isn't a boolean. The last line still sets its property.
    int errors = l.run(new StringReader(
      "add /M com.tridium.propMigration.BPropNameChange\n" +
      "set /M.noSuchProp true\n" +
      "set /M.newBoolProp notABoolean\n" +
      "set /M.propNameStaysSame true\n"));
    assertEquals(2, errors);
    assertTrue(((BPropNameChange)l.getStation().get("M")).getPropNameStaysSame());
  }

  @Test
  void frozenEnumDecodesTagsAndOrdinals() throws Exception
  {
    BPupCommSpeedEnum e = (BPupCommSpeedEnum)BPupCommSpeedEnum.DEFAULT.decodeFromString(BPupCommSpeedEnum.make(1).getTag());
    assertEquals(1, e.getOrdinal());
    // The ordinal string 1 decodes to the very instance the tag did, and an unknown tag throws
    // IOException instead of returning a default.
    assertSame(e, BPupCommSpeedEnum.DEFAULT.decodeFromString("1"));
    assertThrows(java.io.IOException.class, () -> BPupCommSpeedEnum.DEFAULT.decodeFromString("noSuchTag"));
  }
}
