package com.tridium.neql;

import javax.baja.naming.OrdTarget;
import javax.baja.tag.Id;

/**
 * The default namespace of a NEQL query: the "namespace" facet a "namespace:" ord put on its scope.
 */
public class NamespaceContext
{
  public NamespaceContext(OrdTarget scope)
  {
    // An empty facet counts as no namespace, so qualify then returns ids unchanged.
    String ns = scope.getFacets().gets("namespace", null);
    this.namespace = ns == null || ns.isEmpty() ? null : ns;
  }

  /** The id itself where it names its dictionary or there is no default namespace. */
  public Id qualify(Id id)
  {
    // Only ids without a dictionary get the default namespace, keeping their name.
    return id.hasDictionary() || namespace == null ? id : Id.newId(namespace, id.getName());
  }

  private final String namespace;
}
