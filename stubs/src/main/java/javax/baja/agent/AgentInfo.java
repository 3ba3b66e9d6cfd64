// Stand-in for the host's agent registry: one agent class registered on a type (from its @AgentOn).
package javax.baja.agent;

import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Type;

public class AgentInfo
{
  public AgentInfo(Type agentType, String[] agentOn, String requiredPermissions, String app)
  {
    this.agentType = agentType;
    this.agentOn = agentOn;
    this.requiredPermissions = requiredPermissions;
    this.app = app;
  }

  public String getAgentId() { return agentType.toString(); }

  public Type getAgentType() { return agentType; }

  /** The registered types the agent is on; names of types not on this host are skipped. */
  public javax.baja.registry.TypeInfo[] getAgentOn()
  {
    java.util.List<javax.baja.registry.TypeInfo> on = new java.util.ArrayList<>();
    for (String spec : agentOn)
    {
      try { on.add(javax.baja.sys.Sys.getType(spec)); }
      catch (RuntimeException notHere) {}
    }
    return on.toArray(new javax.baja.registry.TypeInfo[0]);
  }

  String[] agentOnSpecs() { return agentOn; }

  public javax.baja.security.BPermissions getRequiredPermissions()
  {
    return requiredPermissions == null ? javax.baja.security.BPermissions.none : javax.baja.security.BPermissions.make(requiredPermissions);
  }

  public String getAppName() { return app; }

  public String getDisplayName(Context cx) { return agentType.getDisplayName(cx); }

  public BIcon getIcon(Context cx) { return agentType.getIcon(); }

  /** The agent: its singleton where it has one, else a new instance. */
  public BObject getInstance() { return agentType.getInstance(); }

  public String toString() { return getAgentId(); }

  private final Type agentType;
  private final String[] agentOn;
  private final String requiredPermissions;
  private final String app;
}
