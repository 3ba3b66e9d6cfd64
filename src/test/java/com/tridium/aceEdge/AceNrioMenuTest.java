package com.tridium.aceEdge;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.datatypes.BAceStatus;
import com.tridium.aceEdge.ui.nrio.BAceNrioDeviceMenuAgent;

import javax.baja.sys.Action;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BWidget;

import org.junit.jupiter.api.Test;

/** The NRIO device menu enables ping and wink by the component's device address and status. */
class AceNrioMenuTest
{
  @Test
  void pingAndWinkNeedADeviceAddressAndWinkAnOkStatus() throws Exception
  {
    Io io = new Io();
    io.add("status", BAceStatus.make(0));
    io.add("devAddress", BInteger.make(3));
    BMenu actions = new BAceNrioDeviceMenuAgent().makeMenu(new BWidget(), io, null).getSubMenu("actions");
    assertTrue(item(actions, "ping").getEnabled());
    assertTrue(item(actions, "wink").getEnabled());
    assertEquals("Wink", item(actions, "wink").getText());

    io.set("status", BAceStatus.make(2));
    actions = new BAceNrioDeviceMenuAgent().makeMenu(new BWidget(), io, null).getSubMenu("actions");
    assertFalse(item(actions, "wink").getEnabled());
    io.set("devAddress", BInteger.make(-1));
    actions = new BAceNrioDeviceMenuAgent().makeMenu(new BWidget(), io, null).getSubMenu("actions");
    assertFalse(item(actions, "ping").getEnabled());
  }

  private static BMenuItem item(BMenu menu, String name) { return (BMenuItem)menu.get(name); }

  /** An ACE component of an I/O device type: it can be pinged and winked. */
  public static class Io extends BAceComponent
  {
    public static final Action ping = newAction(0, null);
    public static final Action wink = newAction(0, null);
    public void doPing() {}
    public void doWink() {}
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(Io.class);
  }
}
