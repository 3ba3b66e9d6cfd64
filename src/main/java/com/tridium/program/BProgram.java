package com.tridium.program;

import com.tridium.util.PxUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.agent.AgentList;
import javax.baja.file.BajaFileUtil;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
        name = "code",
        type = "BProgramCode",
        defaultValue = "new BProgramCode()"
)
@NiagaraAction(name = "execute",
        flags = 16
)
public class BProgram
        extends BComponent
{

// <editor-fold desc="Niagara Property \"code\"">

  /**
   * Slot for the <code>code</code> property.
   * @see #getCode
   * @see #setCode
   */
  @Generated
  public static final Property code = newProperty(0, new BProgramCode(), null);

  /**
   * Get the <code>code</code> property.
   * @see #code
   */
  @Generated
  public BProgramCode getCode() { return (BProgramCode)get(code); }

  /**
   * Set the <code>code</code> property.
   * @see #code
   */
  @Generated
  public void setCode(BProgramCode v) { set(code, v, null); }

// </editor-fold>

// <editor-fold desc="Niagara Action \"execute\"">

  /**
   * Slot for the <code>execute</code> action.
   * @see #execute()
   */
  @Generated
  public static final Action execute = newAction(16, null);

  /**
   * Invoke the <code>execute</code> action.
   * @see #execute
   */
  @Generated
  public void execute() { invoke(execute, null, null); }

// </editor-fold>

// <editor-fold desc="Type">

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BProgram.class);

// </editor-fold>

  public BProgram() {}

  @Override
  public void started()
  {
    loadImpl();
  }

  @Override
  public void stopped()
  {
    unloadImpl();
  }

  @Override
  public void changed(Property prop, Context cx)
  {
    super.changed(prop, cx);
    if (!isRunning()) return;

    if (prop == code)
    {
      loadImpl();
    }
    else if (Flags.isExecuteOnChange(this, prop))
    {
      execute();
    }
  }

  public void doExecute()
  {
    try
    {
      impl.onExecute();
    }
    catch (Throwable e)
    {
      error("onExecute", e);
    }
  }

/////////////////////////////////////////////////////////////////
// Load / Unload
/////////////////////////////////////////////////////////////////

  /**
   * Load and instantiate the user program class, and
   * then invoke its onStart() method.
   */
  private void loadImpl()
  {
    unloadImpl();

    impl = getCode().newProgramInstance();
    impl.program = this;
    updateActionParameters(impl);

    try
    {
      impl.onStart();
    }
    catch (Throwable e)
    {
      error("onStart", e);
    }
  }

  /**
   * Update the impl instance action parameters.
   */
  public final void updateActionParameters()
  {
    impl = getCode().newProgramInstance();
    impl.program = this;
    updateActionParameters(impl);
  }

  /**
   * Update the impl instance action parameters.
   */
  private void updateActionParameters(ProgramBase impl)
  {
    for (SlotCursor<Property> c = getProperties(); c.nextObject(); )
    {
      BObject kid = (BObject)c.get();
      if (kid instanceof BProgramAction) ((BProgramAction)kid).updateParameter(impl);
    }
  }

  /**
   * Invoke the user program's onStop() callback
   * and then reset the impl instance to the default.
   */
  private void unloadImpl()
  {
    try
    {
      impl.onStop();
    }
    catch (Throwable e)
    {
      error("onStop", e);
    }

    impl = new ProgramBase();
  }

/////////////////////////////////////////////////////////////////
// Execution
/////////////////////////////////////////////////////////////////

  public void error(String method, Throwable e)
  {
    log.log(Level.SEVERE, "\"" + this.toPathString() + "." + method + "\"", e);
  }

/////////////////////////////////////////////////////////////////
// UI
/////////////////////////////////////////////////////////////////

  @Override
  public AgentList getAgents(Context cx)
  {
    AgentList agents = super.getAgents(cx);
    agents.toTop("workbench:PropertySheet");
    return PxUtil.movePxViewsToTop(agents);
  }

  @Override
  public BIcon getIcon()
  {
    return icon;
  }

  private static final BIcon icon = BIcon.std("script.png");

/////////////////////////////////////////////////////////////////
// Static Utilities
/////////////////////////////////////////////////////////////////

  /**
   * Answer if the given module name is a special module.
   */
  public static boolean isSpecialModule(String name)
  {
    return BajaFileUtil.isSpecialModule(name);
  }

/////////////////////////////////////////////////////////////////
// Fields
/////////////////////////////////////////////////////////////////

  static final Logger log = Logger.getLogger("sys.program");
  ProgramBase impl = new ProgramBase();

}
