package com.tridium.nmilestone;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.baja.sys.Launcher;
import org.junit.jupiter.api.Test;

/** The video example: the network is refused its licence, and the pings below it too. */
class MilestoneStationTest
{
  @Test
  void videoStationRefusesTheNetworkAndTheActionsBelowIt() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher launcher = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // run returns the script's error count. Licence refusals are printed but not counted, so it is
    // still 0.
    int errors = launcher.run(Files.newBufferedReader(Paths.get("examples/video.station")));
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    assertTrue(text.contains("/Drivers/Milestone  nmilestone:MilestoneNetwork  (not running)"), text);
    BMilestoneNetwork net = (BMilestoneNetwork)launcher.getStation().get("Drivers").asComponent().get("Milestone");
    BMilestoneDvr dvr = (BMilestoneDvr)net.get("Recorder");
    BMilestoneCamera cam = (BMilestoneCamera)dvr.getCameras().get("Lobby");
    // the licence refuses the actions below the network: the pings never reach the recording server
    assertTrue(text.contains("/Drivers/Milestone/Recorder.ping failed: javax.baja.license.FeatureNotLicensedException"), text);
    assertTrue(text.contains("/Drivers/Milestone/Recorder/cameras/Lobby.ping failed: javax.baja.license.FeatureNotLicensedException"), text);
    // A ping refused by the licence never reaches the recording server, so it does not mark the
    // recorder or the camera down.
    assertFalse(dvr.isDown() || cam.isDown(), text);
    // the camera's browser stream: its module, its build on the video driver's, the camera loaded
    assertTrue(text.contains("require nmodule/xprotect/rc/xprotect/XProtectVideoStream\nbuild xprotect:XProtectJsBuild"), text);
    // The camera's stream build must depend on the video driver's build.
    assertTrue(text.contains("depends on videoDriver:VideoDriverJsBuild"), text);
    assertTrue(text.contains("load nmilestone:MilestoneCamera slot:/Drivers/Milestone/Recorder/cameras/Lobby"), text);
    assertTrue(text.contains("LiveVideo\n  VideoLayerPane\n"), text);
    // the layout editor picks the grid's icon and saves the same layout back
    assertTrue(text.contains("ListDropDown \"module://videoDriver/icons/grid2x2.png\"\nsaved: Grid2x2"), text);
    // the hold-down button's slot editor shows the bound slot and saves it back
    assertTrue(text.contains("TextField \"/move\""), text);
    // The saved slot info must keep the bound slot /move.
    assertTrue(text.contains("saved: videoDriver:HoldDownPxButtonSlotInfo {slot=/move"), text);
    // the camera manager opens on the remote station's camera extension
    assertTrue(text.contains("NiagaraCameraMgr\n  LearnTable \"slotPath | handle | type\""), text);
  }
}
