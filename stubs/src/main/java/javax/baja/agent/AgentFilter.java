// Stand-in for the host's agent registry: a test that keeps some agents of a list.
package javax.baja.agent;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class AgentFilter
  implements java.util.function.Predicate<AgentInfo>
{
  public abstract boolean include(AgentInfo agent);

  public boolean test(AgentInfo agent) { return include(agent); }

  /** Agents whose class is or extends the type. */
  public static AgentFilter is(Type type)
  {
    return new AgentFilter() { public boolean include(AgentInfo a) { return a.getAgentType().is(type); } };
  }

  public static AgentFilter is(String typeSpec) { return is(Sys.getType(typeSpec)); }

  /** Agents that need no more than these permission letters. */
  public static AgentFilter has(String permissions)
  {
    return new AgentFilter()
    {
      public boolean include(AgentInfo a)
      {
        for (char c : a.getRequiredPermissions().encodeToString().toCharArray())
          if (permissions.indexOf(c) < 0) return false;
        return true;
      }
    };
  }

  /** Agents whose required permissions are among these. */
  public static AgentFilter has(javax.baja.security.BPermissions permissions)
  {
    return new AgentFilter() { public boolean include(AgentInfo a) { return permissions.has(a.getRequiredPermissions()); } };
  }

  public static AgentFilter and(AgentFilter a, AgentFilter b)
  {
    return new AgentFilter() { public boolean include(AgentInfo i) { return a.include(i) && b.include(i); } };
  }
}
