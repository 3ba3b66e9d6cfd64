// Stand-in for the OPC UA SDK's standard object node ids (namespace 0).
package com.prosysopc.ua.stack.core;

import com.prosysopc.ua.stack.builtintypes.NodeId;

public class ObjectIdentifiers
{
  public static final NodeId RootFolder = new NodeId(0, 84L);
}
