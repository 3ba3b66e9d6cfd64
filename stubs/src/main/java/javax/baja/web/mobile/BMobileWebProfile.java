// Stand-in for the host's mobile web toolkit: the web profile that serves mobile pages.
package javax.baja.web.mobile;

import javax.baja.sys.BSingleton;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BMobileWebProfile
  extends BSingleton
  implements javax.baja.web.BIWebProfile
{
  /** The apps whose views the profile offers. */
  public abstract String[] getAppNames();

  /** The hx profile settings that show the profile's hx pages. */
  public abstract javax.baja.web.BWebProfileConfig getHxProfileConfig(javax.baja.web.BWebProfileConfig mobileConfig);

  /** The bajaux theme of the user's profile settings; null for the default. */
  public String getBajauxThemeName(javax.baja.web.BWebProfileConfig mobileConfig) { return null; }

  /** The agents of the profile's apps. */
  public javax.baja.agent.AgentFilter getMobileAgentFilter(javax.baja.sys.Context cx)
  {
    java.util.List<String> apps = java.util.Arrays.asList(getAppNames());
    return new javax.baja.agent.AgentFilter() { public boolean include(javax.baja.agent.AgentInfo a) { return apps.contains(a.getAppName()); } };
  }

  public static final Type TYPE = Sys.loadType(BMobileWebProfile.class);
}
