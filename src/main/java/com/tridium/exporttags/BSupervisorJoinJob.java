package com.tridium.exporttags;

import com.tridium.exporttags.category.BCategoryFilter;
import com.tridium.exporttags.util.BConnectInfo;
import com.tridium.exporttags.util.BJoinInfo;
import com.tridium.exporttags.util.BJoinReqInfo;
import com.tridium.exporttags.util.BSimplePairList;
import com.tridium.exporttags.util.BStationInformation;
import com.tridium.exporttags.util.ExportTagException;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.fox.sys.data.BDataChannel;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.point.BPointChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.baja.category.BCategoryMask;
import javax.baja.collection.BITable;
import javax.baja.collection.TableCursor;
import javax.baja.naming.BHost;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSupervisorJoinJob joins a subordinate station to this supervisor: it
 * finds (or, for a join the subordinate asked for, adds) the subordinate's
 * station in the Niagara network, connects to it, asks it for its join
 * information, and runs each of its export tags that names this supervisor,
 * so that their targets are made under the station; targets of an earlier
 * join that no tag made this time are removed.
 */
@NiagaraType
@NiagaraAction(
  name = "queryJoinJobInfo",
  returnType = "BComponent",
  flags = Flags.HIDDEN
)
public final class BSupervisorJoinJob
  extends BJoinJob
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final Action queryJoinJobInfo = newAction(Flags.HIDDEN, null);

  @Generated
  public BComponent queryJoinJobInfo() { return (BComponent)invoke(queryJoinJobInfo, null, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSupervisorJoinJob.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BSupervisorJoinJob()
  {
  }

  /**
   * A join the subordinate station asked for.
   */
  public BSupervisorJoinJob(BSupervisorExportTagNetworkExt ext, BConnectInfo info)
  {
    this(ext, info, false);
  }

  /**
   * A join; fromStation is true where it was started on the station here.
   */
  public BSupervisorJoinJob(BSupervisorExportTagNetworkExt ext, BConnectInfo info, boolean fromStation)
  {
    setLogLimit(ext.getLogLimit());
    this.ext = ext;
    this.info = info;
    this.fromStation = fromStation;
  }

  /**
   * The job's state and progress, for the subordinate that tracks it.
   */
  public BComponent doQueryJoinJobInfo()
  {
    BComponent jobInfo = new BComponent();
    jobInfo.add("jobState", getJobState());
    jobInfo.add("currentProgress", BString.make(getCurrentProgress()));
    return jobInfo;
  }

  @Override
  protected void postAsync()
  {
    ext.getWorker().post(this);
  }

  @Override
  public void run(Context cx)
    throws Exception
  {
    try
    {
      join(cx);
      if (fromStation)
        ext.setLastJoin(BAbsTime.now());
      ext.fireJoinCompleted(BString.make(info.getStationName()));
    }
    catch (Exception e)
    {
      log().failed(moduleName, "supervisorJoinJob.failed", e);
      ext.fireJoinFailed(BString.make(info.getStationName()));
      throw e;
    }
  }

  private void join(Context cx)
    throws Exception
  {
    if (!isAlive())
      return;

    BNiagaraNetwork network = (BNiagaraNetwork)ext.getParent();
    BNiagaraStation station = network.getStation(info.getStationName());
    if (station == null)
    {
      if (fromStation)
        throw new ExportTagException("supervisorJoinJob.noStation", info.getStationName());
      station = new BNiagaraStation();
      network.add(SlotPath.escape(info.getStationName()), station, cx);
      log().message(moduleName, "supervisorJoinJob.addedStation", info.getStationName());
    }
    station.setAddress(info.getHostOrd());
    station.setFoxPort(info.getPort());
    station.getClientConnection().setUseFoxs(info.getUseFoxs());
    station.getClientConnection().setCredentials(info.getCredentials());

    BFoxSession session = BFoxSession.make((BHost)info.getHostOrd().get(), info.getPort(), info.getUseFoxs(), info.getCredentials());
    BPointChannel pointChannel = (BPointChannel)session.getConnection().getChannels().get("point", BPointChannel.TYPE);
    BDataChannel dataChannel = (BDataChannel)session.getConnection().getChannels().get("data", BDataChannel.TYPE);
    String interest = "supervisorJoinJob_" + info.getStationName();
    Subscriber sub = new Subscriber();
    try
    {
      session.engageNoRetry(interest);
      log().success(moduleName, "supervisorJoinJob.madeConnection", info.getStationName());

      // what the subordinate's profile for this supervisor tells
      BJoinReqInfo req = new BJoinReqInfo();
      req.setStationName(Sys.getStation().getStationName());
      req.setStationFolderPath(ext.getStationFolderPath());
      BJoinInfo joinInfo = (BJoinInfo)pointChannel.invoke(
        BOrd.make("service:exportTags:SubordinateExportTagNetworkExt").encodeToString(), "getJoinInfo", req);
      if (joinInfo.getStationDisplayName().length() > 0)
        network.setDisplayName(station.getPropertyInParent(), joinInfo.getStationDisplayName(), cx);
      if (!isAlive())
        return;

      // the mask of the first category filter that matches the station's information
      BCategoryMask mask = BCategoryMask.DEFAULT;
      BStationInformation stationInfo = (BStationInformation)station.getMixIn(BStationInformation.TYPE);
      BCategoryFilter filter = stationInfo == null ? null : ext.getCategoryFilters().findMatch(stationInfo);
      if (filter != null)
        mask = filter.getCategoryMask();

      // the subordinate's export tags that name this supervisor
      List<BNiagaraExportTag> tags = new ArrayList<>();
      BITable<?> table = (BITable<?>)dataChannel.resolve(BOrd.make(
        "station:|slot:/|bql:select * from exportTags:NiagaraExportTag where exportTags:NiagaraExportTag.hasSupervisorStation('" +
        Sys.getStation().getStationName() + "')"), new String[0]);
      try (TableCursor<?> c = table.cursor())
      {
        while (c.next())
        {
          BNiagaraExportTag tag = (BNiagaraExportTag)c.get();
          if (tag.getEnabled())
            tags.add(tag);
        }
      }
      joinTags(station, tags, sub, mask, cx);
    }
    finally
    {
      sub.unsubscribeAll();
      session.disengage(interest);
    }
  }

  /**
   * Run the tags' pre-join, join and post-join in turn, then remove the
   * targets an earlier join made that none made this time.
   */
  void joinTags(BNiagaraStation station, List<BNiagaraExportTag> tags, Subscriber sub, BCategoryMask mask, Context cx)
    throws Exception
  {
    int n = 0;
    for (BNiagaraExportTag tag : tags)
    {
      setCurrentProgress(tag.toPathString() + " (" + (++n) + "/" + tags.size() + ")");
      tag.preJoin(station, this, sub, mask, cx);
    }
    for (BNiagaraExportTag tag : tags)
    {
      tag.join(station, this, sub, mask, cx);
      log().success(moduleName, "supervisorJoinJob.joinedTag", tag.toPathString());
    }
    for (BNiagaraExportTag tag : tags)
      tag.postJoin(station, this, sub, mask, cx);

    Map<BComponent, Set<String>> made = new HashMap<>();
    for (BNiagaraExportTag tag : tags)
      for (BNiagaraExportTag.TargetInfo t : tag.getRegisteredTargetInfos())
        made.computeIfAbsent(t.getTargetComp(), k -> new HashSet<>()).add(t.getName());
    for (Map.Entry<BComponent, Set<String>> e : made.entrySet())
    {
      BComponent parent = e.getKey();
      BSimplePairList list = (BSimplePairList)parent.get(BNiagaraExportTag.targetNameList);
      BSimplePairList kept = BSimplePairList.DEFAULT;
      for (int i = 0; i < list.size(); i++)
      {
        String name = list.getFirst(i).toString();
        if (e.getValue().contains(name))
          kept = BSimplePairList.union(kept, BSimplePairList.make(list.getFirst(i), list.getSecond(i)));
        else if (parent.get(name) != null)
        {
          parent.remove(name, cx);
          log().message(moduleName, "supervisorJoinJob.removedTarget", parent.toPathString() + "/" + name);
        }
      }
      parent.set(BNiagaraExportTag.targetNameList, kept);
    }
  }

  private BSupervisorExportTagNetworkExt ext;
  private BConnectInfo info;
  private boolean fromStation;

  private static final String moduleName = TYPE.getModule().getModuleName();
}
