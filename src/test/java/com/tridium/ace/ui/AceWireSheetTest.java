/*
 * Checks the ACE wire sheet in three ways. A script-run station opens the sheet on a device's app,
 * and the peer is checked for COV registrations. An app built in memory is loaded into the sheet,
 * and its canvas description and occupancy grid are compared after edits, pastes and removals. The
 * description lists each glyph's position, size, selection and text, and then the links.
 */
package com.tridium.ace.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ace.AcePeer;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.component.BAceTextBlock;
import com.tridium.ace.message.AceCovRegistration;
import com.tridium.ace.sys.BAceApp;
import com.tridium.wiresheet.BWireSheetPane;
import com.tridium.workbench.transfer.TransferArtifact;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.stream.Collectors;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BLink;
import javax.baja.sys.BVector;
import javax.baja.sys.Launcher;
import javax.baja.sys.Property;
import javax.baja.util.BWsAnnotation;

import org.junit.jupiter.api.Test;

/** The ACE wire sheet: its glyphs, text blocks and links, and the components it shows asking for their COV. */
class AceWireSheetTest
{
  @Test
  void wireSheetOnARunningDevicesAppRegistersTheCovOfTheComponentsItShows() throws Exception
  {
    try (AcePeer peer = new AcePeer())
    {
      // Builds and starts a station in which component Ramp has object id 5, then opens the wire
      // sheet view on its app.
      String script = "add /Services javax.baja.util.BFolder\nadd /Services/AceIpc com.tridium.platAceIpc.BAceIpcPlatformService\n"
        + "add /AceNetwork com.tridium.ace.BAceNetwork\nadd /AceNetwork/Ace1 com.tridium.ace.BAceDevice\n"
        + "add /AceNetwork/Ace1/App com.tridium.ace.sys.BAceApp\nadd /AceNetwork/Ace1/App/Ramp com.tridium.ace.component.BAceComponent\n"
        + "set /AceNetwork/Ace1/App/Ramp.objectId 5\nstart\nview /AceNetwork/Ace1/App com.tridium.ace.ui.BAceWireSheet\n";
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      assertEquals(0, new Launcher(new PrintStream(buf, true, "UTF-8")).run(new StringReader(script)), buf.toString("UTF-8"));
      assertTrue(buf.toString("UTF-8").contains("glyph Ramp StdComponentGlyph at 1,1 8x5 \"Ramp\""), buf.toString("UTF-8"));
      // Exactly one COV registration is sent, for object 5.
      assertEquals("[Register 5[]]", peer.received.stream().filter(m -> m instanceof AceCovRegistration)
        .map(String::valueOf).collect(Collectors.toList()).toString());
    }
  }

  @Test
  void controllerPlacesTextBlocksWholeOnTheSheetAndFollowsTheirChanges() throws Exception
  {
    BAceApp app = new BAceApp();
    BAceTextBlock note = new BAceTextBlock();
    note.setText("a\n b \n");
    // The annotation places the block at x 499 with size 1x1.
    note.add("wsAnnotation", BWsAnnotation.make(499, 3, 1, 1));
    app.add("Note", note);
    BAceComponent ramp = new BAceComponent();
    app.add("Ramp", ramp);
    ramp.add("link", new BLink(BOrd.make("h:" + note.getHandle()), "text", "in", true));
    BAceWireSheet sheet = new BAceWireSheet();
    sheet.loadValue(app);
    BWireSheetPane ws = sheet.getWireSheetPane();
    // The glyph is drawn at 498 with size 2x2 instead. Its lines are trimmed, so " b " shows as b,
    // and the trailing newline leaves an empty last line.
    assertEquals("glyph Note AceTextBlockGlyph at 498,3 2x2 \"a\" \"b\" \"\"\nglyph Ramp StdComponentGlyph at 1,1 8x5 \"Ramp\" \"AceComponent\"\n"
      + "link Note.text -> Ramp.in", ws.getCanvas().describe());
    // A vector is not a component, and the controller refuses to make a glyph for it.
    assertThrows(IllegalStateException.class, () -> ws.controller.addComponentGlyph(new BVector()));

    note.setText("c");
    note.set("wsAnnotation", BWsAnnotation.make(4, 4, 6, 3));
    assertEquals(6, note.getWsWidth());
    assertTrue(ws.getCanvas().describe().startsWith("glyph Note AceTextBlockGlyph at 4,4 6x3 \"c\"\n"), ws.getCanvas().describe());
    // The block now covers x 4 to 9 and y 4 to 6, so cell 9,6 is its last cell and holds 1.
    assertEquals(1, ws.grid.get(9, 6));
    note.setSelectable(false);
    ws.getCanvas().describe();
    // Once unselectable, the block no longer claims its grid cells.
    assertEquals(0, ws.grid.get(9, 6));
  }

  @Test
  void pastedComponentsGetGlyphsAndTheSelectableOnesAreSelectedAndARemovedOneLeavesTheSheet() throws Exception
  {
    BAceApp app = new BAceApp();
    BAceWireSheet sheet = new BAceWireSheet();
    sheet.loadValue(app);
    AceWsController ctl = (AceWsController)sheet.getWireSheetPane().controller;
    BAceTextBlock hidden = new BAceTextBlock();
    hidden.setSelectable(false);
    app.add("Hidden", hidden);
    app.add("Pasted", new BAceComponent());
    app.add("Vec", new BVector());
    // "gone" names no child and Vec is not a component, so only Hidden and Pasted get glyphs.
    ctl.completeTransfer(new TransferArtifact(new String[] { "Hidden", "Pasted", "Vec", "gone" }));
    // Pasted is placed at 1,7, below Hidden's 1,1 8x5 glyph. Only the selectable one is selected.
    assertEquals("glyph Hidden AceTextBlockGlyph at 1,1 8x5\nglyph Pasted StdComponentGlyph at 1,7 8x5 selected \"Pasted\" \"AceComponent\"",
      sheet.getWireSheetPane().getCanvas().describe());

    Property p = app.getProperty("Pasted");
    app.remove(p);
    // The removal event is passed to the controller by hand, after the slot is gone.
    ctl.handleComponentEvent(new BComponentEvent(BComponentEvent.PROPERTY_REMOVED, app, p, null, null));
    // Cell 2,8 lay inside Pasted's 1,7 8x5 area and is free once the glyph leaves.
    assertEquals(0, sheet.getWireSheetPane().grid.get(2, 8));
    assertFalse(sheet.getWireSheetPane().getCanvas().describe().contains("Pasted"));
  }
}
