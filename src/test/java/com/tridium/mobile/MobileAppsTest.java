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

import org.junit.jupiter.api.Test;

import com.tridium.mobile.ux.BDefaultMobileWebProfile;
import com.tridium.mobile.ux.BNiagaraMobileWebApps;
import com.tridium.mobile.ux.desktop.BDesktopServerSideCallHandler;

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
}
