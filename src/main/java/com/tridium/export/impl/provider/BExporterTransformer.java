/*
 * Wraps an AgentInfo whose agent type is a BExporter so it can act as a transformer from an
 * OrdTarget to an InputStream. The constructor rejects any other agent type. Display name and icon
 * come straight from the agent. The exporter itself is created by getExporter on the first call
 * that needs it and then reused for the mime type and for transform.
 */
package com.tridium.export.impl.provider;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.agent.AgentInfo;
import javax.baja.file.BExporter;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.transform.BITransformer;

/**
 * BExporterTransformer adapts an exporter agent to a BITransformer,
 * lazily creating the exporter instance on first use.
 */
@NiagaraType
public class BExporterTransformer
  extends BObject
  implements BITransformer<OrdTarget, Context>
{
  public BExporterTransformer(AgentInfo agent)
  {
    // The check uses is, so agents whose type is a subtype of BExporter are accepted too.
    if (!agent.getAgentType().is(BExporter.TYPE))
    {
      throw new IllegalArgumentException("Agent must be on BExporter");
    }

    this.agent = agent;
  }

  public BExporter getExporter()
  {
    if (instance == null)
    {
      instance = (BExporter)agent.getInstance();
    }
    return instance;
  }

  public String getDisplayName(Context cx)
  {
    return agent.getDisplayName(cx);
  }

  public BIcon getIcon(Context cx)
  {
    return agent.getIcon(cx);
  }

  public String getMimeType()
  {
    return getExporter().getFileMimeType();
  }

///////////////////////////////////////////////////////////////////
// BITransformer
///////////////////////////////////////////////////////////////////

  @Override
  public InputStream transform(OrdTarget target, Context cx)
    throws IOException
  {
    // The exporter is created here first if no earlier call has done so, and the returned stream
    // is handed on to the caller.
    return getExporter().transform(target, cx);
  }

  public Type getType()
  {
    return TYPE;
  }

  /* Generated */
  public static final Type TYPE = Sys.loadType(BExporterTransformer.class);

  private final AgentInfo agent;
  /**
   * Stays null until getExporter first runs.
   */
  private BExporter instance;
}
