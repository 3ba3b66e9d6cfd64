package com.tridium.nv.comps;

import com.tridium.nv.BNiagaraVirtualComponent;
import com.tridium.nv.BNiagaraVirtualGateway;
import com.tridium.nv.BSlotInfo;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BNiagaraVirtualStation component represents a station in a Niagara
 * Virtual Network.
 */
@NiagaraType
public abstract class BNiagaraVirtualStation
  extends BNiagaraVirtualComponent {

  ////////////////////////////////////////////////////////////
  //Persistence
  ////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** Type for this class */
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualStation.class);

  ////////////////////////////////////////////////////////////
  //Validation
  ////////////////////////////////////////////////////////////
  
  /**
   * Do not allow a virtual gateway to be added if it
   * references the station that is true for this
   * virtual station.  Also do not allow a virtual
   * gateway to be created that has the same
   * station as one of its parent components.  Other
   * requirements:<br> 
   * - non-property slots are always allowed<br>
   * - slot name cannot be 'virtualsEnabled'<br>
   * - only types that are a BNiagaraVirtualGateway are checked further
   */
  @Override
  public final boolean doCheckVirtualAdd(BSlotInfo info,
                                         BValue value,
                                         BFacets facets,
                                         int flags) {
    try {
      if (!info.getSlotType().isProperty()) {
        return true; // actions do not overlap
      }
      if (info.getSlotName().equals("virtualsEnabled")) {
        return false;
      }
      if (!Sys.getType(info.getTypeSpec()).is(BNiagaraVirtualGateway.TYPE)) {
        return true; // only check virtual gateways
      }
      if (getStationName().equals(Sys.getStation().getStationName())) {
        return false; // this particular station cannot be added to itself
      }
      if (getName().equals(getNiagaraVirtualGateway().getStationAdapter().getStationName())) {
        return false; // cannot be the same as the parent station
      }
      // a station which has already been added must not show
      // up again in a parent tree
      return findParentVirtualStation((BNiagaraVirtualComponent)getParent());
    }
    catch (Exception e) {
      return true;
    }
  }

  
  ////////////////////////////////////////////////////////////
  //Access
  ////////////////////////////////////////////////////////////
  
  /**
   *  Get the name of the station that this component represents
   */
  public abstract String getStationName();

  ////////////////////////////////////////////////////////////
  //Implementation
  ////////////////////////////////////////////////////////////

  /**
   * Search the parents of this nav to see if any ancestor is named
   * like this station, if it is, return false and do not continue
   * to search.
   */
  private boolean findParentVirtualStation(BNiagaraVirtualComponent vComp)
                                                        throws Exception {
    if (vComp == null) {
      return true;
    }
    if ((vComp instanceof BNiagaraVirtualStation) && 
       (((BNiagaraVirtualStation)vComp).getStationName().equals(getStationName()))) {
      return false;
    }
    return findParentVirtualStation((BNiagaraVirtualComponent)vComp.getParent());
  }


}
