package com.tridium.systemIndex;

import javax.baja.job.BJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The job whose log follows one system index run; the run itself is done by the indexer or
 * descriptor that made it, so the job has no work of its own.
 */
@NiagaraType
public class BSystemIndexJob
  extends BJob
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemIndexJob.class);

  /**
   * Does nothing: the indexer or descriptor that made the job does the work.
   */
  public void doRun(Context cx) throws Exception {}
}
