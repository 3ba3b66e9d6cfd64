/*
 * Turns oBIX objects read through the client into a tree of discovery results. doDiscover reads
 * the starting href once and stores it in the "result" slot, while fetch reads a further href on
 * demand, such as a ref string left in a result's kids. Each object is converted recursively:
 * operations and feeds are dropped, refs become href strings, and other children become nested
 * results. Subclasses narrow the tree through checkAddRef and checkAddResult.
 */
package javax.baja.obix.driver.point;

import javax.baja.naming.SlotPath;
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
 * Reads an object of the server (the lobby at first) and the objects below it as point discovery results;
 * refs are kept as hrefs and read by fetch when opened. Subclasses filter refs and results.
 */
@NiagaraType
@NiagaraAction(
        name = "fetch",
        parameterType = "BString",
        defaultValue = "BString.make(\"\")",
        returnType = "BObixPointDiscoveryResult"
)
public class BObixPointDiscoveryJob
        extends BObixDiscoveryJob {

  public static final Action fetch = newAction(0, BString.make(""), null);

  public BObixPointDiscoveryResult fetch(BString parameter) {
    return (BObixPointDiscoveryResult) invoke(fetch, parameter, null);
  }

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BObixPointDiscoveryJob.class);

  public BObixPointDiscoveryJob() {
  }

  /**
   * The uri is read later through its string form, and the network goes to the base job.
   */
  public BObixPointDiscoveryJob(BObixPointDeviceExt ext, BValue uri) {
    super(ext.getObixNetwork());
    this.ext = ext;
    this.uri = uri;
  }

  @Override
  public void doDiscover() {
    try {
      // Progress is 25 before the read and 75 after it, then success; any throwable, including a
      // failed read, ends the job as failed instead.
      progress(25);
      BObixPointDiscoveryResult res = read(uri.toString(null));
      progress(75);
      addResult("result", res);
      success();
    } catch (Throwable t) {
      failed(t);
    }
  }

  /**
   * A failed fetch marks the whole job failed and returns null to the caller.
   */
  public BObixPointDiscoveryResult doFetch(BString href) {
    try {
      return read(href.getString());
    } catch (Throwable t) {
      failed(t);
      return null;
    }
  }

  public BObixPointDiscoveryResult getResult() {
    return (BObixPointDiscoveryResult) get("result");
  }

  protected BObixPointDiscoveryResult read(String href)
          throws Exception {
    return result(ext.getObixClient().obixRead(new Uri(href)));
  }

  /** Whether a ref found below an object is offered. */
  protected boolean checkAddRef(Obj ref) {
    return true;
  }

  /** Whether an object's result is offered. */
  protected boolean checkAddResult(BObixPointDiscoveryResult pr, Obj res) {
    return pr != null;
  }

  private BObixPointDiscoveryResult result(Obj obj) {
    BObixClient client = ext.getObixClient();
    BObixPointDiscoveryResult res = new BObixPointDiscoveryResult();
    if (obj.getNormalizedHref() != null) {
      // The href is stored relative to the client's address rather than as an absolute one.
      res.setHref(client.getRelativeUri(obj.getNormalizedHref()).get());
    }
    if (obj.getName() != null) {
      res.setObixName(obj.getName());
    }
    res.setElement(obj.getElement());
    if (obj.getVal() != null) {
      res.setValue(obj.getVal());
    }
    if (obj.getIs() != null) {
      res.setIs(obj.getIs().toString());
    }

    BComponent children = res.getKids();
    for (Obj kid : obj.list()) {
      if (kid.isOp() || kid.isFeed()) {
        continue;
      }
      // The slot name falls back from the oBIX name to the display name and then to the element
      // name; it is then escaped for a slot path and given a trailing "?".
      String name = kid.getName();
      if (name == null || name.isEmpty()) {
        name = kid.getDisplayName();
      }
      if (name == null || name.isEmpty()) {
        name = kid.getElement();
      }
      name = SlotPath.escape(name) + "?";
      Uri href;
      if (kid.isRef()) {
        // A ref without an href, or one a subclass rejects, is skipped; an accepted ref is kept
        // only as its href string and is not read.
        if ((href = kid.getNormalizedHref()) != null && checkAddRef(kid)) {
          children.add(name, BString.make(href.get()));
        }
      } else {
        // A non-ref kid's whole subtree is built before checkAddResult decides whether to keep it.
        BObixPointDiscoveryResult pr = result(kid);
        if (checkAddResult(pr, kid)) {
          children.add(name, pr);
        }
      }
    }
    return res;
  }

  protected BObixPointDeviceExt ext;
  protected BValue uri;
}
