package com.tridium.hx.px;

import com.tridium.ui.Binder;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BIActiveOrdShell;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;

@NiagaraType
public class BHxWidgetShell
  extends BWidgetShell
  implements BIActiveOrdShell
{

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxWidgetShell.class);

  public BHxWidgetShell()
  {
  }

  protected BHxWidgetShell(Object peer)
  {
  }


  ////////////////////////////////////////////////////////////////
// Configuration Methods
////////////////////////////////////////////////////////////////

  public void init(BWidget contained, OrdTarget base, String agentId)
  {
    this.target = base;
    add(null, contained);
    this.agentId = agentId;
  }

  public void setModified(BWidget widget, boolean save)
  {
    timestamps.put(widget, Clock.time());

    if (save)
    {
      requiresSync = true;
    }
  }

  public void ifSyncRequired(Runnable thunk)
  {
    if (requiresSync)
    {
      thunk.run();
    }

    requiresSync = false;
  }

  public BAbsTime getLastModified(BWidget widget)
  {
    BAbsTime lastModified = timestamps.get(widget);

    if (lastModified == null)
    {
      return BAbsTime.DEFAULT;
    }

    return lastModified;
  }

  void setBinder(Binder binder)
  {
    this.binder = binder;
  }

  public Object fw(int id, Object a, Object b, Object c, Object d)
  {
    switch (id)
    {
      // request for the binder
      case 302:
        return binder;
    }

    return super.fw(id, a, b, c, d);
  }

  ////////////////////////////////////////////////////////////////
// BIActiveOrdShell
////////////////////////////////////////////////////////////////

  public OrdTarget getActiveOrdTarget()
  {
    return target;
  }

  public String getActiveViewId()
  {
    return agentId;
  }


  ////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private Binder binder = null;
  private Map<BWidget, BAbsTime> timestamps = Collections.synchronizedMap(new WeakHashMap<BWidget, BAbsTime>());
  private String agentId;
  private OrdTarget target;
  private boolean requiresSync = false;
}
