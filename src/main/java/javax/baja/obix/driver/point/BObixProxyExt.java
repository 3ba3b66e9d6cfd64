package javax.baja.obix.driver.point;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.BObixClient;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BDouble;
import javax.baja.sys.BNumber;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import obix.Obj;
import obix.Op;
import obix.Uri;

/**
 * Proxy ext of a point on one object of an oBIX server: reads and writes the object's value at its
 * href (relative to the server's address); the operations of the object that acts for it become
 * the point's proxy actions.
 */
@NiagaraType
public class BObixProxyExt
  extends BProxyExt
{
  public static final Property href = newProperty(0, "", null);
  public String getHref() { return getString(href); }
  public void setHref(String v) { setString(href, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixProxyExt.class);

  public Type getDeviceExtType() { return BObixPointDeviceExt.TYPE; }

  /** Writable where the point is. */
  public BReadWriteMode getMode()
  {
    BControlPoint p = getParentPoint();
    // Also readonly where the ext has no parent point.
    return p != null && p.isWritablePoint() ? BReadWriteMode.readWrite : BReadWriteMode.readonly;
  }

  public BObixPointDeviceExt getObixPointDeviceExt() { return (BObixPointDeviceExt)getDeviceExt(); }

  public BObixClient getObixClient() { return getObixPointDeviceExt().getObixClient(); }

  /** Reads the object: its value becomes the point's, its force object's operations the point's actions. */
  public void readSubscribed(Context cx) throws Exception
  {
    try
    {
      // The href is read relative to the server's address.
      Obj obj = getObixClient().obixRead(new Uri(getHref()));
      BValue v = getObixClient().makeSimple(obj, getDeviceFacets());
      // A value makeSimple cannot convert fails the read with the reason "null".
      if (v == null) { readFail("null"); return; }
      // Runs on every read, but adds only operations the point lacks.
      addActions(obj);
      readOk(statusValue(v));
    }
    catch (RuntimeException e)
    {
      // Only runtime exceptions become read faults, reported by their cause where there is one;
      // checked exceptions reach the caller.
      readFail(String.valueOf(e.getCause() != null ? e.getCause() : e));
    }
  }

  /** Writes the point's commanded value to the object. */
  public boolean write(Context cx) throws Exception
  {
    BStatusValue wv = getWriteValue();
    try
    {
      getObixClient().obixWrite(new Uri(getHref()), getObixClient().makeObj(wv.getValueValue(), getDeviceFacets()));
      // Reached only after obixWrite returned without an exception.
      writeOk(wv);
      return true;
    }
    catch (RuntimeException e)
    {
      // Only runtime exceptions become write faults, reported by their cause where there is one.
      writeFail(String.valueOf(e.getCause() != null ? e.getCause() : e));
      return false;
    }
  }

  /** The value as the point's out holds it (a number as a double). */
  private BStatusValue statusValue(BValue v)
  {
    // Works on a copy, so the point's own status value is changed only through readOk.
    BStatusValue out = (BStatusValue)getParentPoint().getStatusValue().newCopy();
    // A numeric point takes any BNumber as a double, e.g. the integer 3 becomes 3.0.
    if (out instanceof BStatusNumeric && v instanceof BNumber) v = BDouble.make(((BNumber)v).getDouble());
    out.setValueValue(v);
    return out;
  }

  /** Each operation of the force object not yet on the point is added as a proxy action. */
  private void addActions(Obj obj)
  {
    BObixPointDeviceExt ext = getObixPointDeviceExt();
    BControlPoint pt = getParentPoint();
    Obj force = ext.getForceObj(obj);
    for (Obj kid : force.list())
    {
      // Skips non-operations, unnamed operations and names the point already has, so no slot is
      // replaced.
      if (!(kid instanceof Op) || kid.getName() == null || pt.get(kid.getName()) != null) continue;
      Op op = (Op)kid;
      Uri opHref = ext.getFullNormalizedHref(op, force);
      // An operation without a normalized href adds no action.
      if (opHref == null) continue;
      pt.add(kid.getName(), new BObixProxyAction(getObixClient().getRelativeUri(opHref).get(), type(op.getIn()), type(op.getOut())));
    }
  }

  /** The value type of an operation's in or out contract: none for obix:Nil. */
  private static Type type(Uri contract)
  {
    if (contract == null) return null;
    // Substring match on the lowercased contract; "point" is removed first so that "obix:Point"
    // does not match "int", and obix:BoolPoint still matches "bool".
    String c = contract.get().toLowerCase().replace("point", "");
    if (c.contains("bool")) return javax.baja.sys.BBoolean.TYPE;
    if (c.contains("real")) return BDouble.TYPE;
    if (c.contains("int")) return javax.baja.sys.BInteger.TYPE;
    if (c.contains("enum")) return javax.baja.sys.BDynamicEnum.TYPE;
    if (c.contains("str")) return javax.baja.sys.BString.TYPE;
    // Any other contract, obix:Nil included, gives no type.
    return null;
  }
}
