// Stand-in for the host framework's registry entry of a type (here the loaded Type itself answers it).
package javax.baja.registry;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.util.BTypeSpec;

public interface TypeInfo
{
  String getModuleName();
  String getTypeName();
  BTypeSpec getTypeSpec();
  String getDisplayName(Context cx);
  boolean is(TypeInfo t);
  boolean isAbstract();
  TypeInfo getSuperType();
  boolean isInterface();
  BObject getInstance();
  javax.baja.agent.AgentInfo getAgentInfo();
}
