/*
 * Builds stations holding the mobile web apps through the launcher's script input and checks what
 * the apps expose. One group covers licence gating and the desktop's app list. The rest cover the
 * profile's theme mapping, the field editor script template, and Velocity-rendered app pages.
 * Starting the station is where the apps go into fault: before start the desktop links every app,
 * after it none.
 */
package com.tridium.mobile;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Launcher;
import javax.baja.velocity.BVelocityView;
import javax.baja.web.BWebProfileConfig;
import javax.baja.web.WebOp;

import org.apache.velocity.VelocityContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tridium.mobile.ux.BDefaultMobileWebProfile;
import com.tridium.mobile.ux.BNiagaraMobileWebApps;
import com.tridium.mobile.ux.alarm.BMobileSelectAlarmConsoleAppView;
import com.tridium.mobile.ux.desktop.BDesktopServerSideCallHandler;
import com.tridium.mobile.ux.desktop.BMobileDesktopView;
import com.tridium.mobile.ux.fieldeditors.BMobileFieldEditorView;
import com.tridium.mobile.ux.fieldeditors.MobileFieldEditorUtil;
import com.tridium.mobile.ux.propsheet.BMobilePropertySheetAppView;

class MobileAppsTest
{
  /** Each mobile app's licence is refused: the apps are in fault, and the desktop offers none of them. */
  @Test
  void appsStayBehindTheirLicence() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    // A folder is created first so the apps component has a parent for the desktop lookup; start
    // runs the licence checks.
    assertEquals(0, l.run(new StringReader("add /Apps javax.baja.util.BFolder\nadd /Apps/mobile com.tridium.mobile.ux.BNiagaraMobileWebApps\nstart\n")));
    BNiagaraMobileWebApps apps = (BNiagaraMobileWebApps)((BComponent)l.getStation().get("Apps")).get("mobile");
    assertFalse(apps.getAlarmApp().isOperational());
    assertTrue(apps.getScheduleApp().getStatus().isFault());
    // The desktop's app info is built from the apps' parent folder and must hold no child
    // component.
    BComponent shown = (BComponent)BDesktopServerSideCallHandler.INSTANCE.getAppDisplayInfo((BComponent)apps.getParent(), null);
    assertEquals(0, shown.getChildComponents().length);
  }

  /** The theme setting names a theme type; the hx config carries the theme's bajaux theme. */
  @Test
  void themeSettingChoosesTheBajauxTheme()
  {
    BDefaultMobileWebProfile profile = new BDefaultMobileWebProfile();
    BWebProfileConfig config = new BWebProfileConfig();
    // The theme setting is a dynamic enum whose only tag is a theme type spec; the hx config turns
    // it into the bajaux theme tag Lucid.
    profile.setConfig("theme", BDynamicEnum.make(0, BEnumRange.make(new String[] { "mobile:LucidMobileTheme" })));
    config.use(profile);
    assertEquals("Lucid", ((BDynamicEnum)profile.getHxProfileConfig(config).get("selectedHxTheme")).getTag());
  }

  /** A mobile field editor's script: the file's lines, the editor and the value types it edits (from the view's parameters). */
  @Test
  void fieldEditorScriptCarriesTheFileAndTypes(@TempDir java.nio.file.Path dir) throws Exception
  {
    java.io.File f = dir.resolve("fe.js").toFile();
    // CRLF line endings show that the script emits the file's lines joined by plain newlines.
    java.nio.file.Files.write(f.toPath(), "a\r\nb".getBytes());
    javax.baja.file.types.text.BJavascriptFile js = new javax.baja.file.types.text.BJavascriptFile(
      new javax.baja.file.BLocalFileStore(javax.baja.file.BFileSystem.INSTANCE, new javax.baja.file.FilePath("^fe.js"), f));
    // The parameter string is split on commas, with empty entries dropped and the text from &
    // onward ignored, giving two type specs.
    VelocityContext cx = MobileFieldEditorUtil.extendVelocityContext(new VelocityContext(), js, "mobile:Fe", "baja:String,,baja:Boolean&x=1");
    assertArrayEquals(new String[] { "baja:String", "baja:Boolean" }, (String[])cx.get("typeSpecs"));
    java.io.StringWriter out = new java.io.StringWriter();
    BVelocityView.getVelocityEngineInstance().getTemplate(BMobileFieldEditorView.INSTANCE.getTemplateFileOrd(null).toString()).merge(cx, out);
    // The output is a header comment naming the editor spec and its types, a blank line, the
    // file's lines, then a trailing blank line.
    assertEquals("// mobile:Fe: baja:String, baja:Boolean\n\na\nb\n\n", out.toString());
    // A null editor spec is refused with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> MobileFieldEditorUtil.extendVelocityContext(new VelocityContext(), js, null, "baja:String"));
  }

  /** The desktop page, framed by the mobile profile, links the apps that are operational: all before the licence check, none once refused. */
  @Test
  void desktopPageListsTheOperationalApps() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    // The station is not started, so the licence checks have not run and the four apps shown all
    // count as operational.
    assertEquals(0, l.run(new StringReader("add /Apps com.tridium.mobile.ux.BNiagaraMobileWebApps\n")));
    String page = desktopPage(l);
    assertTrue(page.startsWith("<!DOCTYPE html>") && page.contains("<h1>Mobile Apps</h1>"), page);
    assertTrue(page.contains("niagara.view={\"ord\":\"station:|slot:/Apps\""), page);
    assertTrue(page.contains("<li><a href=\"/ord?station:|slot:/Apps/historyApp\">History</a></li>"), page);
    // Each listed app adds one li element, so the split count gives the number of links.
    assertEquals(4, page.split("<li>").length - 1, page);
    l.exec("start");
    assertFalse(desktopPage(l).contains("<li>"));
  }

  /**
   * Runs the desktop view's doGet on a WebOp aimed at the apps component's nav ord and returns the
   * text the op collected.
   */
  private static String desktopPage(Launcher l) throws Exception
  {
    BComponent apps = (BComponent)l.getStation().get("Apps");
    WebOp op = new WebOp(new OrdTarget(apps.getNavOrd(), apps));
    BMobileDesktopView.INSTANCE.doGet(op);
    return op.getOutput();
  }

  /** A refused app's page is refused; behind the check, its template shows what its view puts in the context. */
  @Test
  void appPagesShowTheirContextBehindTheRefusal() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    // The label text holds markup and an ampersand so the property sheet's escaping can be
    // checked.
    assertEquals(0, l.run(new StringReader("add /Apps com.tridium.mobile.ux.BNiagaraMobileWebApps\nadd /Apps/pane javax.baja.ui.BLabel\nset /Apps/pane.text <b>Supply & return</b>\nstart\n")));
    BComponent label = (BComponent)((BComponent)l.getStation().get("Apps")).get("pane");
    WebOp op = new WebOp(new OrdTarget(label.getNavOrd(), label));
    // On the started station, doGet is refused with BajaRuntimeException.
    assertThrows(javax.baja.sys.BajaRuntimeException.class, () -> BMobilePropertySheetAppView.INSTANCE.doGet(op));

    // The property sheet shows the label's text escaped inside a table row.
    String sheet = render(BMobilePropertySheetAppView.INSTANCE, op);
    assertTrue(sheet.contains("<h2>Property Sheet</h2>") && sheet.contains("<tr><th>text</th><td>&lt;b&gt;Supply &amp; return&lt;/b&gt;</td></tr>"), sheet);
    String select = render(BMobileSelectAlarmConsoleAppView.INSTANCE, op);
    // With no console recipients in the station, the select page carries the recipient query and
    // shows the empty message.
    assertTrue(select.contains("data-query=\"station:|slot:/|bql:select displayName, navOrd from alarm:ConsoleRecipient stop\""), select);
    assertTrue(select.contains("No alarm console found."), select);
  }

  /**
   * Merges the view's template with the context the view builds for a default mobile profile, so
   * doGet and its refusal are not involved.
   */
  private static String render(BVelocityView view, WebOp op) throws Exception
  {
    java.io.StringWriter out = new java.io.StringWriter();
    BVelocityView.getVelocityEngineInstance().getTemplate(view.getTemplateFileOrd(op).toString())
      .merge(view.makeVelocityContext(op, new BDefaultMobileWebProfile()), out);
    return out.toString();
  }
}
