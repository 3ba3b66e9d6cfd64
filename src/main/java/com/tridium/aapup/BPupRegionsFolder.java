package com.tridium.aapup;

import com.tridium.aapup.datatypes.BPupRegionRecord;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Folder holding the region records of a Pup device.
 *
 **/
@NiagaraType
public class BPupRegionsFolder extends BFolder
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPupRegionsFolder.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  /**
   * Get the parent network.
   */
  public BPupNetwork getNetwork()
  {
    // Search up the ancestry for the first BPupNetwork.
    for (BComplex p = getParent(); p != null; p=p.getParent())
    {
      if (p instanceof BPupNetwork)
        return (BPupNetwork)p;
    }

    throw new IllegalStateException();
  }

  /**
   * PupRegionsFolder may only be added under the PupDevice parent
   *
   */
  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BPupDevice;
  }

  /**
   * Children must be of type BPupRegionRecords
   *
   */
  @Override
  public boolean isChildLegal(BComponent child)
  {
    return child instanceof BPupRegionRecord;
  }

  /**
   * Delete region records.
   */
  public void clean()
  {
    BPupRegionRecord[] records = getChildren(BPupRegionRecord.class);

    for (int i=0; i<records.length; i++)
      this.remove(records[i]);
  }

  public BIcon getIcon()
  {
    return icon;
  }

  private static final BIcon icon = BIcon.make(BIcon.std("folder.png"), BIcon.std("badges/export.png"));

}
