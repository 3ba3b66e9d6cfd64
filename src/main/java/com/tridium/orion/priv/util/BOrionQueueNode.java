package com.tridium.orion.priv.util;

import com.tridium.orion.BOrionObject;
import com.tridium.orion.OrionType;
import com.tridium.orion.annotations.NiagaraOrionType;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraOrionType
@NiagaraProperties(
{
  @NiagaraProperty(name = "id", type = "int", defaultValue = "0", facets = @Facet("ID_KEY")),
  @NiagaraProperty(name = "queueName", type = "String", defaultValue = "default", facets = {@Facet(name = "INDEXED", value = "true"),
    @Facet(name = "WIDTH", value = "64")}),
  @NiagaraProperty(name = "queueItem", type = "BQueueItem", defaultValue = "new BQueueItem()")}
)
public abstract class BOrionQueueNode extends BOrionObject 
{
  @Generated
    public static final Property id = newProperty(0, 0, BOrionQueueNode.ID_KEY);
  @Generated
    public int getId() { return getInt(id); }
  @Generated
    public void setId(int v) { setInt(id, v, null); }

  @Generated
    public static final Property queueName = newProperty(0, "default", BFacets.make(BFacets.make("indexed", true), BFacets.make("width", 64)));
  @Generated
    public String getQueueName() { return getString(queueName); }
  @Generated
    public void setQueueName(String v) { setString(queueName, v, null); }

  @Generated
    public static final Property queueItem = newProperty(0, new BQueueItem(), null);
  @Generated
    public BQueueItem getQueueItem() { return (BQueueItem) get(queueItem); }
  @Generated
    public void setQueueItem(BQueueItem v) { set(queueItem, v, null); }

  @Override
  @Generated
    public Type getType() { return getTypeFromSpace(TYPE); }
  @Generated
    public static final Type TYPE = Sys.loadType(BOrionQueueNode.class);
  @Generated
    public static final OrionType ORION_TYPE = (OrionType)TYPE;

  public BOrionQueueNode()
  {

  }

  public BOrionQueueNode(String queueName)
  {
    setQueueName(queueName);
  }

  public BOrionQueueNode(String queueName, BQueueItem item)
  {
    setQueueName(queueName);
    setQueueItem(item);
  }
}
