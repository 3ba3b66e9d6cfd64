package com.tridium.hx.warmup;

import com.tridium.hx.stub.StubHxOp;
import com.tridium.util.warmup.BWarmup;
import com.tridium.util.warmup.BWarmupConfig;

import javax.baja.gx.RectGeom;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.hx.px.BHxPxView;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BWebService;

/**
 * BHxPxWarmup is a container for a list of ords that can be loaded and used to
 * warm up their Hx Px views so that the first result a user sees is faster.
 *
 */

@NiagaraType(agent = @AgentOn(types = "web:WebWarmupConfig"))
@NiagaraProperties({
  @NiagaraProperty(
    name = "iterations",
    type = "int",
    defaultValue = "1",
    facets = @Facet("BFacets.make(BFacets.MIN, 1)")
  ),
  @NiagaraProperty(
    name = "targets",
    type = "BOrdList",
    defaultValue = "BOrdList.make(new BOrd[] { BOrd.make(\"module://hx/rc/warmup/warmup.px\")})",
    facets = @Facet(name = "BFacets.MULTI_LINE", value = "true")
  ),
  @NiagaraProperty(
    name = "debug",
    type = "boolean",
    defaultValue = "false"
  )
})
public final class BHxPxWarmup
  extends BWarmup
{

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "iterations"

  /**
   * Slot for the {@code iterations} property.
   * @see #getIterations
   * @see #setIterations
   */
  @Generated
  public static final Property iterations = newProperty(0, 1, BFacets.make(BFacets.MIN, 1));

  /**
   * Get the {@code iterations} property.
   * @see #iterations
   */
  @Generated
  public int getIterations() { return getInt(iterations); }

  /**
   * Set the {@code iterations} property.
   * @see #iterations
   */
  @Generated
  public void setIterations(int v) { setInt(iterations, v, null); }

  //endregion Property "iterations"

  //region Property "targets"

  /**
   * Slot for the {@code targets} property.
   * List of ords to warmup
   * @see #getTargets
   * @see #setTargets
   */
  @Generated
  public static final Property targets = newProperty(0, BOrdList.make(new BOrd[]{
    BOrd.make("module://hx/rc/warmup/warmup.px")
  }), BFacets.make(BFacets.MULTI_LINE, true));

  /**
   * Get the {@code targets} property.
   * List of ords to warmup
   * @see #targets
   */
  @Generated
  public BOrdList getTargets() { return (BOrdList)get(targets); }

  /**
   * Set the {@code targets} property.
   * List of ords to warmup
   * @see #targets
   */
  @Generated
  public void setTargets(BOrdList v) { set(targets, v, null); }

  //endregion Property "targets"

  //region Property "debug"

  /**
   * Slot for the {@code debug} property.
   * Write warmup content to system.out for debug
   * @see #getDebug
   * @see #setDebug
   */
  @Generated
  public static final Property debug = newProperty(0, false, null);

  /**
   * Get the {@code debug} property.
   * Write warmup content to system.out for debug
   * @see #debug
   */
  @Generated
  public boolean getDebug() { return getBoolean(debug); }

  /**
   * Set the {@code debug} property.
   * Write warmup content to system.out for debug
   * @see #debug
   */
  @Generated
  public void setDebug(boolean v) { setBoolean(debug, v, null); }

  //endregion Property "debug"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxPxWarmup.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Static
////////////////////////////////////////////////////////////////

  private static BWarmup mainInstance;

  @Override
  public void started() throws Exception
  {
    super.started();

    if (isMainWarmup(BWebService.TYPE, this))
    {
      mainInstance = this;
    }
  }

  @Override
  public void runWarmup()
    throws Exception
  {
    for(int i = 0; i < getIterations(); i++)
    {
      for(BOrd ord : getTargets().toArray())
      {
        BWarmupConfig.checkInterrupted();
        // Execute the marshal sequence for the requested Ord
        warmupOrd(ord);
      }
    }
  }

  /**
   * Run HxView.write and then HxView.update with a dummy geometry to warmup the target ord.
   *
   */
  private void warmupOrd(BOrd ord)
    throws Exception
  {
    OrdTarget target = ord.resolve();
    StubHxOp stubOp = new StubHxOp(target);
    String content = HxUtil.marshal(op -> { BHxPxView.INSTANCE.write((HxOp)op); }, stubOp);

    BWarmupConfig.checkInterrupted();

    if(getDebug())
    {
      System.out.println("Content for HxView.write for '" + ord + "':\n" + content);
    }

    content += HxUtil.marshal(op -> {
      final HxOp sOp = (HxOp) op;
      sOp.getRequest().setAttribute("contentGeom", new RectGeom(0.0, 0.0, 640.0, 400.0));
      BHxPxView.INSTANCE.update(sOp);
    }, stubOp);

    if(getDebug())
    {
      System.out.println("Content for HxView.update for '" + ord + "':\n" + content);
    }
  }

  public static void webActivity()
  {
    if (mainInstance != null)
    {
      mainInstance.userActivity();
    }
  }
}
