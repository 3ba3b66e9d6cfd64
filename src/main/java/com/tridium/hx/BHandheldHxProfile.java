package com.tridium.hx;

import javax.baja.agent.AgentInfo;
import javax.baja.hx.BHxProfile;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHandheldHxProfile is used for browser client contexts on handheld devices.
 */
@NiagaraType
@NiagaraSingleton
public class BHandheldHxProfile
  extends BHxProfile
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  
////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  @Generated
  public static final BHandheldHxProfile INSTANCE = new BHandheldHxProfile();

  /**
   * Constructor.
   */
  protected BHandheldHxProfile() {}

  /**
   * @return an instance of {@link Type} representing the class {@link BHandheldHxProfile}
   */
  @Override
  @Generated
  public Type getType() { return TYPE; }

  /**
   * <p>
   * The {@code TYPE} {@link Type} instance that represents the class {@link BHandheldHxProfile}
   * </p>
   * <p>
   * The system determines the current instance of {@link Type} by invoking the
   * {@link Sys#loadType(Class)} method and passing the {@link BHandheldHxProfile} class
   * as the argument. Retrieving a reference to the Baja {@link Type} instance in this
   * manner is unaffected by the presence or absence of Java serialization.
   * </p>
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BHandheldHxProfile.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// HxProfile
////////////////////////////////////////////////////////////////

/**********************************************************
 * Filter allowed views.
 **********************************************************/

  // This filter only removes views specific to the demoAppliance dist,
  // leaving all views, including admin views, available.

  @Override
  public boolean hasView(final BObject target, final AgentInfo agentInfo)
  {
    String typeOrd = agentInfo.getAgentType().toString();
    return !(typeOrd.startsWith("demoAppliance:"));
  }

}
