package com.tridium.mobile;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Launcher;
import javax.baja.web.BWebProfileConfig;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tridium.mobile.ux.BDefaultMobileWebProfile;
import com.tridium.mobile.ux.BNiagaraMobileWebApps;
import com.tridium.mobile.ux.desktop.BDesktopServerSideCallHandler;
import com.tridium.mobile.ux.fieldeditors.MobileFieldEditorUtil;

class MobileAppsTest
{
  /** Each mobile app's licence is refused: the apps are in fault, and the desktop offers none of them. */
  @Test
  void appsStayBehindTheirLicence() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    assertEquals(0, l.run(new StringReader("add /Apps javax.baja.util.BFolder\nadd /Apps/mobile com.tridium.mobile.ux.BNiagaraMobileWebApps\nstart\n")));
    BNiagaraMobileWebApps apps = (BNiagaraMobileWebApps)((BComponent)l.getStation().get("Apps")).get("mobile");
    assertFalse(apps.getAlarmApp().isOperational());
    assertTrue(apps.getScheduleApp().getStatus().isFault());
    BComponent shown = (BComponent)BDesktopServerSideCallHandler.INSTANCE.getAppDisplayInfo((BComponent)apps.getParent(), null);
    assertEquals(0, shown.getChildComponents().length);
  }

  /** The theme setting names a theme type; the hx config carries the theme's bajaux theme. */
  @Test
  void themeSettingChoosesTheBajauxTheme()
  {
    BDefaultMobileWebProfile profile = new BDefaultMobileWebProfile();
    BWebProfileConfig config = new BWebProfileConfig();
    profile.setConfig("theme", BDynamicEnum.make(0, BEnumRange.make(new String[] { "mobile:LucidMobileTheme" })));
    config.use(profile);
    assertEquals("Lucid", ((BDynamicEnum)profile.getHxProfileConfig(config).get("selectedHxTheme")).getTag());
  }

  /** A mobile field editor's script: the file's lines, the editor and the value types it edits (from the view's parameters). */
  @Test
  void fieldEditorScriptCarriesTheFileAndTypes(@TempDir java.nio.file.Path dir) throws Exception
  {
    java.io.File f = dir.resolve("fe.js").toFile();
    java.nio.file.Files.write(f.toPath(), "a\r\nb".getBytes());
    javax.baja.file.types.text.BJavascriptFile js = new javax.baja.file.types.text.BJavascriptFile(
      new javax.baja.file.BLocalFileStore(javax.baja.file.BFileSystem.INSTANCE, new javax.baja.file.FilePath("^fe.js"), f));
    VelocityContext cx = MobileFieldEditorUtil.extendVelocityContext(new VelocityContext(), js, "mobile:Fe", "baja:String,,baja:Boolean&x=1");
    assertArrayEquals(new String[] { "baja:String", "baja:Boolean" }, (String[])cx.get("typeSpecs"));
    java.io.StringWriter out = new java.io.StringWriter();
    VelocityEngine engine = new VelocityEngine();
    engine.init();
    engine.evaluate(cx, out, "fe", "$feTypeSpec:$contents");
    assertEquals("mobile:Fe:a\nb\n", out.toString());
    assertThrows(IllegalArgumentException.class, () -> MobileFieldEditorUtil.extendVelocityContext(new VelocityContext(), js, null, "baja:String"));
  }
}
