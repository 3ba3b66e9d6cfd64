/*
 * Builds an on-call rota in a station from a Launcher script: Ann holds the rotation marker, Bob
 * is disabled and Carl is a plain contact. The test checks the contact manager's printed rows. It
 * then moves the marker twice, first through the list manager's last command and then through the
 * list's rotate method. The marker skips the disabled Bob to reach Carl, and the next rotate
 * brings it back to Ann.
 */
package com.tridium.oncall;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Launcher;
import javax.baja.workbench.mgr.MgrController;

import org.junit.jupiter.api.Test;

import com.tridium.oncall.ui.BOnCallListManager;

/** The on-call managers list the rotas and their contacts; rotate hands the marker to the next enabled contact. */
class OnCallTest
{
  @Test
  void managersShowTheRotaAndItsRotateCommandMovesTheMarker() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // The launcher prints into buf as UTF-8 with auto-flush, so buf holds all output once run
    // returns. The run result must be 0, and the captured text is the failure message.
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new StringReader(
      "add /OnCallService com.tridium.oncall.BOnCallService\n" +
      "add /OnCallService/Rota com.tridium.oncall.BOnCallList\n" +
      "add /OnCallService/Rota/Ann com.tridium.oncall.BOnCallContact\n" +
      "set /OnCallService/Rota/Ann.rotationMarker true\n" +
      "add /OnCallService/Rota/Bob com.tridium.oncall.BOnCallContact\n" +
      "set /OnCallService/Rota/Bob.enabled false\n" +
      "add /OnCallService/Rota/Carl com.tridium.oncall.BOnCallContact\n" +
      "start\n" +
      "view /OnCallService/Rota com.tridium.oncall.ui.BOnCallContactManager\n")), buf.toString("UTF-8"));
    String text = buf.toString("UTF-8");
    // Only Ann's and Bob's rows are matched, as pipe-separated text. Carl's row is not checked.
    assertTrue(text.contains("Ann | ok | true | 0 | null | null"), text);
    assertTrue(text.contains("Bob | ok | false | 0 | null | null"), text);

    BStation st = l.getStation();
    BComponent svc = (BComponent)st.get("OnCallService");
    BOnCallList rota = (BOnCallList)svc.get("Rota");
    BOnCallListManager mgr = new BOnCallListManager();
    // The list manager is loaded on the service component, not on the rota itself.
    mgr.loadValue(svc);
    // The last command from the controller is cast to MgrCommand so that doInvoke can be called
    // directly, with no UI event.
    MgrController.IMgrCommand[] cmds = mgr.getController().getCommands();
    ((MgrController.MgrCommand)cmds[cmds.length - 1]).doInvoke();
    assertFalse(((BOnCallContact)rota.get("Ann")).getRotationMarker());
    assertFalse(((BOnCallContact)rota.get("Bob")).getRotationMarker());
    // From Ann the marker passes over Bob, whose enabled flag is false, and lands on Carl.
    assertTrue(((BOnCallContact)rota.get("Carl")).getRotationMarker());
    rota.rotate();
    // From Carl, the last contact, rotate returns the marker to Ann, the first contact.
    assertTrue(((BOnCallContact)rota.get("Ann")).getRotationMarker());
    st.stop();
  }
}
