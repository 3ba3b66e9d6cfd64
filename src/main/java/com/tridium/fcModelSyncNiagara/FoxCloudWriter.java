/*
 * Sends cloud-proxy-point writes to a point on a remote Niagara station over its fox client
 * connection. write, clear and controllerEnabled all go through writeDirect. writeDirect resolves
 * the local Niagara proxy point that the cloud proxy's ord path refers to, converts the value to
 * the out type of the cloud proxy's point when a conversion-link converter is registered, and
 * writes it through the station's point channel. write also stores the write info on the cloud
 * proxy point and sets its expiration. clear marks the value null, sends it, and removes the
 * stored info. When no info is stored, clear first creates one from the station point's current
 * output.
 */
package com.tridium.fcModelSyncNiagara;

import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.nc.CloudUtilities;
import com.tridium.nc.cmds.BCloudWriteInfo;
import com.tridium.nc.point.BCloudProxyExt;
import com.tridium.nc.point.BCloudTuningPolicy;
import com.tridium.nc.point.BCloudWriteController;
import com.tridium.nc.point.ICloudWriter;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.point.BNiagaraProxyExt;
import com.tridium.nd.point.BPointChannel;
import com.tridium.util.CompUtil;

import java.util.logging.Level;

import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.registry.Registry;
import javax.baja.registry.TypeInfo;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BConversionLink;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BConverter;

/**
 * Implements the connection Interest so that getPointChannel can pass this writer to
 * engageNoRetry.
 */
public class FoxCloudWriter implements ICloudWriter, BFoxClientConnection.Interest
{
  ////////////////////////////////////////////////////////////////
  //region Write
  ////////////////////////////////////////////////////////////////

  @Override
  public boolean write(BCloudWriteInfo writeInfo, BControlPoint cloudProxyPoint, String writeInfoName, String targetSlotName, BRelTime duration)
  {
    try
    {
      // Any failure, including failing to resolve the proxy extension or channel, is caught below
      // and reported as false.
      BCloudProxyExt proxyExt = CloudUtilities.cloudProxy(cloudProxyPoint);
      log.fine(() -> String.format("FoxCloudWriter: writing '%s' to slot '%s' through cloud proxy point '%s' [pointId %s]",
        writeInfo.getValue(), targetSlotName, proxyExt.getParentPoint().getName(), proxyExt.getPointId()));

      writeDirect(proxyExt, writeInfo, targetSlotName);
      // The write info is stored only after the remote write returned; if writeDirect throws,
      // nothing is stored.
      CompUtil.setOrAdd(cloudProxyPoint, writeInfoName, writeInfo, 3, null, null);

      // A zero or negative duration leaves the write without an expiration.
      if (!(duration.getMillis() > 0L))
      {
        return true;
      }

      // The expiration is the current time plus duration; for example, a duration of 10 minutes
      // expires 10 minutes from now.
      writeInfo.setExpiration(BAbsTime.now().add(duration));
      writeInfo.makeTicket();
      return true;
    }
    catch (Exception e)
    {
      // The failure is logged at INFO with the point ID, and false tells the caller the write did
      // not happen.
      log.info(() -> String.format("FoxCloudWriter:exception writing point:%s", CloudUtilities.cloudProxy(cloudProxyPoint).getPointId()));
      return false;
    }

  }

  ////////////////////////////////////////////////////////////////
  //endregion Write
  ////////////////////////////////////////////////////////////////

  ////////////////////////////////////////////////////////////////
  //region Clear
  ////////////////////////////////////////////////////////////////

  @Override
  public boolean clear(BControlPoint cloudProxyPoint, int priority, BCloudWriteInfo writeInfo)
  {
    // writeInfo may be null if not persisted on Cloud Proxy Point
    if (writeInfo == null)
    {
      BCloudProxyExt proxyExt = CloudUtilities.cloudProxy(cloudProxyPoint);
      BControlPoint stationPoint = CloudUtilities.cloudProxy(cloudProxyPoint).getPoint();
      // The station point's active priority decides below whether a temporary write info can be
      // built.
      int ptPri = getPointActivePriority(stationPoint);
      log.fine(String.format("FoxCloudWriter: cloud write info not present at '%s' for a cloud proxy point '%s' [pointId %s]",
          ptPri, proxyExt.getParentPoint().getName(), proxyExt.getPointId()));

      // if the target is down/stale we will not proceed
      BStatus targetPointStatusValue = stationPoint.getOutStatusValue().getStatus();
      // A stale or down station point is not cleared, and false is returned without any write.
      if (targetPointStatusValue.isStale() || targetPointStatusValue.isDown())
      {
        return false;
      }

      // cloud write info not present, manufacture a temporary cloudWriteInfo to be used to clear the point
      if (ptPri == priority) // no higher priority input feeding it
      {
        // Applies only when the point's active priority equals the one being cleared. It copies
        // the point's current output into a new write info and writes it with a zero duration, so
        // it is stored with no expiration. The slot and info names come from the priority and the
        // policy's default priority.
        BCloudWriteInfo newWriteInfo = new BCloudWriteInfo();
        newWriteInfo.setValue((BStatusValue)stationPoint.getOutStatusValue().newCopy());
        BCloudTuningPolicy policy = proxyExt.getCloudTuningPolicy();
        String targetSlotName = BCloudWriteController.getTargetSlotName(priority, policy.getDefaultPriority().getOrdinal());
        String writeInfoName = BCloudWriteController.getCloudWriteInfoName(priority, policy.getDefaultPriority().getOrdinal());

        // If the temporary write fails, the clear stops here.
        if (!write(newWriteInfo, cloudProxyPoint, writeInfoName, targetSlotName, BRelTime.make(0)))
        {
          return false;
        }

        // push the newly-written value out onto the station point's Out
        stationPoint.doExecute();

        // fall through with newly created info (the "temporary cloudWriteInfo)
        writeInfo = newWriteInfo;
      }

      // Reached with null only when the active priority differed, meaning this priority is not
      // active and there is nothing to clear.
      if (writeInfo == null)
      {
        return false;
      }
    }

    // Marks the value null so the remote input slot is cleared. For a temporary info, this changes
    // the same object that write just stored.
    writeInfo.getValue().setStatusNull(true);


    // clear input slots with nulls
    String slotName = getSlotName(priority); // input slot name
    try
    {
      BCloudProxyExt proxyExt = CloudUtilities.cloudProxy(cloudProxyPoint);
      log.fine(String.format("FoxCloudWriter: clearing slot '%s' through cloud proxy point '%s' [pointId %s] with value %s",
          slotName, proxyExt.getParentPoint().getName(), proxyExt.getPointId(), writeInfo.getValue()));

      // Sends the null value to the slot for this priority: in1 to in16, or fallback.
      writeDirect(proxyExt, writeInfo, slotName);
      // Removes the stored write info from the cloud proxy point under its own name.
      cloudProxyPoint.remove(writeInfo.getName());
    }
    catch (Exception e)
    {
      // On failure the stored write info stays in place because the remove is never reached.
      return false;
    }
    return true;
  }
  ////////////////////////////////////////////////////////////////
  //endregion Clear
  ////////////////////////////////////////////////////////////////

  ////////////////////////////////////////////////////////////////
  //region Enabled
  ////////////////////////////////////////////////////////////////

  @Override
  public void controllerEnabled(BControlPoint cloudProxyPoint, BCloudWriteInfo writeInfo, boolean enabled)
  {
    try
    {
      log.finest(() -> String.format("FoxCloudWriter.setEnabled(): pt=%s; info=%s; enabled=%s", cloudProxyPoint.getSlotPath(),
        writeInfo.toDebugString(), enabled));
      // Sends the existing write info again to the slot for the priority encoded in the info's
      // name. The enabled flag is only logged.
      writeDirect(CloudUtilities.cloudProxy(cloudProxyPoint), writeInfo,
          getSlotName(BCloudWriteController.getPriority(writeInfo.getName())));
    }
    catch (Exception e)
    {
      // The exception's stack trace is attached only when FINE logging is on; otherwise only its
      // text is logged.
      log.log(Level.INFO, String.format("Could not propagate enabled status change [%s] to target point %s: %s",
          enabled, cloudProxyPoint.getSlotPath(), e), (log.isLoggable(Level.FINE) ? e : null));
    }
  }

  ////////////////////////////////////////////////////////////////
  //endregion Enabled
  ////////////////////////////////////////////////////////////////

  ////////////////////////////////////////////////////////////////
  //region Helpers
  ////////////////////////////////////////////////////////////////

  private void writeDirect(BCloudProxyExt proxyExt, BCloudWriteInfo writeInfo, String targetSlotName) throws Exception
  {
    // Resolves the cloud proxy's ord path relative to the proxy itself. The resolved point's proxy
    // extension, viewed as a Niagara proxy extension, supplies the remote point ID and the fox
    // channel.
    BControlPoint ndPoint = (BControlPoint) proxyExt.getOrdPath().get(proxyExt);
    BNiagaraProxyExt ndProxyExt = (BNiagaraProxyExt) ndPoint.getProxyExt().as(BNiagaraProxyExt.class);
    String pointId = ndProxyExt.getPointId();
    BPointChannel ptChannel = getPointChannel(ndProxyExt);

    Property tgtProp = proxyExt.getPoint().getOutProperty();
    Type writeType = writeInfo.getValue().getType();
    Type targetType = tgtProp.getType();

    // find converter agent
    Registry registry = Sys.getRegistry();
    // Searches the registered adapters from last to first and takes the first one that is an agent
    // on BConversionLink. Without one, the value is sent unconverted.
    TypeInfo[] adapters = registry.getAdapters(writeType.getTypeInfo(), targetType.getTypeInfo());
    BConverter converter = null;
    for (int i = adapters.length - 1; i >= 0; --i)
    {
      if (registry.isAgent(adapters[i], BConversionLink.TYPE.getTypeInfo()))
      {
        converter = (BConverter) adapters[i].getInstance();
        break;
      }
    }
    BStatusValue writeValue;
    if (converter == null)
    {
      writeValue = writeInfo.getValue();
    }
    else
    {
      // Creates a new instance of the target out type and has the converter fill it from the write
      // value, using the local point's facets.
      writeValue = (BStatusValue) targetType.getInstance();
      converter.convert(writeInfo.getValue(), writeValue, ndPoint.getFacets());
    }

    // The target ord is built from the point ID; for example, a point ID of slot:/A/B gives
    // station:|slot:/A/B.
    ptChannel.write(BOrd.make("station:|" + pointId), targetSlotName, writeValue);

  }

  /**
   * Maps priorities 1 to 16 to in1 to in16, so 8 gives in8. Any other value, such as 0 or 17,
   * gives fallback.
   */
  public static String getSlotName(int priority)
  {
    return (priority >= 1 && priority <= 16) ? "in" + priority : "fallback";
  }

  /**
   * Engages the station's fox client connection with no retry, using this writer as the interest,
   * before reading the connection's point channel.
   */
  protected BPointChannel getPointChannel(BNiagaraProxyExt ndProxyExt) throws Exception
  {
    BNiagaraStation station = ndProxyExt.getNiagaraStation();
    BFoxClientConnection connection = station.getClientConnection();
    connection.engageNoRetry(this);

    return (BPointChannel) connection.getChannels().get("point", BPointChannel.TYPE);
  }

  ////////////////////////////////////////////////////////////////
  //endregion Helpers
  ////////////////////////////////////////////////////////////////
}
