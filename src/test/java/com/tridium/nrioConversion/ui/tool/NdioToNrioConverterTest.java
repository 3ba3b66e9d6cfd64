/*
 * Builds a station from a launcher script with an ndio network of two boards and four points. It
 * then gives one voltage input a shunt conversion and a tuning policy and links it to a logic
 * point. Next it runs the converter dialog over the whole station. Finally it checks that the
 * network, boards, points folder and proxy extensions became their nrio types, keeping addresses,
 * conversion, rate settings and links. The station the script starts is stopped in the finally
 * block even when an assertion fails.
 */
package com.tridium.nrioConversion.ui.tool;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.Launcher;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.pane.BEdgePane;

import org.junit.jupiter.api.Test;

import com.tridium.ndio.conv.BShunt500OhmConversion;
import com.tridium.ndio.point.BNdioProxyExt;
import com.tridium.nrio.BNrio16Module;
import com.tridium.nrio.BNrio34Module;
import com.tridium.nrio.BNrioNetwork;
import com.tridium.nrio.conv.BNrioShunt500OhmConversion;
import com.tridium.nrio.points.BNrio34PriSecPoints;
import com.tridium.nrio.points.BNrioCounterInputProxyExt;
import com.tridium.nrio.points.BNrioRelayOutputProxyExt;
import com.tridium.nrio.points.BNrioVoltageInputProxyExt;
import com.tridium.nrio.types.BSlidingWindowRateType;

/** The converter turns a station's ndio network into an nrio one: boards to modules, points' proxies to the nrio ones. */
class NdioToNrioConverterTest
{
  /**
   * Slot path of the ndio network with a trailing slash, so relative point paths can be appended
   * directly.
   */
  static final String N = "/Drivers/NdioNetwork/";

  /**
   * Returns three script lines: add the control point, replace its proxy extension with the named
   * ndio type, and set that extension's address. For example, point("Board1/points/DO4",
   * "BBooleanWritable", "NdioBooleanOutputProxyExt", 4) adds a BBooleanWritable whose extension
   * has address 4. Each line ends in a newline so calls can be concatenated.
   */
  static String point(String path, String cls, String ext, int address)
  {
    return "add " + N + path + " javax.baja.control." + cls + "\nset " + N + path + ".proxyExt com.tridium.ndio.point.B" + ext
      + "\nset " + N + path + ".proxyExt.address " + address + "\n";
  }

  /**
   * Resolves an absolute slot path through a slot ord; the cast fails if the target is not a
   * component.
   */
  static BComponent at(String path) { return (BComponent)BOrd.make("slot:" + path).get(); }

  @Test
  void convertsTheNdioNetworkOfTheStation() throws Exception
  {
    // Parents are added before their children. The counter's rate calc type is set before the rate
    // calc object, then windows 3 and scale 2, values the checks below expect after conversion.
    // The final "start" starts the station.
    String script = "add /Drivers javax.baja.driver.BDriverContainer\nadd /Logic javax.baja.util.BFolder\n"
      + "add /Logic/Sum javax.baja.control.BNumericWritable\n"
      + "add /Drivers/NdioNetwork com.tridium.ndio.BNdioNetwork\nadd " + N + "Board1 com.tridium.ndio.BNdioBoard\n"
      + "add " + N + "NdioBoard2 com.tridium.ndio.BNdioBoard\n"
      + point("Board1/points/UI1", "BNumericPoint", "NdioVoltageInputProxyExt", 1)
      + point("Board1/points/DO4", "BBooleanWritable", "NdioBooleanOutputProxyExt", 4)
      + point("Board1/points/Count2", "BNumericPoint", "NdioCounterInputProxyExt", 2)
      + "set " + N + "Board1/points/Count2.proxyExt.rateCalcType ndio:SlidingWindowRateType\n"
      + "set " + N + "Board1/points/Count2.proxyExt.rateCalc com.tridium.ndio.type.BSlidingWindowRateType\n"
      + "set " + N + "Board1/points/Count2.proxyExt.rateCalc.windows 3\n"
      + "set " + N + "Board1/points/Count2.proxyExt.rateCalc.scale 2\n"
      + point("NdioBoard2/points/DO5", "BBooleanWritable", "NdioBooleanOutputProxyExt", 5)
      + "start\n";
    // Launcher output is collected so that a failing run prints it as the assertion message.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Launcher launcher = new Launcher(new PrintStream(out, true));
    assertEquals(0, launcher.run(new StringReader(script)), out.toString());
    try
    {
      // The shunt conversion and the "fast" tuning policy are expected to come through as the nrio
      // shunt conversion and the same policy name.
      BControlPoint ui1 = (BControlPoint)at(N + "Board1/points/UI1");
      ((BNdioProxyExt)ui1.getProxyExt()).setConversion(BShunt500OhmConversion.make());
      ((BNdioProxyExt)ui1.getProxyExt()).setTuningPolicyName("fast");
      // Stored on Sum as "fromUi1", the link feeds UI1's out into in10; the last check expects it
      // to survive the conversion.
      at("/Logic/Sum").add("fromUi1", new BLink(BOrd.make("slot:" + N + "Board1/points/UI1"), "out", "in10", true));

      // With no context, invoke returns null, so the dialog is built directly to run the
      // conversion.
      assertNull(new BNdioToNrioConverter().invoke(null), "the tool opens its dialog");
      BNdioToNrioConverterDialog dialog = new BNdioToNrioConverterDialog(null);
      ((BCheckBox)((BEdgePane)dialog.getContent()).getBottom()).setSelected(true);
      dialog.process(launcher.getStation());

      // The old slot paths still resolve after conversion, so slot names are kept; only
      // NdioBoard2's display name changes, to NrioBoard2.
      assertTrue(at("/Drivers/NdioNetwork") instanceof BNrioNetwork);
      assertEquals("NrioBoard2", at(N + "NdioBoard2").getDisplayName(null), "the modules below the network are renamed");
      // Board1 holds addresses 1, 4 and 2 and becomes the 16-point module. NdioBoard2's relay
      // output at address 5 makes it the 34-point module, with a primary/secondary points folder.
      assertEquals(BNrio16Module.TYPE, at(N + "Board1").getType(), "addresses within the 16-point module's");
      assertTrue(at(N + "NdioBoard2") instanceof BNrio34Module, "a relay output beyond 4 needs the 34-point module");
      assertTrue(at(N + "NdioBoard2/points") instanceof BNrio34PriSecPoints);

      BNrioVoltageInputProxyExt ui = (BNrioVoltageInputProxyExt)((BControlPoint)at(N + "Board1/points/UI1")).getProxyExt();
      assertEquals(1, ui.getInstance());
      assertEquals(BNrioShunt500OhmConversion.make(), ui.getConversion());
      assertEquals("fast", ui.getTuningPolicyName());
      // The ndio boolean output becomes a relay output whose instance equals the old address 4.
      assertEquals(4, ((BNrioRelayOutputProxyExt)((BControlPoint)at(N + "Board1/points/DO4")).getProxyExt()).getInstance());
      BNrioCounterInputProxyExt count = (BNrioCounterInputProxyExt)((BControlPoint)at(N + "Board1/points/Count2")).getProxyExt();
      // The rate calc type is expected as the nrio sliding-window type's spec, with the window
      // count and scale carried over.
      assertEquals(BSlidingWindowRateType.TYPE.getTypeSpec(), count.getRateCalcType());
      assertEquals(3, ((BSlidingWindowRateType)count.getRateCalc()).getWindows());
      assertEquals(2f, count.getRateCalc().getScale());
      assertNotNull(at("/Logic/Sum").get("fromUi1"), "the links from the network's points stay");
    }
    finally { launcher.getStation().stop(); }
  }
}
