// Stand-in for the host framework's transform-graph node: a component fed by the nodes linked into it, with the schema of the series it yields.
package javax.baja.seriestransform.graph;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BGraphNode
  extends BComponent
{
  public static final Logger log = Logger.getLogger("seriesTransform");

  /** The nodes linked into this one, in link order. */
  public BGraphNode[] getSources()
  {
    List<BGraphNode> list = new ArrayList<>();
    for (BLink link : getChildren(BLink.class))
    {
      BObject src = link.getSourceComponent();
      if (src == null && !link.getSourceOrd().isNull())
      {
        try { src = link.getSourceOrd().get(this); } catch (RuntimeException e) { src = null; }
      }
      if (src instanceof BGraphNode && !list.contains(src)) list.add((BGraphNode)src);
    }
    return list.toArray(new BGraphNode[0]);
  }

  /** The schema of the series this node yields: by default that of its first source. */
  public BSeriesSchema getSchema()
  {
    BGraphNode[] sources = getSources();
    return sources.length == 0 ? new BSeriesSchema() : sources[0].getSchema();
  }

  /** The fields of all sources, each as "sourceName.field" (the key fields included). */
  public String[] getSrcFieldNames()
  {
    List<String> names = new ArrayList<>();
    for (BGraphNode src : getSources())
    {
      BSeriesSchema schema = src.getSchema();
      for (Property p : schema.getDynamicPropertiesArray()) names.add(src.getName() + "." + p.getName());
    }
    return names.toArray(new String[0]);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGraphNode.class);
}
