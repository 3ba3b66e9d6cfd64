package com.tridium.aapup.datatypes;

import com.tridium.aapup.BPupNetwork;
import com.tridium.aapup.BPupPeerListFolder;
import com.tridium.aapup.enums.BPupPeerTypeEnum;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "unitNumber",
      type = "int",
      defaultValue = "0",
      flags = 3
    ),
    @NiagaraProperty(
      name = "peerType",
      type = "BPupPeerTypeEnum",
      defaultValue = "BPupPeerTypeEnum.unknown",
      flags = 3
    ),
    @NiagaraProperty(
      name = "lastTokenTime",
      type = "BAbsTime",
      defaultValue = "BAbsTime.NULL",
      facets = {@Facet(name = "BFacets.SHOW_SECONDS", value = "BBoolean.TRUE")},
      flags = 3
    )
  }
)
public class BPupPeerListRecord extends BComponent
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  /** Slot for the {@code unitNumber} property. */
  @Generated
  public static final Property unitNumber = newProperty(3, 0, null);

  @Generated
  public int getUnitNumber() { return getInt(unitNumber); }
  @Generated
  public void setUnitNumber(int v) { setInt(unitNumber, v, null); }

  /** Slot for the {@code peerType} property. */
  @Generated
  public static final Property peerType = newProperty(3, BPupPeerTypeEnum.unknown, null);

  @Generated
  public BPupPeerTypeEnum getPeerType() { return (BPupPeerTypeEnum)get(peerType); }
  @Generated
  public void setPeerType(BPupPeerTypeEnum v) { set(peerType, v, null); }

  /** Slot for the {@code lastTokenTime} property. */
  @Generated
  public static final Property lastTokenTime = newProperty(3, BAbsTime.NULL, BFacets.make(BFacets.SHOW_SECONDS, BBoolean.TRUE));

  @Generated
  public BAbsTime getLastTokenTime() { return (BAbsTime)get(lastTokenTime); }
  @Generated
  public void setLastTokenTime(BAbsTime v) { set(lastTokenTime, v, null); }

  //Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPupPeerListRecord.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

  public BPupPeerListRecord()
  {
    setUnitNumber(-1);
    setLastTokenTime(BAbsTime.now());
  }

  public BPupPeerListRecord(int newUnitNumber, BPupPeerTypeEnum newType)
  {
    setUnitNumber(newUnitNumber);
    setPeerType(newType);
  }

  /**
   * PupPeerListRecord may only be added under a PupPeerListFolder parent
   *
   */
  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BPupPeerListFolder;
  }

  public static BPupPeerListRecord[] list(BPupNetwork network)
  {
    return (BPupPeerListRecord[]) network.getPeerList().getChildren(BPupPeerListRecord.class);
  }

}
