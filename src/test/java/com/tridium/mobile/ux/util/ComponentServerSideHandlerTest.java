/*
 * Tests that the mobile agent-list RPC, given a station ord string, returns text naming the mobile
 * views available on that component, each as a full view ord.
 */
package com.tridium.mobile.ux.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

class ComponentServerSideHandlerTest
{
  /** The agent list RPC lists the mobile views on the component, each with its view ord. */
  @Test
  void agentListNamesTheMobileViewsOfTheTarget() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    assertEquals(0, l.run(new StringReader("add /trend javax.baja.history.ext.BHistoryExt\nstart\n")));
    // A history extension offers the mobile table view but not the chart view, as the two
    // assertions check.
    String list = BComponentServerSideHandler.getMobileAgentList("station:|slot:/trend", null);
    assertTrue(list.contains("station:|slot:/trend|view:mobile:MobileHistoryAppTableView"), list);
    assertFalse(list.contains("MobileHistoryAppChartView"), list);
  }
}
