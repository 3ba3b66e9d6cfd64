/*
 * Checks the hx directory listing for a temporary station home that holds two files and a
 * subdirectory. The listing is written for the protected station home, and its HTML is checked for
 * its row count, its link text and its rounded file sizes.
 */
package com.tridium.hx;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.file.BFileSystem;
import javax.baja.hx.HxOp;
import javax.baja.naming.OrdTarget;
import javax.baja.user.BUser;
import javax.baja.security.BPermissions;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The hx directory listing: a row a file the user may read, with its link, type and size. */
class BHxDirectoryListTest
{
  @TempDir Path home;

  @AfterEach
  void clear() { System.clearProperty("station.home"); }

  @Test
  void listsTheFilesOfTheDirectory() throws Exception
  {
    // Set before the file system is asked for the protected station home, so that the lookup uses
    // the temporary directory; clear() removes it after each test.
    System.setProperty("station.home", home.toString());
    Files.write(home.resolve("small.txt"), "hi".getBytes(StandardCharsets.UTF_8));
    Files.write(home.resolve("big.txt"), new byte[3000]);
    Files.createDirectory(home.resolve("sub"));
    HxOp op = new HxOp(new OrdTarget(BFileSystem.INSTANCE.getProtectedStationHome().getNavOrd(), BFileSystem.INSTANCE.getProtectedStationHome()));
    BHxDirectoryList.INSTANCE.write(op);
    String html = new String(op.getOutput(), StandardCharsets.UTF_8);
    // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one is
    // exactly the number of "<tr>" occurrences.
    assertEquals(4, html.split("<tr>", -1).length - 1, html);
    assertTrue(html.contains(">small.txt</a>") && html.contains(">sub</a>"), html);
    assertTrue(html.contains(">1 KB "), "under a kilobyte shows as 1 KB: " + html);
    // 3000 bytes over 1024 is about 2.93, which shows to one decimal as 2.9 KB.
    assertTrue(html.contains(">2.9 KB "), html);
  }
}
