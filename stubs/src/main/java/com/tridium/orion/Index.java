// Stand-in for the host ORM's table index of a persistent type.
package com.tridium.orion;

import javax.baja.rdb.ddl.BClustered;
import javax.baja.sys.Property;

public class Index
{
  public Index(String name, boolean unique, BClustered clustered, Property[] fields, boolean[] descending)
  {
    this.name = name;
    this.unique = unique;
    this.clustered = clustered;
    this.fields = fields;
    this.descending = descending;
  }

  public String getName() { return name; }
  public boolean isUnique() { return unique; }
  public BClustered getClustered() { return clustered; }
  public Property[] getFields() { return fields; }

  private final String name;
  private final boolean unique;
  private final BClustered clustered;
  private final Property[] fields;
  private final boolean[] descending;
}
