package javax.baja.obix.driver.schedule;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.driver.util.BObixDiscoveryJob;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import obix.Obj;
import obix.Uri;

@NiagaraType
@NiagaraAction(
        name = "fetch",
        parameterType = "BString",
        defaultValue = "BString.make(\"\")",
        returnType = "BObixScheduleDiscoveryResult"
)
public class BObixScheduleDiscoveryJob
        extends BObixDiscoveryJob {
  /*-
  class BObixScheduleDiscoveryJob
    extends BObixDiscoveryJob
  {

    action fetch(opts : BString = BString.make("")) : BObixScheduleDiscoveryResult
  }
  -*/

  /*
  <editor-fold defaultstate="collapsed" desc="generated code">
*/

  /**
   * Slot for the {@code fetch} action.
   *
   * @see #fetch(BString parameter)
   */
  @Generated
  public static final Action fetch = newAction(0, BString.make(""), null);

  /**
   * Invoke the {@code fetch} action.
   *
   * @see #fetch
   */
  @Generated
  public BObixScheduleDiscoveryResult fetch(BString parameter) {
    return (BObixScheduleDiscoveryResult) invoke(fetch, parameter, null);
  }

  /**
   * Get the Type of this object.
   */
  @Override
  @Generated
  public Type getType() {
    return TYPE;
  }

  /**
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BObixScheduleDiscoveryJob.class);
/*
</editor-fold>
*/

  public BObixScheduleDiscoveryJob() {
  }

  public BObixScheduleDiscoveryJob(BObixScheduleDeviceExt ext, BValue args) {
    super(ext.getObixNetwork());

    this.ext = ext;
    this.args = args;
  }

  @Override
  public void doDiscover() {
    BObixScheduleDiscoveryResult res;

    try {
      progress(25);
      res = read(args.toString(null), Context.decoding);
      progress(75);
      addResult("result", res);
      success();
    } catch (Throwable t) {
      failed(t);
    }
  }

  public BObixScheduleDiscoveryResult doFetch(BString href) {
    BObixScheduleDiscoveryResult res;

    try {
      res = read(href.getString(), Context.decoding);
      return res;
    } catch (Throwable t) {
      t.printStackTrace();
      failed(t);
      return null;
    }
  }

  public BObixScheduleDiscoveryResult getResult() {
    return (BObixScheduleDiscoveryResult) get("result");
  }

  protected BObixScheduleDiscoveryResult read(String href, Context cx)
          throws Exception {
    Obj obj;

    obj = ext.getObixClient().obixRead(new Uri(href));
    return result(obj);
  }

  private BObixScheduleDiscoveryResult result(Obj obj)
          throws Exception {
    BObixClient client;
    BObixScheduleDiscoveryResult res;

    Obj[] kids;
    BComponent children;
    String name;
    Uri uri;
    BObixScheduleDiscoveryResult hr;
    int count;

    client = ext.getObixClient();
    res = new BObixScheduleDiscoveryResult();
    res.setHref(client.getRelativeUri(obj.getNormalizedHref()).get());
    if (obj.getName() != null) {
      res.setObixName(obj.getName());
    } else if (obj.is(LOBBY)) {
      res.setObixName("lobby");
    }
    if (obj.getIs() != null) {
      res.setSchedule(obj.getIs().contains(ext.getScheduleContract()));
    }

    kids = obj.list();
    children = res.getKids();
    count = 0;

    for (Obj kid : kids) {
      if (kid.isOp() || kid.isFeed()) {
        continue;
      }
      name = kid.getName();
      if (name == null || name.isEmpty()) {
        name = kid.getDisplayName();
      }
      if (name == null || name.isEmpty()) {
        name = kid.getElement();
      }
      name = SlotPath.escape(name);
      name = name + "?";
      if (kid.isRef()) {
        if ((uri = kid.getNormalizedHref()) != null) {
          children.add(name, BString.make(uri.get()));
          count++;
        }
      } else if (kid.getHref() != null) {
        hr = result(kid);
        if (hr != null) {
          children.add(name, hr);
          count++;
        }
      }
    }

    if (count == 0 && !res.getSchedule()) {
      return null;
    } else
      return res;
  }

  protected BValue args;
  protected BObixScheduleDeviceExt ext;
  private static final Uri LOBBY = new Uri("obix:Lobby");
}
