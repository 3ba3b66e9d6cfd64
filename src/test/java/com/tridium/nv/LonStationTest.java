package com.tridium.nv;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.baja.control.enums.BPriorityLevel;
import javax.baja.status.BStatus;
import javax.baja.sys.Launcher;

import com.tridium.nv.comps.BNiagaraVirtualNumericWritable;
import com.tridium.nv.comps.BNiagaraVirtualStringPoint;
import org.junit.jupiter.api.Test;

/** The P08 example: an XFL800 input config in its editor; a LON/IP channel's members in their manager, its date-time in its editor; virtual points read their remote values and levels by their virtual slot names. */
class LonStationTest
{
  @Test
  void lonStationShowsVirtualPoints() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // The number of failed lines. The output is kept as the failure message.
    int errors = l.run(Files.newBufferedReader(Paths.get("examples/lon.station")));
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    // The level-10 input is stored under its full virtual slot name, not under "in10".
    assertTrue(text.contains("/Flow/in10$7ef$3d1  baja:StatusNumeric"), text);
    // the XFL800 editor shows the settings of a voltage input only
    assertTrue(text.contains("Label \"percentageOffset\""), text);
    assertFalse(text.contains("Label \"tempOffset\""), text);
    // the LON/IP member manager lists the channel's members, those in its table's sub folders too
    assertTrue(text.contains("MgrTable \"Name | ipUcAddress\nrouter | 127.0.0.1\nmeter | 127.0.0.2\""), text);
    assertTrue(text.contains("build lonworks:LonworksJsBuild module://lonworks/rc/lonworks.built.min.js"), text);
    // the virtual cache view picks from the stations of the policies service's network
    assertTrue(text.contains("ListDropDown \"east\""), text);
    // the channel's date-time in its editor, loaded with its property's facets, saved back as it was
    assertTrue(text.contains("DateTimeFE\n  TextField \"2026-12-12T09:30Z\"\nsaved: 2026-12-12T09:30Z"), text);

    BNiagaraVirtualNumericWritable flow = (BNiagaraVirtualNumericWritable)l.getStation().get("Flow");
    assertEquals(21.5, flow.getNumeric());
    assertEquals(BPriorityLevel.fallback, flow.getActiveLevel());
    // The short format name "in10" finds the same slot that the level-10 input returns.
    assertSame(flow.get(flow.getFormatPropertyByName("in10")), flow.getInStatusValue(BPriorityLevel.level_10));
    // The slot's real name keeps its virtual suffixes.
    assertEquals("in10$7ef$3d1", flow.getInProperty(BPriorityLevel.level_10).getName());
    BNiagaraVirtualStringPoint label = (BNiagaraVirtualStringPoint)l.getStation().get("Label");
    // The text depends on the virtual info's status, so the pre-ok text is captured first.
    String down = label.toString(null);
    label.getNiagaraVirtualCompInfo().setStatus(BStatus.ok);
    assertNotEquals(down, label.toString(null));
    assertTrue(flow.toString(null).contains("21.5"), flow.toString(null));
  }
}
