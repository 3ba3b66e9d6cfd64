package com.tridium.ace.sys;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.tridium.ace.component.BAceComponent;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAceApp is the app of an ACE device, the root of its components; a device keeps it in its
 * slot "App".
 */
@NiagaraType
@NiagaraProperty(name="appName", type="String", defaultValue="")
@NiagaraProperty(name="appVersion", type="String", defaultValue="")
public class BAceApp
  extends BAceComponent
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceApp.class);

  /** The app's name and version, as its app file names them. */
  public static final Property appName = newProperty(0, "", null);
  public String getAppName() { return getString(appName); }
  public void setAppName(String v) { setString(appName, v, null); }

  public static final Property appVersion = newProperty(0, "", null);
  public String getAppVersion() { return getString(appVersion); }
  public void setAppVersion(String v) { setString(appVersion, v, null); }

  /**
   * Recompute the execution order: within each level the components below the app (folders
   * included) run in the order they had, taken in tree order on a tie, numbered from 0 up.
   */
  public void forceExeOrder()
  {
    // Every ACE component below the app at any depth, the app itself excluded.
    List<BAceComponent> comps = new ArrayList<>();
    collect(this, comps);
    // List.sort is stable, so components with equal level and order keep their tree order.
    comps.sort(Comparator.comparingInt((BAceComponent c) -> c.getExeParam().getLevel())
      .thenComparingInt(c -> c.getExeParam().getExecOrder()));
    // MIN_VALUE makes the first component start a new level. Orders 4 and 9 on one level become 0
    // and 1.
    int level = Integer.MIN_VALUE, order = 0;
    for (BAceComponent c : comps)
    {
      if (c.getExeParam().getLevel() != level) { level = c.getExeParam().getLevel(); order = 0; }
      c.setExecOrder(order++, null);
    }
  }

  private static void collect(BComponent parent, List<BAceComponent> comps)
  {
    // Recurses through every child, ACE or not, so components inside plain components such as
    // BAceFolder are reached.
    for (BComponent kid : parent.getChildComponents())
    {
      if (kid instanceof BAceComponent) comps.add((BAceComponent)kid);
      collect(kid, comps);
    }
  }
}
