/*
 * Puts a stub multistream server and two recording cameras into a station, with Dock faulted.
 * Players are added to the pane's canvas, each bound to one camera ord, and one of them to Yard,
 * which no component has. A frame naming Lobby and Dock is pushed through updateVideoFrame, and
 * each player's shown text is checked. Two smaller tests cover the split sizer's divider position
 * and the drag text carried from the camera chooser list.
 */
package com.tridium.videoDriver.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.videoDriver.ui.multistream.BVideoMultistreamCameraChooserList;
import com.tridium.videoDriver.ui.multistream.BVideoMultistreamDragAndDropCamera;
import com.tridium.videoDriver.ui.multistream.BVideoMultistreamPane;
import com.tridium.videoDriver.ui.multistream.BVideoSplitPaneSizerPane;
import com.tridium.videoDriver.ui.videoStream.BVideoMultistreamBinding;
import com.tridium.videoDriver.videoStream.BIVideoMultistreamServer;
import com.tridium.videoDriver.videoStream.decoder.IVideoMultistreamDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import javax.baja.gx.BColor;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.pane.BCanvasPane;
import org.junit.jupiter.api.Test;

/** A multistream pane hands each frame to the players of the cameras the frame is for; a faulted camera's player shows why. */
class MultistreamPaneTest
{
  /**
   * Beyond BComponent it supplies only a background colour, which is enough to be the decoder's
   * video source here.
   */
  public static class BServer extends BComponent implements BIVideoMultistreamServer
  {
    public BColor getPreferredBackgroundColor() { return BColor.black; }
  }

  /**
   * Creates a player with a multistream binding to cameraOrd and adds it to the canvas under the
   * given name. The player is returned so its shown text can be checked.
   */
  static BVideoPlayer player(BCanvasPane content, String name, String cameraOrd)
  {
    BVideoPlayer p = new BVideoPlayer();
    BVideoMultistreamBinding b = new BVideoMultistreamBinding();
    b.setOrd(BOrd.make(cameraOrd));
    p.add("binding", b);
    content.add(name, p);
    return p;
  }

  @Test
  void framesReachThePlayersOfTheirCameras() throws Exception
  {
    Launcher launcher = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    BServer server = new BServer();
    launcher.getStation().add("Server", server);
    launcher.getStation().add("Lobby", new HoldDownButtonTest.BCam());
    HoldDownButtonTest.BCam dock = new HoldDownButtonTest.BCam();
    launcher.getStation().add("Dock", dock);
    // Dock is put into fault before the frame arrives, so its player is expected to show the fault
    // text instead of the frame.
    dock.configFail("no signal");

    BVideoMultistreamPane pane = new BVideoMultistreamPane();
    BCanvasPane content = (BCanvasPane)pane.getContent();
    BVideoPlayer lobby = player(content, "p1", "slot:/Lobby"), dockPlayer = player(content, "p2", "slot:/Dock"),
      yard = player(content, "p3", "slot:/Yard");
    pane.start(true);
    // Yard never appears in a frame, so its player keeps showing this message throughout.
    pane.setMessage("connecting");
    assertEquals("connecting", yard.getShownText());

    // Reports the station's server as its source and itself as the multistream decoder. Nothing is
    // read from a stream, so frames come only from updateVideoFrame below.
    IVideoMultistreamDecoder decoder = new IVideoMultistreamDecoder()
    {
      public BIVideoMultistreamServer getVideoSource() { return server; }
      public IVideoMultistreamDecoder getMultistreamDecoder() { return this; }
      public void setVideoInputStream(InputStream in) {}
      public VidFrame readFrame() { return null; }
    };
    pane.setVideoDecoder(decoder);
    IVideoMultistreamDecoder.MultistreamFrame frame = new IVideoMultistreamDecoder.MultistreamFrame();
    frame.rawData = new ByteBuffer(new byte[] { 1, 2, 3 });
    // Lobby is named with a station:| prefix and Dock without one, and both are expected to reach
    // their players.
    frame.videoCameras = BOrdList.make(BOrd.make("station:|slot:/Lobby"), BOrd.make("slot:/Dock"));
    pane.updateVideoFrame(frame);

    // The 3 in the text is the size of the frame's rawData.
    assertEquals("frame 3 bytes", lobby.getShownText());
    assertEquals("VideoStreamBinding.cameraDeviceFault", dockPlayer.getShownText());
    assertEquals("connecting", yard.getShownText());
  }

  @Test
  void sizerPaneGivesTheFirstWidgetItsPreferredWidth()
  {
    BVideoSplitPaneSizerPane pane = new BVideoSplitPaneSizerPane(BOrientation.horizontal);
    BWidget first = new BWidget() { public void computePreferredSize() { setPreferredSize(96, 10); } };
    pane.setWidget1(first);
    pane.doLayout(pane.getChildWidgets());
    assertEquals(0, pane.getDividerPosition());   // not sized yet: left alone
    // At width 200 the first widget needs 100 pixels, and 100 of 200 is reported as 50.
    pane.setBounds(0, 0, 200, 100);
    pane.doLayout(pane.getChildWidgets());
    assertEquals(50, pane.getDividerPosition());   // (96 + the 4 pixel divider) of 200
  }

  @Test
  void draggingAChooserCameraCarriesItsOrdUnlessReadOnly()
  {
    BVideoMultistreamCameraChooserList list = new BVideoMultistreamCameraChooserList();
    // The true argument builds dock as the read-only camera.
    BVideoMultistreamDragAndDropCamera lobby = new BVideoMultistreamDragAndDropCamera(), dock = new BVideoMultistreamDragAndDropCamera(true);
    lobby.setCameraOrd(BOrd.make("slot:/Lobby"));
    dock.setCameraOrd(BOrd.make("slot:/Dock"));
    lobby.setVideoCameraChooserList(list);
    dock.setVideoCameraChooserList(list);
    dock.mouseDragStarted(null);
    // The read-only camera starts no drag, so the list has none.
    assertNull(list.getDrag());
    lobby.mouseDragStarted(null);
    // The drag text is the prefix dragFromChooserList: followed by the camera's ord.
    assertEquals("dragFromChooserList:slot:/Lobby", list.getDrag().getText());
  }
}
