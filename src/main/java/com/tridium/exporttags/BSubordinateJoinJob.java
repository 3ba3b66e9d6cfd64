package com.tridium.exporttags;

import com.tridium.exporttags.util.BConnectInfo;
import com.tridium.exporttags.util.ExportTagException;
import com.tridium.fox.session.IncompatibleVersionException;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.fox.sys.data.BDataChannel;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.point.BPointChannel;

import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.baja.collection.BITable;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.job.JobLog;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BFormat;

/**
 * Job that performs a station join. It is run on a subordinate station
 * to join it to a supervisor station. It makes a connection to the
 * supervisor station and calls its SupervisorExportTagNetworkExt to perform
 * the join. It then monitors the job that the supervisor station creates
 * and copies log information from that supervisor station job to itself so
 * it can be displayed to the user.
 */
@NiagaraType
public final class BSubordinateJoinJob
  extends BJoinJob
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSubordinateJoinJob.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BSubordinateJoinJob()
  {
  }

  public BSubordinateJoinJob(BSubordinateExportTagNetworkExt ext, BJoinProfile profile)
  {
    setLogLimit(ext.getLogLimit());
    this.profile = profile;
  }

////////////////////////////////////////////////////////////////
// Job
////////////////////////////////////////////////////////////////

  /**
   * This method is overridden to run the job on the Niagara network's
   * worker queue.
   */
  @Override
  protected void postAsync()
  {
    BNiagaraNetwork network = (BNiagaraNetwork)Sys.getService(BNiagaraNetwork.TYPE);
    network.getWorkers().process(this);
  }

  @Override
  public void run(Context cx)
    throws Exception
  {
    if (!isAlive())
      return;

    // check for disabled
    if (profile.getStatus().isDisabled())
    {
      throw new ExportTagException("subordinateJoinJob.profileDisabled");
    }
    log().success(moduleName, "subordinateJoinJob.starting");

    // remove any completed sub join jobs since only the latest
    // sub join job is useful.
    BJobService srv = (BJobService)Sys.getService(BJobService.TYPE);
    BSubordinateJoinJob[] children = srv.getChildren(BSubordinateJoinJob.class);
    for (BSubordinateJoinJob job : children)
    {
      if (job != this && job.getJobState().isComplete())
      {
        srv.remove(job);
      }
    }

    // find the user specified in the profile
    String defaultUserName = "";
    BPassword defaultPassword = BPassword.DEFAULT;
    if (profile.getDefaultUser().length() > 0)
    {
      BUserService userSrv = (BUserService)Sys.getService(BUserService.TYPE);
      BUser user = userSrv.getUser(profile.getDefaultUser());
      if (user != null)
      {
        defaultUserName = user.getName();
        defaultPassword = BPassword.make(AccessController.doPrivileged((PrivilegedAction<String>)profile.getDefaultUserPassword()::getValue));
        log().success(moduleName, "subordinateJoinJob.foundDefaultUser", defaultUserName);
      }
    }
    
    // calculate the default port for the subordinate station to
    // construct its URL for the supervisor.
    BConnectInfo info = new BConnectInfo();
    info.setStationName(Sys.getStation().getStationName());
    info.setCredentials(new BUsernameAndPassword(defaultUserName, defaultPassword));
    BNiagaraNetwork network = (BNiagaraNetwork)Sys.getService(BNiagaraNetwork.TYPE);
    String addr = "";
    if (profile.getDefaultIpAddress().getFormat().length() > 0)
    {
      addr = profile.getDefaultIpAddress().format(network);
    }
    info.setHostOrd(addr.length() > 0 ? BOrd.make("ip:" + addr) : BOrd.NULL);
    boolean useFoxs = profile.getDefaultUseFoxs();
    info.setUseFoxs(useFoxs);
    int port;
    if (useFoxs)
    {
      port = 4911;
      try
      {
        port = Integer.parseInt(profile.getDefaultFoxsPort().format(network));
      }
      catch(NumberFormatException e){}
    }
    else
    {
      port = 1911;
      try
      {
        port = Integer.parseInt(profile.getDefaultPort().format(network));
      }
      catch(NumberFormatException e){}
    }
    info.setPort(port);

    if (!isAlive())
      return;

    // create the session to the supervisor station
    BNiagaraStation supervisorStation = profile.getSupervisorStation();
    log().success(moduleName, "subordinateJoinJob.foundSupervisorStation", supervisorStation.getDisplayName(null));
    BFoxSession session = (BFoxSession)BFoxSession.make(
                            (BHost)supervisorStation.getAddress().get(),
                            supervisorStation.getFoxPort(),
                            supervisorStation.getClientConnection().getUseFoxs(),
                            supervisorStation.getClientConnection().getCredentials());
    BPointChannel pointChannel = (BPointChannel)session.getConnection().getChannels().get("point", BPointChannel.TYPE);
    BDataChannel dataChannel = (BDataChannel)session.getConnection().getChannels().get("data", BDataChannel.TYPE);
    String sessionInterest = "subordinateJoinJob_" + toPathString();
    try
    {
      // connect to the supervisor station
      session.getConnection().setAuthenticationClient(session.getConnection());
      session.engageNoRetry(sessionInterest);

      // A legacy connection means a Niagara4 station is trying
      // to join a NiagaraAX station.
      if (session.getConnection().session().isLegacyConnection())
      {
        log().failed(moduleName, "subordinateJoinJob.incompatibleVersion",
                     new String[] { supervisorStation.getStationName(),
				                            supervisorStation.getAddress().toString(),
				                            String.valueOf(supervisorStation.getFoxPort()) });
        throw new com.tridium.fox.session.IncompatibleVersionException("Niagara4 station cannot join NiagaraAX station");
      }
      log().success(moduleName, "subordinateJoinJob.madeConnection",
                    new String[] { supervisorStation.getStationName(),
                                   supervisorStation.getAddress().toString(),
                                   String.valueOf(supervisorStation.getFoxPort()) });

      if (!isAlive())
        return;

      setCurrentProgress(BFormat.getLexiconPattern(getType().getModule().getModuleName(),
                                                   "subordinateJoinJob.connectedToSupervisor", null));

      // start a join on the supervisor station
      BOrd superJobOrd = (BOrd)invokeAction(pointChannel,
                                             BOrd.make("service:exportTags:SupervisorExportTagNetworkExt"),
                                             "joinStation",
                                             info);
      log().success(moduleName, "subordinateJoinJob.launchedSupJoin");

      if (!isAlive())
        return;

      log().success(moduleName, "subordinateJoinJob.trackingSup");

      // monitor the supervisor's job until it is complete
      BJobState jobState = BJobState.running;
      while (true)
      {
        if (jobState.isComplete())
        {
          break;
        }
        Thread.sleep(1000);
        BComponent jobInfo = (BComponent)invokeAction(pointChannel, superJobOrd, "queryJoinJobInfo", null);
        jobState = (BJobState)jobInfo.get("jobState");
        setCurrentProgress(jobInfo.get("currentProgress").toString());
        if (!isAlive())
          return;
      }

      // Add the supervisor station's log items to this job's log so
      // the user can see the progress of the join.
      BITable jobLogTable = (BITable)dataChannel.resolve(
                                       createExportJobToTableOrd(superJobOrd), new String[0]);
      JobLog log = createJobLog(jobLogTable);
      for (JobLogItem item : log.getItems())
      {
        String msg = BFormat.getLexiconPattern(moduleName, "subordinateJoinJob.supervisor", null) + ": " +
                     item.getMessagePattern();
          log().add(new JobLogItem(item.getId(), item.getTimestamp(), msg, item.getDetailsPattern()));
      }

      log().message(moduleName, "subordinateJoinJob.finishedTracking");

      // If the supervisor station's job failed, fail this job.
      if (jobState == BJobState.failed)
      {
        throw new ExportTagException("subordinateJoinJob.supJoinFailed");
      }
      if (jobState == BJobState.canceled)
      {
        cancel();
      }
    }
    finally
    {
      // make sure session goes away
      session.disengage(sessionInterest);
    }
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private static BValue invokeAction(BPointChannel pointChannel,
                                     BOrd componentOrd,
                                     String actionName,
                                     BValue arg)
    throws Exception
  {
    return pointChannel.invoke(componentOrd.encodeToString(), actionName, arg);
  }

  private BJoinProfile profile;
  private static final String interest = "subordinateJoinJob";
  private static final String moduleName = TYPE.getModule().getModuleName();
}
