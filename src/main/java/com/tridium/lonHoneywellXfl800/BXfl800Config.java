package com.tridium.lonHoneywellXfl800;

import javax.baja.log.Log;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.io.LonInputStream;
import javax.baja.lonworks.io.LonOutputStream;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.Action;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

/**
 * BXfl800Config is the base configuration object for a Lon Honeywell Xfl800 device.
 * It is an extension of Lonworks' BLonData object and thus assumes responsibility for
 * reading and writing binary data in accordance with the Lon data protocol.
 *
 */
@NiagaraType
@NiagaraActions({
  @NiagaraAction(
    name = "runTest",
    flags = Flags.ASYNC | Flags.HIDDEN
  ),
  @NiagaraAction(
    name = "testResult",
    flags = Flags.ASYNC | Flags.HIDDEN
  )
})
public abstract class BXfl800Config
  extends BLonData
{

////////////////////////////////////////////////////////////////
// Action "runTest"
////////////////////////////////////////////////////////////////

/**
   * Slot for the <code>runTest</code> action.
   *
   * @see com.tridium.lonHoneywellXfl800.BXfl800Config#runTest()
   */
  @Generated
  public static final Action runTest = newAction( Flags.ASYNC | Flags.HIDDEN, null );

/**
   * Invoke the <code>runTest</code> action.
   *
   * @see com.tridium.lonHoneywellXfl800.BXfl800Config#runTest
   */
  @Generated
  public void runTest() { invoke( runTest, null, null ); }

////////////////////////////////////////////////////////////////
// Action "testResult"
////////////////////////////////////////////////////////////////

/**
   * Slot for the <code>testResult</code> action.
   *
   * @see com.tridium.lonHoneywellXfl800.BXfl800Config#testResult()
   */
  @Generated
  public static final Action testResult = newAction( Flags.ASYNC | Flags.HIDDEN, null );

/**
   * Invoke the <code>testResult</code> action.
   *
   * @see com.tridium.lonHoneywellXfl800.BXfl800Config#testResult
   */
  @Generated
  public void testResult() { invoke( testResult, null, null ); }

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BXfl800Config.class);

  public abstract Property getActiveLonEnumProperty();
  public abstract Property[] getActiveDisplayProperties(BLonEnum lonEnum);
  protected Property[] getActiveProperties()
  {
    return getActiveDisplayProperties((BLonEnum) get(getActiveLonEnumProperty()));
  }
  protected int getTotalBytes()
  {
    return -1;
  }
  protected static final Property[] nullProps = new Property[0];
  private static final Log log = Log.getLog("lonHoneywellXfl800");

  private static class Result
  {
    private Result(Property prop, BValue val)
    {
      this.prop = prop;
      this.val = val;
    }

    @Override
    public boolean equals(Object obj)
    {
      if (obj == null)
        return false;
      if (!(obj instanceof Result))
        return false;
      Result res = (Result) obj;
      return res.prop.equals(prop) && res.val.equals(val);
    }

    @Override
    public int hashCode()
    {
      return((prop.getName() + val.toString()).hashCode());
    }

    private Property prop;
    private BValue val;
  }

  public final void toOutputStream(LonOutputStream out)
  {
    if (log.isTraceOn()) log.trace(getType() + " toOutputStream: Active Lon Enum-> " + get(getActiveLonEnumProperty()));
    primitiveToOutputStream(getActiveLonEnumProperty(), out);
    Array<Result> ar = lastWriteArray;
    if (ar != null)
      ar.add(new Result(getActiveLonEnumProperty(), get(getActiveLonEnumProperty())));
    Property[] props = getActiveProperties();
    for (int i = 0; i < props.length; i++)
    {
      primitiveToOutputStream(props[i], out);
      if (log.isTraceOn()) log.trace(getType() + " toOutputStream: " + props[i].getName() + " -> " + get(props[i]));
      if (ar != null) ar.add(new Result(props[i], get(props[i])));
    }
    if (getTotalBytes() > out.size())
    {
      int cnt = getTotalBytes() - out.size();
      for (int i = 0; i < cnt; i++)
      {
        out.write(0);
      }
    }
  }

  public final void fromInputStream(LonInputStream in)
  {
    Property lonEnumProp = getActiveLonEnumProperty();
    primitiveFromInputStream(lonEnumProp, in);
    Array<Result> ar = lastReadArray;
    if (ar != null)
      ar.add(new Result(lonEnumProp, get(lonEnumProp)));
    if (log.isTraceOn()) log.trace(getType() + " fromInputStream -> " + get(lonEnumProp));
    Property[] props = getActiveProperties();
    for (int i = 0; i < props.length; i++)
    {
      primitiveFromInputStream(props[i], in);
      if (log.isTraceOn()) log.trace(getType() + " fromInputStream: " + props[i].getName() + " -> " + get(props[i]));
      if (ar != null) ar.add(new Result(props[i], get(props[i])));
    }
  }

  // Values written and read during a test run, compared in doTestResult
  private volatile Array<Result> lastReadArray;
  private volatile Array<Result> lastWriteArray;

  public void doRunTest()
  {
    BNetworkConfig conf = (BNetworkConfig) getParent();
    if ((lastReadArray == null) && (lastWriteArray == null))
    {
      lastReadArray = new Array<Result>(Result.class);
      lastWriteArray = new Array<Result>(Result.class);
      log.message("*** Starting Xfl800 Test ***");
      conf.forceWrite();
      conf.forceRead();
      testResult();
    }
    else
    {
      log.error("Cannot run test. Already in progress!");
    }
  }

  public void doTestResult() throws Exception
  {
    if ((lastReadArray != null) && (lastWriteArray != null))
    {
      boolean ok = true;
      if (lastReadArray.size() == lastWriteArray.size())
      {
        log.message("Number of results for comparison: " + lastReadArray.size());
        for (int i = 0; i < lastReadArray.size(); i++)
        {
          Result readRes = lastReadArray.get(i);
          Result writeRes = lastWriteArray.get(i);
          if (!readRes.equals(writeRes))
          {
            log.message("Test failed: differing number of read and writes!");
            ok = false;
          }
        }
      }
      else
      {
        log.message("Read Array Size: " + lastReadArray.size());
        log.message("Write Array Size: " + lastWriteArray.size());
        log.message("Test failed: differing number of read and writes!");
        ok = false;
      }
      log.message(ok ? "*** Test Success ***" : "*** Test Failed ***");
      log.message("*** Finished Xfl800 Test ***");
      lastReadArray = null;
      lastWriteArray = null;
    }
    else
    {
      log.error("Test not active. Please invoke 'runTest' Action instead!");
    }
  }

  @Override
  public IFuture post(Action action, BValue arg, Context cx)
  {
    if ((action == runTest) || (action == testResult))
    {
      BLonNetwork lonNetwork = (BLonNetwork) Sys.getService(BLonNetwork.TYPE);
      lonNetwork.postAsync(new Invocation(this, action, arg, cx));
      return null;
    }
    else
    {
      return super.post(action, arg, cx);
    }
  }
  
}
