package com.tridium.dashboard;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

/** The part's script: its service starts, its field editors, frames and web widgets open on their values. */
class WebUiStationTest
{
  /**
   * Runs the example script and searches its printed output; the whole output is each assertion's
   * message.
   */
  @Test
  void webUiStationOpensEveryView() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    int errors;
    try (PrintStream out = new PrintStream(buf, true, "UTF-8"))
    {
      errors = new Launcher(out).run(Files.newBufferedReader(Paths.get("examples/web-ui.station")));
    }
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    // The script invokes writeDashboard without a user context, so this failure is expected output
    // and not a script error.
    assertTrue(text.contains("writeDashboard failed") && text.contains("Action must have user Context!"), text);
    // the override editor picks the listed duration and saves the value it was loaded with
    assertTrue(text.contains("saved: control:Override {duration=900000ms, maxOverrideDuration=3600000ms}"), text);
    // the trigger mode editor finds the daily editor as the agent on the value's type and swaps it in
    assertTrue(text.matches("(?s).*TriggerModeFE\n  GridPane\n    ListDropDown \"[^\"]*\"\n    WidgetSwapper\n      DailyTriggerModeFE.*"), text);
    // The daily editor's time field shows milliseconds.
    assertTrue(text.contains("TextField \"06:30:00.000\""), text);
    // The require line and the build line must print one right after the other.
    assertTrue(text.contains("require nmodule/kitControl/rc/baja/LoopPoint\nbuild kitControl:KitControlJsBuild"), text);
    assertTrue(text.contains("require nmodule/dashboard/rc/ux/DashboardPane"), text);
    // hx: the nav container lists the folder's child component; the enum editor offers the range, the value selected
    assertTrue(text.contains("<a href='/ord?station:|slot:/Control/pane'>pane</a>"), text);
    assertTrue(text.contains("hx:HandheldHxProfile views on baja:Folder: "), text);
    assertTrue(text.contains("e.style['transform'] = 'rotate(90deg)';") && text.contains("e.style['backgroundColor'] = '#D3D3D3';"), text);
    // the path bar, served to the script's user, lists the folder's children with their context menus
    assertTrue(text.contains("<a href='/ord?station:|slot:/Control/pane' oncontextmenu='hx.setFormValue(\"navOrd\""), text);
    // mobile: the apps' licences are refused, so their views answer with an error page; the desktop view frames its page in the mobile profile
    assertTrue(text.contains("faultCause = not licensed: Mobile App not licensed: alarm") && text.contains("500 javax.baja.sys.BajaRuntimeException: App not Operational"), text);
    assertTrue(text.contains("niagara.env={\"type\":\"mobile\"};niagara.view={\"ord\":\"station:|slot:/Services/MobileApps\""), text);
    assertTrue(text.contains("<h1>Mobile Apps</h1></div>\n<ul class=\"desktop\">\n</ul>\n</body>\n</html>"), text);
    // Rows print their fields joined by " | "; an empty field leaves two spaces between bars.
    assertTrue(text.contains("alarmApp | Alarm Console | MobileAlarmConsoleApp |  | fault | true | not licensed: Mobile App not licensed: alarm\nhistoryApp")
      && text.contains("more | more | AppFolder |  -  |  -  |  -  |  - "), text);
    assertTrue(text.contains("<option value='45' selected='selected' id='min.45'>45</option>"), text);
    // The option built with value 0 and text "None" is the selected one.
    assertTrue(text.contains("$('<option/>').attr('value', '0').attr('selected', 'selected').text('None')"), text);
  }
}
