package com.tridium.systemIndex;

import javax.baja.license.Feature;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.space.BComponentSpace;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;

/**
 * BSystemIndexSource is an abstract service placed under the {@link BSystemIndexService}
 * that provides source components to be indexed.
 * <p>
 * Implementations control how the source components should be tracked and indexed.
 *
 */
@NiagaraType
public abstract class BSystemIndexSource
  extends BAbstractService
  implements BIRestrictedComponent
{
  //region Type
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BSystemIndexSource.class);
  //endregion

  //region Status
  @Override
  public final void updateStatus()
  {
    super.updateStatus();
    setStatus( getStatus() ); // update status
    SlotCursor<Property> cursor = getProperties();
    while (cursor.next(BSystemIndexer.class)) {
      ((BSystemIndexer)cursor.get()).updateStatus();
    }
  }

  @Override
  public final void setStatus( BStatus v )
  {
    BComponentSpace space = getComponentSpace();
    if( space==null || !space.getType().equals( BComponentSpace.TYPE ) ) {
      super.setStatus( v );
      return;
    }

    int oldStatus = getStatus().getBits();
    int newStatus = v.getBits();

    // if the manager is disabled set the disabled bit
    BSystemIndexService manager = (BSystemIndexService)Sys.getService( BSystemIndexService.TYPE );
    if ( manager.isDisabled() ) {
      newStatus |= BStatus.DISABLED;
    }

    // if the manager is in fault set the fault bit
    if ( manager.isFault() ) {
      newStatus |= BStatus.FAULT;
    }
    if( oldStatus!=newStatus ) {
      super.setStatus( BStatus.make( newStatus ) );
    }
  }
  //endregion Status

  //region Lifecycle
  @Override
  public final boolean isParentLegal(BComponent parent)
  {
    return parent.getType().is(BSystemIndexService.TYPE);
  }
  //endregion

  //region Validations
  @Override
  public final void checkParentForRestrictedComponent( BComponent parent, Context cx )
  {
    BIRestrictedComponent.checkForDuplicates(parent, this, true);
  }

  @Override
  public final Feature getLicenseFeature()
  {
    Sys.getLicenseManager().getFeature("tridium", "systemDb").check();
    Sys.getLicenseManager().getFeature("tridium", "systemIndex").check();
    return getSourceLicenseFeature();
  }

  /**
   * Returns the feature the index source requires
   */
  protected Feature getSourceLicenseFeature()
  {
    return Sys.getLicenseManager().getFeature("tridium", "systemIndex");
  }
  //endregion

  //region Icons
  @Override
  public BIcon getIcon()
  {
    return icon;
  }

  private static final BIcon icon = BIcon.make(BIcon.std("index.png"), BIcon.std("badges/find.png"));
  //endregion
}
