package javax.baja.obix.driver.history;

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

/**
 * BObixHistoryDiscoveryJob does the work of asynchronously crawling
 * the oBIX device to build a list of histories available for import.
 */
@NiagaraType
@NiagaraAction(
  name = "fetch",
  parameterType = "BString",
  defaultValue = "BString.make(\"\")",
  returnType = "BObixHistoryDiscoveryResult"
)
public class BObixHistoryDiscoveryJob
  extends BObixDiscoveryJob
{
  public BObixHistoryDiscoveryJob()
  {
  }

  public BObixHistoryDiscoveryJob(BObixHistoryDeviceExt ext, BValue args)
  {
    super(ext.getObixNetwork());
    this.ext = ext;
    this.args = args;
  }

  @Override
  public void doDiscover()
  {
    try
    {
      progress(25);
      BObixHistoryDiscoveryResult res = read(args.toString(null),
                                             Context.decoding);

      progress(75);
      addResult("result", res);

      success();
    }
    catch (Throwable t)
    {
      failed(t);
    }
  }

  public BObixHistoryDiscoveryResult doFetch(BString href)
  {
    try
    {
      return read(href.getString(), Context.decoding);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      failed(t);
      return null;
    }
  }

  public BObixHistoryDiscoveryResult getResult()
  {
    return (BObixHistoryDiscoveryResult)get("result");
  }

  protected BObixHistoryDiscoveryResult read(String href, Context cx)
    throws Exception
  {
    Obj obj = ext.getObixClient().obixRead(new Uri(href));
    return result(obj);
  }

  private BObixHistoryDiscoveryResult result(Obj obj)
    throws Exception
  {
    BObixClient client = ext.getObixClient();
    boolean isQuery = false;
    BObixHistoryDiscoveryResult res = new BObixHistoryDiscoveryResult();

    res.setHref(client.getRelativeUri(obj.getNormalizedHref()).get());
    if (obj.getName() != null)
      res.setObixName(obj.getName());
    else if (obj.is(LOBBY))
      res.setObixName("lobby");

    if (obj.getIs() != null && obj.getIs().contains(HISTORY_QUERY))
    {
      Obj tmp = obj.get("query");
      if (tmp != null && tmp.getHref() != null)
      {
        res.setQuery(client.getRelativeUri(tmp.getNormalizedHref()).get());
        isQuery = true;
      }
      tmp = obj.get("start");
      if (tmp != null && tmp.isNull() == false)
        res.setStart(tmp.toDisplayString());
      tmp = obj.get("end");
      if (tmp != null && tmp.isNull() == false)
        res.setEnd(tmp.toDisplayString());
      tmp = obj.get("count");
      if (tmp != null && tmp.isNull() == false)
        res.setCount(tmp.toDisplayString());
    }

    Obj[] kids = obj.list();
    BComponent children = res.getKids();
    int count = 0;
    for (int i = 0; i < kids.length; ++i)
    {
      // skip actions and feeds
      Obj kid = kids[i];
      if (kid.isOp() || kid.isFeed()) continue;

      // determine name
      String name = kid.getName();
      if (name == null || name.isEmpty()) name = kid.getDisplayName();
      if (name == null || name.isEmpty()) name = kid.getElement();
      name = SlotPath.escape(name);
      name = name + '?';

      if (kid.isRef())
      {
        Uri uri = kid.getNormalizedHref();
        if (uri != null)
        {
          children.add(name, BString.make(uri.get()));
          ++count;
        }
      }
      else
      {
        if (kid.getHref() != null)
        {
          BObixHistoryDiscoveryResult hr = result(kid);
          if (hr != null)
          {
            children.add(name, hr);
            ++count;
          }
        }
      }
    }

    if (count == 0 && isQuery == false) return null;

    return res;
  }

  private static final Uri LOBBY = new Uri("obix:Lobby");
  private static final Uri HISTORY_QUERY = new Uri("obix:History");
  protected BValue args;
  protected BObixHistoryDeviceExt ext;


/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Action "fetch"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code fetch} action.
   * @see #fetch(BString parameter)
   */
  @Generated
  public static final Action fetch = newAction(0, BString.make(""), null);

  /**
   * Invoke the {@code fetch} action.
   * @see #fetch
   */
  @Generated
  public BObixHistoryDiscoveryResult fetch(BString parameter) { return (BObixHistoryDiscoveryResult)invoke(fetch, parameter, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixHistoryDiscoveryJob.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
