/*
 * Ties point discovery to the oBIX client that is this extension's parent. The submit action
 * starts a discovery job at the client's lobby object. Proxy exts ask this ext for the force
 * object and for operation hrefs when they build their actions. Actions posted here are wrapped as
 * invocations and queued on the oBIX network, and post returns null, so no future comes back.
 */
package javax.baja.obix.driver.point;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.driver.BObixNetwork;
import javax.baja.sys.Action;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

import obix.Obj;
import obix.Op;
import obix.Uri;

/**
 * Point device extension of a BObixClient: discovers the server's objects as proxy points.
 */
@NiagaraType
@NiagaraAction(
        name = "submitPointDiscoveryJob",
        returnType = "BOrd",
        flags = 4
)
public class BObixPointDeviceExt
        extends BPointDeviceExt {

  public static final Action submitPointDiscoveryJob = newAction(4, null);

  public BOrd submitPointDiscoveryJob() {
    return (BOrd) invoke(submitPointDiscoveryJob, null, null);
  }

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BObixPointDeviceExt.class);

  public Type getProxyExtType() {
    return BObixProxyExt.TYPE;
  }

  public Type getPointFolderType() {
    return BObixPointFolder.TYPE;
  }

  /**
   * The job starts from the value of the client's lobby slot, and it reads the string form of that
   * value as an href.
   */
  public BOrd doSubmitPointDiscoveryJob(Context cx) {
    return new BObixPointDiscoveryJob(this, getObixClient().get("lobby")).submit(cx);
  }

  /** The object whose operations act for the given object: the object itself. */
  protected Obj getForceObj(Obj obj) {
    return obj;
  }

  /** Absolute URI of an operation. */
  protected Uri getFullNormalizedHref(Op op, Obj obj) {
    // A null operation gives null, which the proxy ext's addActions treats as "skip this
    // operation".
    return op == null ? null : op.getNormalizedHref();
  }

  public BObixClient getObixClient() {
    // This holds only while the ext sits directly under a BObixClient; anywhere else the cast
    // throws.
    return (BObixClient) getParent();
  }

  public BObixNetwork getObixNetwork() {
    return getObixClient().getObixNetwork();
  }

  public IFuture post(Action a, BValue arg, Context cx) {
    getObixNetwork().enqueue(new Invocation(this, a, arg, cx));
    return null;
  }
}
