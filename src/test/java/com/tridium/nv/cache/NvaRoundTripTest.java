/*
 * Writes two cache entries through NvaEncoder into a directory that already holds a stale file,
 * then reads the directory back with NvaDecoder. It checks the file naming, the compressed header
 * and the forward and reverse entry order. A second case checks that decoding a directory that
 * does not exist gives no entries.
 */
package com.tridium.nv.cache;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.baja.file.BFileSystem;
import javax.baja.naming.BOrd;
import javax.baja.sys.Cursor;

import com.tridium.nv.BSlotInfo;
import com.tridium.nv.BSlotType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NvaRoundTripTest
{
  @TempDir Path dir;

  /**
   * Drains the cursor into one "station|ord|slot|tag" string per entry, so a whole decode can be
   * compared as a list; the cursor is used up afterwards.
   */
  private static List<String> read(Cursor<BNvaEntry> c)
  {
    List<String> out = new ArrayList<>();
    while (c.next())
    {
      BNvaEntry e = c.get();
      out.add(e.getStationName() + "|" + e.getVirtualOrd() + "|" + e.getSlotInfo().getSlotName() + "|" + e.getSlotInfo().getSlotType().getTag());
    }
    return out;
  }

  /**
   * Builds an entry with a fresh slot info holding only a name and a slot type, which are the
   * fields that read() reports.
   */
  private static BNvaEntry entry(String station, String ord, String slot, BSlotType type)
  {
    BNvaEntry e = new BNvaEntry();
    e.setStationName(station);
    e.setVirtualOrd(BOrd.make(ord));
    BSlotInfo info = new BSlotInfo();
    info.setSlotName(slot);
    info.setSlotType(type);
    e.setSlotInfo(info);
    return e;
  }

  @Test
  void entriesWrittenToNvaFilesDecodeBackInBothOrders() throws Exception
  {
    // The ord is built from the absolute path before the directory exists; the directory is made
    // on the next line so the stale file can be placed in it.
    BOrd dirOrd = BOrd.make("file:" + dir.resolve("cache").toAbsolutePath());
    Files.createDirectories(dir.resolve("cache"));
    Files.writeString(dir.resolve("cache/cache9.nva"), "stale");  // earlier output is wiped on the first save
    NvaEncoder enc = NvaEncoder.make(dirOrd);
    enc.add(entry("east", "virtual:/Drivers/a", "out", BSlotType.property));
    enc.add(entry("west", "virtual:/Drivers/b", "set", BSlotType.action));
    enc.close();

    // Exactly one file may remain, so the stale cache9.nva must be gone and the two entries must
    // share one file, numbered from 1.
    File[] files = dir.resolve("cache").toFile().listFiles();
    assertEquals(1, files.length);
    assertEquals("cache1.nva", files[0].getName());
    byte[] head = Files.readAllBytes(files[0].toPath());
    // The byte is masked with 0xff because Java bytes are signed; gzip streams begin with 0x1f.
    assertEquals(0x1f, head[0] & 0xff, "nva files are zipped");

    // The forward cursor gives entries in the order they were added, east then west; the reverse
    // cursor gives west then east.
    NvaDecoder dec = NvaDecoder.make(BFileSystem.INSTANCE, dirOrd);
    assertEquals(List.of("east|virtual:/Drivers/a|out|property", "west|virtual:/Drivers/b|set|action"), read(dec.getCursor()));
    assertEquals(List.of("west|virtual:/Drivers/b|set|action", "east|virtual:/Drivers/a|out|property"), read(dec.getReverseCursor()));
  }

  @Test
  void aMissingDirectoryDecodesToNoEntries() throws Exception
  {
    // A directory that is absent decodes to an empty cursor, and the test expects no exception
    // here.
    NvaDecoder dec = NvaDecoder.make(BFileSystem.INSTANCE, BOrd.make("file:" + dir.resolve("none").toAbsolutePath()));
    assertFalse(dec.getCursor().next());
  }
}
