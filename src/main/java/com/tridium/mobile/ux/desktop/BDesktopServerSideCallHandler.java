package com.tridium.mobile.ux.desktop;

import javax.baja.app.BApp;
import javax.baja.app.BIAppComponent;
import javax.baja.app.BIAppFolder;
import javax.baja.box.BIServerSideCallHandler;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSingleton;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.app.mobile.BIMobileWebApp;

@NiagaraType(agent=@AgentOn(types={"app:AppContainer", "app:AppFolder"}, app="defaultMobile", requiredPermissions="r"))
@NiagaraSingleton
public final class BDesktopServerSideCallHandler extends BSingleton implements BIServerSideCallHandler
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  @Generated
  public static final BDesktopServerSideCallHandler INSTANCE = new BDesktopServerSideCallHandler();

  private BDesktopServerSideCallHandler() {}

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** Type for BDesktopServerSideCallHandler. */
  @Generated
  public static final Type TYPE = Sys.loadType(BDesktopServerSideCallHandler.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  /**
   * Collects display name, icon and slot path of each child app component
   * that leads to at least one operational mobile web app.
   */
  public BValue getAppDisplayInfo(BComponent comp, Context cx) throws Exception
  {
    BComponent[] kids = comp.getChildComponents();
    BComponent result = new BComponent();
    for (int i = 0; i < kids.length; i++)
    {
      if (kids[i].getType().is(BIAppComponent.TYPE) && hasOperationalMobileWebApps(kids[i], cx))
      {
        BIAppComponent appComp = (BIAppComponent)kids[i];
        BComponent entry = new BComponent();
        entry.add("appDisplayName", BString.make(appComp.getAppDisplayName(cx)));
        entry.add("appDisplayIcon", appComp.getAppDisplayIcon());
        entry.add("appSlotPath", kids[i].getSlotPathOrd());
        result.add(null, entry);
      }
    }
    return result;
  }
  
  private boolean hasOperationalMobileWebApps(BComponent comp, Context cx)
  {
    // only components the user can read count
    if (!comp.canRead(comp.getHandleOrd().resolve(comp, cx)))
    {
      return false;
    }
    if (comp instanceof BIMobileWebApp && ((BApp)comp).isOperational())
    {
      return true;
    }
    else if (comp instanceof BIAppFolder)
    {
      BComponent[] kids = comp.getChildComponents();
      for (int i = 0; i < kids.length; i++)
      {
        if (hasOperationalMobileWebApps(kids[i], cx))
        {
          return true;
        }
      }
    }
    return false;
  }
}
