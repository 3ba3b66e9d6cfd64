package com.tridium.awsUtils.niagaraProv;

import javax.baja.batchJob.BBatchJob;
import javax.baja.batchJob.BJobStep;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.provisioningNiagara.ui.BStationStepFactory;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * A step factory that makes an install JITP device step.
 *
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "awsUtils:InstallJitpDeviceJobStep" }
  )
)
@NiagaraSingleton
public class BInstallJitpDeviceStepFactory
  extends BStationStepFactory
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  /*@ $com.tridium.awsUtils.niagaraProv.BInstallJitpDeviceStepFactory(715894485)1.0$ @*/

  @Generated
  public static final BInstallJitpDeviceStepFactory INSTANCE = new BInstallJitpDeviceStepFactory();

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInstallJitpDeviceStepFactory.class);

  //endregion Type

  /**
   * Makes a new step for the job.
   */
  @Override
  public BJobStep makeStep(BWidget owner, BBatchJob currentBatchJob, BObject jobTarget, BObject factoryArg, Context cx)
    throws Exception
  {
    return BInstallJitpDeviceStepDialog.show(owner, cx);
  }

  /**
   * Edits the step.
   */
  @Override
  public BJobStep editStep(BWidget owner, BBatchJob currentBatchJob, BObject jobTarget, BObject factoryArg, Context cx)
    throws Exception
  {
    return BInstallJitpDeviceStepDialog.show(owner, factoryArg, cx);
  }
}
