package com.tridium.seriestransform.graph;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.SlotPath;
import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BSimple;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.seriestransform.terminal.BTerminalNode;

/**
 * A series transform: nodes linked from history sources to a terminal node, whose schema is the graph's.
 */
public class BTransformGraph
  extends BNodeContainer
{
  /** The schema of the graph's terminal node; an empty one without a terminal node. */
  public BSeriesSchema getSchema()
  {
    BTerminalNode[] terminals = getChildren(BTerminalNode.class);
    // Only the first terminal node counts; any others are ignored.
    return terminals.length == 0 ? new BSeriesSchema() : terminals[0].getSchema();
  }

  /** The simple values of the nodes a user may set (not hidden, not read-only): those a query may override. */
  public ParameterSlot[] getParameterSlots()
  {
    List<ParameterSlot> list = new ArrayList<>();
    // Only nodes directly below the graph are offered; nodes held deeper are not.
    for (BGraphNode node : getNodes())
    {
      for (Property p : node.getPropertiesArray())
      {
        int flags = node.getFlags(p);
        // Either flag excludes a property, as does a value that is not a BSimple, such as a child
        // component.
        if ((flags & (Flags.HIDDEN | Flags.READONLY)) != 0 || !(node.get(p) instanceof BSimple)) continue;
        // The node's path body, "/", then the property name: body b and property p give "b/p".
        list.add(new ParameterSlot(new SlotPath(node.getSlotPath().getBody() + "/" + p.getName())));
      }
    }
    return list.toArray(new ParameterSlot[0]);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTransformGraph.class);
}
