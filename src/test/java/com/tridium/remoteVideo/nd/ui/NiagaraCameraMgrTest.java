/*
 * Starts a station from a launcher script in which a camera sits in one driver network and a
 * Niagara station proxy points back at the same station over loopback. It then runs the camera
 * manager's discover and add against the proxy's camera extension. The script sets the Fox port to
 * 0, so the service picks a port when it starts, and that port is copied onto the proxy only after
 * start.
 */
package com.tridium.remoteVideo.nd.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.fox.sys.BFoxService;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.point.BNiagaraProxyExt;
import com.tridium.remoteVideo.nd.BNiagaraCameraPoint;

/** The camera manager learns a remote station's cameras (this station, served on loopback) and adds them as camera points. */
class NiagaraCameraMgrTest
{
  @Test
  void learnsTheRemoteCamerasAndAddsOneAsACameraPoint() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher launcher = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // The launcher's printed output is the assertion message, so a failed script shows what it
    // printed.
    assertEquals(0, launcher.run(new StringReader(String.join("\n",
      "add /Fox com.tridium.fox.sys.BFoxService",
      "set /Fox.port 0",
      "add /Drivers javax.baja.driver.BDriverContainer",
      "add /Drivers/Milestone com.tridium.nmilestone.BMilestoneNetwork",
      "add /Drivers/Milestone/Recorder com.tridium.nmilestone.BMilestoneDvr",
      "add /Drivers/Milestone/Recorder/cameras/Lobby com.tridium.nmilestone.BMilestoneCamera",
      "add /Drivers/Niagara com.tridium.nd.BNiagaraNetwork",
      "add /Drivers/Niagara/Remote com.tridium.nd.BNiagaraStation",
      "set /Drivers/Niagara/Remote.address ip:127.0.0.1",
      "add /Drivers/Niagara/Remote/cameras com.tridium.remoteVideo.nd.BNiagaraCameraExt",
      "start"))), buf.toString("UTF-8"));
    BComponent root = launcher.getStation();
    BNiagaraStation station = (BNiagaraStation)root.get("Drivers").asComponent().get("Niagara").asComponent().get("Remote");
    station.setFoxPort(((BFoxService)root.get("Fox")).getPort());
    BComponent ext = (BComponent)station.get("cameras");

    BNiagaraCameraMgr mgr = new BNiagaraCameraMgr();
    mgr.loadValue(ext, null);
    // Discovery reaches the remote station over Fox, and exactly one root is expected: the single
    // camera the script added.
    mgr.getController().doDiscover(null);
    Object[] found = mgr.getLearn().getRoots();
    assertEquals(1, found.length);
    // Column 0 of the learn table holds the camera's slot path and column 2 its type spec.
    assertEquals("/Drivers/Milestone/Recorder/cameras/Lobby", mgr.getLearnTable().getModel().getValueAt(0, 0));
    assertEquals("nmilestone:MilestoneCamera", mgr.getLearnTable().getModel().getValueAt(0, 2));

    mgr.getController().doAdd(null);
    BNiagaraCameraPoint point = (BNiagaraCameraPoint)ext.get("Lobby");
    // The new point takes the camera's name, and its proxy extension records the remote slot path
    // as its point id.
    assertEquals("/Drivers/Milestone/Recorder/cameras/Lobby", ((BNiagaraProxyExt)point.getProxyExt()).getPointId());
    // learned again, the camera is the point just added
    mgr.getController().doDiscover(null);
    assertSame(point, mgr.getLearn().getExisting(mgr.getLearn().getRoots()[0]));
  }
}
