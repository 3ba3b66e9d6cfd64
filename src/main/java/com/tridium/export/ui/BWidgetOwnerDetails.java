package com.tridium.export.ui;

import com.tridium.export.BIOwnerDetails;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * Owner details for exporting a {@link BWidget}.
 *
 * @see BIOwnerDetails
 */
@NiagaraType
public class BWidgetOwnerDetails
  extends BObject
  implements BIOwnerDetails<BWidget>
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  /**
   * @return <code>TYPE</code> instance.
   */
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWidgetOwnerDetails.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BWidgetOwnerDetails(BWidget owner)
  {
    if (owner == null)
      throw new IllegalArgumentException("Owner required");
    this.owner = owner;
  }

  //region BIOwnerDetails
  
  @Override
  public BWidget getOwner()
  {
    return owner;
  }

  private final BWidget owner;

  //endregion BIOwnerDetails
}
