/*
 * Writes four files into a temporary directory and runs the MIB checker on them. One file is a
 * root MIB, one a MIB importing from it by module name, one imports a module that exists nowhere
 * and lacks END, and one is a zip. It first compiles the good importer on its own, then runs main
 * on the whole directory with System.out redirected into a buffer and searches the printed report.
 */
package com.tridium.nSnmp.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The MIB checker compiles each file of a directory, resolving imports beside it, and prints the errors of those that fail with their line and column. */
class MibsUtilTest
{
  @Test
  void aDirectoryIsCheckedFileByFile(@TempDir Path dir) throws Exception
  {
    Files.writeString(dir.resolve("ACME-ROOT-MIB.my"), "ACME-ROOT-MIB DEFINITIONS ::= BEGIN\n acme OBJECT IDENTIFIER ::= { enterprises 9999 }\nEND\n");
    // ACME-ROOT-MIB is imported by module name and is found in the same directory even though its
    // file is named with a .my extension.
    Files.writeString(dir.resolve("ups.txt"), "-- the UPS: a comment line\nUPS-MIB DEFINITIONS ::= BEGIN\nIMPORTS\n  enterprises FROM RFC1155-SMI\n  acme FROM ACME-ROOT-MIB;\n ups OBJECT IDENTIFIER ::= { acme 1 }\nEND\n");
    // Two faults in one file: an import of a module that does not exist and no END line, so both
    // errors should be reported.
    Files.writeString(dir.resolve("bad.txt"), "BAD-MIB DEFINITIONS ::= BEGIN\nIMPORTS\n  acme FROM ACME-GONE-MIB;\n x OBJECT IDENTIFIER ::= { acme 2 }\n");
    Files.writeString(dir.resolve("skip.zip"), "not a MIB");

    // compile takes a null first argument and the file path, and returns the parsed Mib with its
    // module name.
    assertEquals("UPS-MIB", MibsUtil.compile(null, dir.resolve("ups.txt").toString()).getName());

    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // main writes its report to System.out, so the stream is swapped for a UTF-8 buffer and
    // restored in finally even if main throws.
    PrintStream old = System.out;
    try (PrintStream out = new PrintStream(buf, true, "UTF-8"))
    {
      System.setOut(out);
      MibsUtil.main(new String[] { dir.toString(), "/v" });
    }
    finally { System.setOut(old); }
    String text = buf.toString("UTF-8");
    assertTrue(text.contains("compiled " + dir.resolve("ups.txt").toAbsolutePath()), text);
    assertTrue(text.contains("Exception in " + dir.resolve("bad.txt").toAbsolutePath()), text);
    assertTrue(text.contains("couldn't find referenced MIB 'ACME-GONE-MIB' 3:13"), text);
    // Only the line is checked here, because the column depends on where the truncated file ends.
    assertTrue(text.contains("expected END at the end of module BAD-MIB 4:"), text);
    assertFalse(text.contains("skip.zip"), "zip archives are skipped");
  }
}
