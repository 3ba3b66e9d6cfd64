package com.tridium.nmilestone.event;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

@NiagaraType
@NiagaraProperties (
  {
    @NiagaraProperty(
      name = "motionDetected",
      type = "BMilestoneEventDiscoveryLeaf",
      defaultValue = "new BMilestoneEventDiscoveryLeaf()"
    ),
    @NiagaraProperty( name = "genericEvent",
      type = "BMilestoneEventDiscoveryLeaf",
      defaultValue = "BMilestoneEventDiscoveryLeaf.makeForGenericEvent()"
    ),
    @NiagaraProperty( name = "externalEvent",
      type = "BMilestoneEventDiscoveryLeaf",
      defaultValue = "BMilestoneEventDiscoveryLeaf.makeForExternalEvent()"
    )
  }
)
public class BMilestoneEventDiscoveryList
  extends BFolder
{

//region X_DIV AutoGeneration
  public BMilestoneEventDiscoveryLeaf getMotionDetected() { return (BMilestoneEventDiscoveryLeaf)get(motionDetected); }
  public void setMotionDetected(BMilestoneEventDiscoveryLeaf v) { set(motionDetected, v, null); }

  public BMilestoneEventDiscoveryLeaf getGenericEvent() { return (BMilestoneEventDiscoveryLeaf)get(genericEvent); }
  public void setGenericEvent(BMilestoneEventDiscoveryLeaf v) { set(genericEvent, v, null); }

  public BMilestoneEventDiscoveryLeaf getExternalEvent() { return (BMilestoneEventDiscoveryLeaf)get(externalEvent); }
  public void setExternalEvent(BMilestoneEventDiscoveryLeaf v) { set(externalEvent, v, null); }

  @Generated
  public static final Property motionDetected = newProperty(0, new BMilestoneEventDiscoveryLeaf(), null);
  @Generated
  public static final Property genericEvent = newProperty(0, BMilestoneEventDiscoveryLeaf.makeForGenericEvent(), null);
  @Generated
  public static final Property externalEvent = newProperty(0, BMilestoneEventDiscoveryLeaf.makeForExternalEvent(), null);
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneEventDiscoveryList.class);

//endregion X_DIV AutoGeneration

}
