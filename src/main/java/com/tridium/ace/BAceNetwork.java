package com.tridium.ace;

import com.tridium.ace.datatypes.BAceDownloadParams;
import com.tridium.ace.datatypes.BAceReadFileParams;
import com.tridium.ace.kit.KitRegistry;
import com.tridium.ace.message.AceMessage;
import com.tridium.ace.program.BAceAppDownloadJob;
import com.tridium.ace.program.BAceReadFileJob;
import com.tridium.ndriver.BNNetwork;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.poll.BNPollScheduler;

import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.util.Queue;
import javax.baja.util.Worker;

/**
 * BAceNetwork is the network of ACE devices: it owns the message comm, the poll scheduler
 * its devices subscribe to, and the worker that runs their queued async requests.
 */
@NiagaraType
@NiagaraProperty(name="pollScheduler", type="BNPollScheduler", defaultValue="new BNPollScheduler()")
@NiagaraActions({
// These flags must stay equal to the first argument of the matching newAction below.
@NiagaraAction(name="downloadApp",parameterType="BAceDownloadParams",defaultValue="new BAceDownloadParams()",returnType="BOrd",flags=4),
@NiagaraAction(name="uploadApp",parameterType="BAceReadFileParams",defaultValue="new BAceReadFileParams()",returnType="BOrd",flags=4)
})
public class BAceNetwork
  extends BNNetwork
{
  public static final Property pollScheduler = newProperty(0, new BNPollScheduler(), null);
  public BNPollScheduler getPollScheduler() { return (BNPollScheduler)get(pollScheduler); }

  /** Write an app file to the devices the parameters name: the ord of the download job. */
  public static final Action downloadApp = newAction(4, new BAceDownloadParams(), null);
  public BOrd downloadApp(BAceDownloadParams params) { return (BOrd)invoke(downloadApp, params, null); }
  // This returns once the job is submitted. The ord names the job, not a finished download.
  public BOrd doDownloadApp(BAceDownloadParams params) { return new BAceAppDownloadJob(this, params).submit(null); }

  /** Read the app file of the device the parameters name: the ord of the read job. */
  public static final Action uploadApp = newAction(4, new BAceReadFileParams(), null);
  public BOrd uploadApp(BAceReadFileParams params) { return (BOrd)invoke(uploadApp, params, null); }
  public BOrd doUploadApp(BAceReadFileParams params) { return new BAceReadFileJob(this, params).submit(null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceNetwork.class);

  @Override
  public Type getDeviceType() { return BAceDevice.TYPE; }

  @Override
  public Type getDeviceFolderType() { return BAceDeviceFolder.TYPE; }

  @Override
  public void started() throws Exception
  {
    super.started();
    // Each start makes a new worker and queue, so requests queued before a stop are not carried
    // into the next run.
    worker = new Worker(new Queue());
    worker.start(getNetworkName() + ".async");
  }

  @Override
  public void stopped() throws Exception
  {
    // The worker is null when the network was never started. It is stopped before the superclass
    // tears the network down.
    if (worker != null) worker.stop();
    super.stopped();
  }

  /** The comm the devices send their requests through. */
  public synchronized NComm ncomm()
  {
    // The comm is made once, on first use. Synchronizing makes concurrent first callers share one
    // comm.
    if (comm == null) comm = new NComm(AceMessage.FACTORY);
    return comm;
  }

  /** Run a request off the caller's thread, in the network's worker. */
  public void postAsync(Runnable r)
  {
    // Before the network has started there is no worker, so the request runs right away on the
    // caller's thread.
    if (worker == null) r.run();
    else worker.getQueue().enqueue(r);
  }

  /** The kits of this network; none beyond the catalog a device names. */
  public KitRegistry getNetworkKitRegistry()
  {
    return null;
  }

  public Logger log() { return LOG; }

  private NComm comm;
  private Worker worker;

  public static final Lexicon LEX = Lexicon.make("ace");
  public static final Logger LOG = Logger.getLogger("AceNetwork");
  // Separate loggers let COV and read/write traffic be leveled apart from the main network log.
  public static final Logger COV_LOG = Logger.getLogger("AceNetwork.cov");
  public static final Logger RD_WR_LOG = Logger.getLogger("AceNetwork.rdwr");
}
