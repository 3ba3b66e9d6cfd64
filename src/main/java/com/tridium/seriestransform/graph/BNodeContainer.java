package com.tridium.seriestransform.graph;

import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.Version;

/**
 * A component that holds graph nodes.
 */
public class BNodeContainer
  extends BComponent
{
  /** The first version whose terminal nodes keep mappings of their own. */
  public static final Version MINIMUM_NODE_MAPPINGS = new Version("4.1");

  /** Fired when a schema of a node changed: the nodes fed by it must check theirs again. */
  public static final Topic schemaChanged = newTopic(0, null);

  /** The graph nodes directly below this container. */
  public BGraphNode[] getNodes() { return getChildren(BGraphNode.class); }

  /** Tell those that show the nodes' schemas to read them again. */
  public void forceSchemaCheck() { fire(schemaChanged, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNodeContainer.class);
}
