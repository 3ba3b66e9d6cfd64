/*
 * Static RPC methods, reachable over both box and web transports, that let a client find the
 * exporters available for a type or for an ord-resolved object, and run an export into a file.
 * Both discovery calls gather agents and pass them to getExportersForAgents. It keeps only
 * baja:Exporter agents and builds one JSON object per agent, holding its type spec, display name,
 * icon, id, marshalled default config and mime props. exportToFile checks that the file is
 * writable, picks an exporter, copies string parameters onto its matching slots, and streams its
 * output into the file.
 */
package com.tridium.export.rpc;

import com.tridium.box.json.BsonDecoderPlugin;
import com.tridium.box.json.BsonEncoderPlugin;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONException;
import com.tridium.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.file.BExporter;
import javax.baja.file.BajaFileUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.ViewQuery;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.Registry;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.security.PermissionException;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BExporterRpc is an RPC endpoint for exported files.
 */
@NiagaraType
public final class BExporterRpc
  extends BObject
{
  private BExporterRpc() { }

  /**
   * Lists the exporters registered as agents on a given type.
   *
   * @param typeSpec  The typespec of the Object we're trying to export.
   * @return JSON array describing the available exporters
   */
  @NiagaraRpc(permissions = "unrestricted",
              transports = { @Transport(type=TransportType.box),
                             @Transport(type=TransportType.web) } )
  public static JSONArray getExportersForType(String typeSpec, Context cx)
  {
    // A null or empty spec yields an empty array instead of an error.
    if (typeSpec == null || typeSpec.isEmpty())
    {
      return new JSONArray();
    }

    Registry reg = Sys.getRegistry();
    // Get Type from the typeSpec
    Type t = reg.getType(typeSpec);
    return getExportersForAgents(reg.getAgents(t), cx);
  }

  /**
   * Lists the exporters available as agents on the object resolved from an ord.
   *
   * @param ord ord to bound instance
   * @return JSON array describing the available exporters
   */
  @NiagaraRpc(permissions = "unrestricted",
              transports = { @Transport(type=TransportType.box),
                             @Transport(type=TransportType.web) } )
  public static JSONArray getExportersForOrd(String ord, Context cx)
  {
    if (ord == null || ord.isEmpty())
    {
      return new JSONArray();
    }

    // The ord is resolved with no base object. Any failure in parsing, resolving, gathering agents
    // or building props is logged and answered with an empty array.
    try
    {
      BOrd o = BOrd.make(ord);
      BObject targetObj = o.get(null, cx);
      return getExportersForAgents(targetObj.getAgents(cx), cx);
    }
    catch (Exception ex)
    {
      LOG.log(Level.SEVERE, "Failed to get Exporters.", ex);
      return new JSONArray();
    }
  }

  /**
   * Builds the props object with mimeType, fileExt and responseType. A NULL type spec or a null
   * instance yields an empty object, and any exception is printed and rethrown as
   * IllegalArgumentException carrying the spec.
   */
  private static JSONObject getExporterProps(String exporterTypeSpec)
  {
    JSONObject exporterProps = new JSONObject();

    try
    {
      BTypeSpec exporterSpec = BTypeSpec.make(exporterTypeSpec);
      if (!exporterSpec.equals(BTypeSpec.NULL))
      {
        BExporter exporter = (BExporter)exporterSpec.getInstance();
        if (exporter != null)
        {
          exporterProps.put("mimeType", exporter.getFileMimeType());
          exporterProps.put("fileExt", exporter.getFileExtension());
          // Example: a mime type of application/pdf gives "blob", while text/csv or any other type
          // gives "text".
          String responseType = isBinaryMimeType(exporter.getFileMimeType()) ? "blob" : "text";
          exporterProps.put("responseType", responseType);
        }
      }

      return exporterProps;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw new IllegalArgumentException(exporterTypeSpec);
    }
  }

  private static boolean isBinaryMimeType(String mimeType)
  {
    return "application/pdf".equals(mimeType);
  }

  private static JSONArray getExportersForAgents(AgentList expAgents, Context cx)
  {
    JSONArray exporters = new JSONArray();
    // The filter keeps only baja:Exporter agents, and each one adds one entry in the order the
    // agent list gives.
    Arrays.stream(expAgents.filter(AgentFilter.is("baja:Exporter")).list()).forEach(agent -> {
      JSONObject expInfo = new JSONObject();

      String agentTypeSpec = agent.getAgentType().getTypeSpec().toString();
      expInfo.put("typeSpec", agentTypeSpec);
      expInfo.put("displayName", agent.getDisplayName(cx));
      expInfo.put("icon", agent.getIcon(cx));
      expInfo.put("id", agent.getAgentId());
      // A marshalling failure is logged and only leaves out the defaultConfig key; the entry is
      // still added.
      try
      {
        // Support options for exporters
        expInfo.put("defaultConfig", BsonEncoderPlugin.marshal((BExporter)agent.getInstance()));
      }
      catch (Exception ex)
      {
        LOG.log(Level.SEVERE, "Unable to marshal the exporter defaultConfig", ex);
      }

      // An exception from getExporterProps is not caught here, so it ends the whole listing.
      // Through getExportersForOrd it becomes an empty array, and through getExportersForType it
      // reaches the caller.
      JSONObject exporterProps = getExporterProps(agent.getAgentType().getTypeSpec().toString());
      expInfo.put("props", exporterProps);

      exporters.put(expInfo);
    });

    return exporters;
  }

  @NiagaraRpc(permissions = "unrestricted",
    transports = { @Transport(type=TransportType.box),
                   @Transport(type=TransportType.web) } )
  public static void exportToFile(String ordToExport, String ordToFile, String exporterTypeSpec, Map<String, String> params, Context cx)
    throws IOException
  {
    // Writability is checked before any exporter is created or the source ord is resolved, so a
    // denied file fails early with PermissionException.
    BOrd fileOrd = BOrd.make(ordToFile);
    if (!fileWriter.isWritable(fileOrd, cx))
    {
      throw new PermissionException("Not writable");
    }

    // The type spec is checked here first, so it must name a BExporter even when a view exporter
    // later replaces this one.
    BExporter exporter = getExporterInstance(exporterTypeSpec);
    BOrd ord = BOrd.make(ordToExport);
    OrdTarget exportTarget = ord.resolve(null, cx);

    BObject result = exportTarget.get();
    ViewQuery viewQuery = exportTarget.getViewQuery();

    // When the resolved ord carries a view id that names an agent on the target whose instance is
    // a BExporter, that exporter replaces the requested one. In every other case the type-spec
    // exporter is kept.
    if (viewQuery != null && viewQuery.getViewId() != null)
    {
      AgentInfo info = result.getAgents(cx).get((viewQuery.getViewId()));
      if (info != null)
      {
        BObject viewInstance = (BObject) info.getInstance();
        if (viewInstance instanceof BExporter)
        {
          exporter = (BExporter) viewInstance;
        }
      }
    }

    // Parameters go onto whichever exporter was finally chosen, after the view override.
    applyParams(exporter, params, cx);
    // The export stream is closed by try-with-resources even if replaceFile throws.
    try (InputStream in = exporter.transform(exportTarget, cx))
    {
      fileWriter.replaceFile(fileOrd, in, cx);
    }
  }

  private static BExporter getExporterInstance(String exporterTypeSpec)
  {
    BObject exporter = Sys.getRegistry().getType(exporterTypeSpec).getInstance();
    if (!(exporter instanceof BExporter))
    {
      throw new IllegalArgumentException("Not a baja:Exporter subclass: " + exporterTypeSpec);
    }
    return (BExporter)exporter;
  }

  /**
   * For each parameter whose key names an existing slot, the value is decoded from its text with
   * the context and set on that slot; keys with no matching slot are skipped. The first failure
   * stops the loop, and slots already set keep their new values.
   */
  private static void applyParams(BComplex exporter, Map<String, String> params, Context cx)
  {
    params.forEach((key, value) -> {
      try
      {
        if (exporter.getSlot(key) != null)
        {

          exporter.set(key, BsonDecoderPlugin.unmarshal(value, cx));
        }
      }
      catch (JSONException e)
      {
        // A JSONException passes through unchanged, while any other failure is wrapped in
        // RuntimeException.
        throw e;
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
    });
  }

  /* Generated */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExporterRpc.class);

  private static final Logger LOG = Logger.getLogger("com.tridium.file");
  /**
   * The same writer serves both the writability check and the file replacement in exportToFile.
   */
  private static BajaFileUtil.BajaFileWriter fileWriter = BajaFileUtil.getDefaultFileWriter();
}
