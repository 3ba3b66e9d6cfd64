package com.tridium.schedule.ux.rpc;

import static javax.baja.rpc.TransportType.box;
import static javax.baja.rpc.TransportType.fox;

import com.tridium.box.json.BsonDecoderPlugin;
import com.tridium.box.json.BsonEncoderPlugin;
import com.tridium.schedule.BIScheduleSnapshotHandler;
import com.tridium.schedule.ScheduleValidator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.baja.io.ValueDocDecoder;
import javax.baja.io.ValueDocEncoder;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.schedule.BAbstractSchedule;
import javax.baja.schedule.BWeeklySchedule;
import javax.baja.security.BPermissions;
import javax.baja.security.PermissionException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDate;
import javax.baja.sys.BFacets;
import javax.baja.sys.BSingleton;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.util.CannotValidateException;
import javax.baja.util.Lexicon;

@NiagaraType
/*
 This static RPC layer wraps all communication between the Schedule UX and the backend
 */
@NiagaraSingleton
public class BScheduleRpc extends BSingleton
{

////////////////////////////////////////////////////////////////
// Rpc
////////////////////////////////////////////////////////////////

/**
 * @param encodedBSON the encoded IScheduleDocument to be unmarshaled
 * @param cx the client Context
 * @return the localized string representing the schedule
 * @throws Exception
 */
@NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = box)})
public static String toLocalizableString(String encodedBSON, Context cx) throws Exception
{
  return unmarshal(encodedBSON, box, cx).toString(cx);
}

/**
 * Validate a BAbstractSchedule without saving it
 * @param encodedBSON the encoded IScheduleDocument to be validated
 * @param cx the client Context for transport type and other info
 * @throws Exception if the schedule doc fails to validate
 */
@NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = box)})
public static void validateSchedule(String encodedBSON, Context cx) throws Exception
{
  BAbstractSchedule schedule = (BAbstractSchedule)unmarshal(encodedBSON, box, cx);
  ScheduleValidator.validate(schedule, cx);
}

/**
 * Get a list of highlighted dates for the calendar widget
 * @param sourceOrd ord of the source so BISchedule can be resolved
 * @param encodedSchedule encoded IScheduleDocument
 * @param encodedStart encoded BDate
 * @param encodedEnd encoded BDate
 * @param cx the client Context
 * @return the list of encoded highlighted dates
 * @throws Exception if decoding or resolving fails
 */
@NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = box), @Transport(type = fox)})
public static List<String> getHighlightedDates(String sourceOrd, String encodedSchedule,
                                               String encodedStart, String encodedEnd, Context cx) throws Exception
{
  TransportType transportType = getTransportType(cx);

  BAbstractSchedule sched = (BAbstractSchedule)unmarshal(encodedSchedule, transportType, cx);
  BDate start = (BDate)unmarshal(encodedStart, transportType, cx);
  BDate end = (BDate)unmarshal(encodedEnd, transportType, cx);

  BComponent sourceComp = getSourceComp(sourceOrd, BPermissions.operatorRead, cx);
  BIScheduleSnapshotHandler handler = getSnapshotHandler(sourceComp);
  return handler.getHighlightedDates(sourceComp, sched, start, end, cx).stream().map(BDate::encodeToString).collect(Collectors.toList());
}

/**
 * Get a summary of the schedule for the date range
 * @param sourceOrd ord of the source so BISchedule can be resolved
 * @param encodedSchedule encoded IScheduleDocument
 * @param encodedStart encoded BDate
 * @param encodedEnd encoded BDate
 * @param encodedFacets encoded BFacets
 * @param cx the client Context
 * @return summary of the range from the snapshot handler
 * @throws Exception if decoding or resolving fails
 */
@NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = box), @Transport(type = fox)})
public static List<Map<String, String>> getSummary(String sourceOrd, String encodedSchedule,
                                                   String encodedStart, String encodedEnd,
                                                   String encodedFacets, Context cx) throws Exception
{
  TransportType transportType = getTransportType(cx);

  BWeeklySchedule sched = (BWeeklySchedule)unmarshal(encodedSchedule, transportType, cx);
  BDate start = (BDate)unmarshal(encodedStart, transportType, cx);
  BDate end = (BDate)unmarshal(encodedEnd, transportType, cx);
  BFacets facets = (BFacets)unmarshal(encodedFacets, transportType, cx);
  Context merged = new BasicContext(cx, facets);

  BComponent sourceComp = getSourceComp(sourceOrd, BPermissions.operatorRead, cx);
  BIScheduleSnapshotHandler handler = getSnapshotHandler(sourceComp);
  return handler.getSummary(sourceComp, sched, start, end, merged);
}

/**
 * Save a schedule document back to the source component
 * @param sourceOrd the source of the document
 * @param newScheduleEnc the encoded doc
 * @param cx the client Context
 * @return the encoded updated schedule
 * @throws Exception if decoding, saving or encoding fails
 */
@NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = box), @Transport(type = fox)})
public static String save(String sourceOrd, String newScheduleEnc, Context cx) throws Exception
{
  BComponent sourceComp = getSourceComp(sourceOrd, BPermissions.operatorWrite, cx);

  BIScheduleSnapshotHandler handler = getSnapshotHandler(sourceComp);
  TransportType transportType = getTransportType(cx);
  BAbstractSchedule newSchedule = (BAbstractSchedule)unmarshal(newScheduleEnc, transportType, cx);
  try
  {
    BAbstractSchedule updatedSchedule = handler.saveSnapshot(sourceComp, newSchedule, cx);
    return marshal(updatedSchedule, transportType, cx);
  }
  // Validation failures while saving are logged and rethrown with a localized message
  catch(CannotValidateException err)
  {
    Lexicon lex = Lexicon.make("schedule", cx);
    String message = lex.get("validation.cannotValidate") + ": " + err.toString(cx);
    Logger.getLogger("schedule").log(Level.WARNING, message, err);
    throw new Exception(message, err);
  }
}

/**
 * Gets the active snapshot from the server
 * @param sourceOrd the source of the document
 * @param cx the client Context
 * @return the encoded snapshot (active snapshot)
 */
@NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = box), @Transport(type = fox)})
public static String getSnapshot(String sourceOrd, Context cx) throws Exception
{
  TransportType transportType = getTransportType(cx);
  BComponent sourceComp = getSourceComp(sourceOrd, BPermissions.operatorRead, cx);
  BIScheduleSnapshotHandler handler = getSnapshotHandler(sourceComp);
  BAbstractSchedule snapShot = handler.getSnapshot(sourceComp, cx);
  return marshal(snapShot, transportType, cx);
}

/**
 * Get the reference base ord
 * @param sourceOrd the source of the document
 * @param cx the client Context
 * @return the ref base ord as a string
 */
@NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = box)})
public static String getRefBase(String sourceOrd, Context cx)
{
  BComponent sourceComp = getSourceComp(sourceOrd, BPermissions.operatorRead, cx);
  BIScheduleSnapshotHandler handler = getSnapshotHandler(sourceComp);
  return handler.getRefBaseOrd(sourceComp).toString();
}

/**
 * Find calendar schedules
 * @param sourceOrd the source of the doc
 * @param cx the clients context
 * @return encoded ords of the calendar schedules found
 */
@NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = box), @Transport(type = fox)})
public static List<String> findCalendarSchedules(String sourceOrd, Context cx)
{
  BComponent sourceComp = getSourceComp(sourceOrd, BPermissions.operatorRead, cx);
  BIScheduleSnapshotHandler handler = getSnapshotHandler(sourceComp);
  return handler.findCalendarSchedules(sourceComp, cx).stream().map(BOrd::encodeToString).collect(Collectors.toList());
}

/**
 * Get the schedule options for the source
 * @param sourceOrd the schedule source ord
 * @param cx the clients Context
 * @return the schedule options from the snapshot handler
 */
@NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = box), @Transport(type = fox)})
public static Map<String, Object> getScheduleOptions(String sourceOrd, Context cx)
{
  BComponent sourceComp = getSourceComp(sourceOrd, BPermissions.operatorRead, cx);
  BIScheduleSnapshotHandler handler = getSnapshotHandler(sourceComp);
  return handler.getScheduleOptions(sourceComp, cx);
}

/**
 * Gets the transport type from the client context
 * This is used to determine the data format to use
 * @param cx
 * @return the transport type
 */
private static TransportType getTransportType(Context cx)
{
  return TransportType.valueOf(cx.getFacet("transportType").toString());
}

/**
 * Unmarshal an encoded value using the format of the transport type
 * @param encodedValue
 * @param transportType
 * @param cx
 * @return the decoded value
 * @throws Exception
 */
private static BValue unmarshal(String encodedValue, TransportType transportType, Context cx) throws Exception
{
  return transportType.equals(box) ?
    BsonDecoderPlugin.unmarshal(encodedValue, cx) :
    ValueDocDecoder.unmarshal(encodedValue);
}

/**
 * Marshal a value using the format of the transport type
 * @param value
 * @param transportType
 * @param cx
 * @return the encoded value
 * @throws IOException
 */
private static String marshal(BValue value, TransportType transportType, Context cx) throws IOException
{
  ByteArrayOutputStream out = new ByteArrayOutputStream();

  try (
    ValueDocEncoder encoder = transportType.equals(box) ?
      new BsonEncoderPlugin.DisplayEncoder(new BsonEncoderPlugin(out), cx) :
      new ValueDocEncoder(new ValueDocEncoder.BogEncoderPlugin(out, cx), cx)
  )
  {
    encoder.setEncodeTransients(true);
    encoder.encode(value);
  }

  return new String(out.toByteArray());
}

private static BIScheduleSnapshotHandler getSnapshotHandler(BComponent sourceComp)
{
  return (BIScheduleSnapshotHandler)sourceComp
    .getAgents()
    .filter(agentInfo -> agentInfo.getAgentType().is(BIScheduleSnapshotHandler.TYPE))
    .getDefault()
    .getInstance();
}

private static BComponent getSourceComp(String sourceOrd, BPermissions required, Context cx)
{
  BComponent sourceComp = (BComponent)BOrd.make(sourceOrd).get(BLocalHost.INSTANCE, cx);
  BUser user = cx.getUser();
  if (user != null)
  {
    cx.getUser().check(sourceComp, required);
  }
  else if (Sys.getStation() != null)
  {
    // A user is only required when running in a station
    throw new PermissionException("No user found");
  }
  return sourceComp;
}


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Override
public Type getType() { return TYPE; }

public static final Type TYPE = Sys.loadType(BScheduleRpc.class);

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

@Generated
public static final BScheduleRpc INSTANCE = new BScheduleRpc();

protected BScheduleRpc() {}


}
