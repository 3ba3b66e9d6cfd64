package com.tridium.aapup;

import com.tridium.aapup.datatypes.BPupPeerListRecord;
import com.tridium.aapup.enums.BPupPeerTypeEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * BPupPeerList manages all the Peers that use this controller.  It
 * builds a table containing the last time a controller accepted a
 * token, and whether the peer is "irresponsible" or working in "Full
 * Admin Mode"
 */
@NiagaraType
@NiagaraTopic(name="tableUpdated")
/*
 A holding place for PUP Peer objects
 */
public class BPupPeerListFolder extends BFolder
{

  //////////////////////////////////////////////////////////////
  // Topic "tableUpdated"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>tableUpdated</code> topic.
   * @see com.tridium.aapup.BPupPeerListFolder#fireTableUpdated
   */
  @Generated
  public static final Topic tableUpdated = newTopic(0, null);
   
  /**
   * Fire an event for the <code>tableUpdated</code> topic.
   * @see com.tridium.aapup.BPupPeerListFolder#tableUpdated
   */
  @Generated
  public void fireTableUpdated(BValue event) { fire(tableUpdated, event, null); }

//////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** This method is generated for type BPupPeerListFolder */
  @Generated
  public static final Type TYPE = Sys.loadType(BPupPeerListFolder.class);

  public BPupNetwork getNetwork()
  {
    BComplex p = getParent();
    while (p != null)
    {
      if (p instanceof BPupNetwork)
        return (BPupNetwork)p;
      p = p.getParent();
    }
    throw new IllegalStateException();
  }
  public boolean isChildLegal(BComponent child)
  { return child instanceof BPupPeerListRecord; }

  public boolean addRecord(int unitNumber, BPupPeerTypeEnum type)
  {
    if (!(getNetwork().getTokenPassConfig().getTokenPassingEnabled()))
      return false;

    synchronized(syncLock)
    {
      if (    (type == BPupPeerTypeEnum.irresponsiblePeer)
           || (type == BPupPeerTypeEnum.fullAdminRoundRobin)
           || (type == BPupPeerTypeEnum.fullAdminPrioritized))
      {
        BPupPeerListRecord[] records = (BPupPeerListRecord[])getChildren(BPupPeerListRecord.class);
        for (int i=0; i<records.length; i++)
          if (records[i].getUnitNumber() == unitNumber)
            return true;

        add("unit"+unitNumber, new BPupPeerListRecord(unitNumber, type));
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  public boolean removeRecord(int unitNumber)
  {
    synchronized(syncLock)
    {
      BPupPeerListRecord[] records = (BPupPeerListRecord[])getChildren(BPupPeerListRecord.class);
      for (int i=0; i<records.length; i++)
      {
        if (records[i].getUnitNumber() == unitNumber)
        {
          remove(records[i]);
          return true;
        }
      }
      return false;
    }
  }

  //returns the ID of the peer with the oldest most recent token time
  public int getOldest(boolean passTokenToDownDevices)
  {
    BPupPeerListRecord[] records = (BPupPeerListRecord[])getChildren(BPupPeerListRecord.class);
    BPupDevice[] devices = (BPupDevice[])getNetwork().getChildren(BPupDevice.class);

    BPupPeerListRecord oldest = new BPupPeerListRecord();
    for (int i=0; i<records.length; i++)
    {
      if (records[i].getLastTokenTime().isBefore(oldest.getLastTokenTime()))
      {
        if (passTokenToDownDevices)
        {
          oldest = records[i];
        }
        else
        {
          for (int j=0; j<devices.length; j++)
            if (devices[j].getUnitNumber() == records[i].getUnitNumber() && !devices[j].isDown())
              oldest = records[i];
        }
      }
    }
    last = oldest.getUnitNumber();
    return oldest.getUnitNumber();
  }

  // Stamps the current time as the last token time of the given unit's record
  public void setLastTokenTime(int fromWho)
  {
    BPupPeerListRecord[] records = (BPupPeerListRecord[])getChildren(BPupPeerListRecord.class);
    for (int i=0; i<records.length; i++)
    {
      if (records[i].getUnitNumber() == fromWho)
      {
        records[i].setLastTokenTime(BAbsTime.now());
        return;
      }
    }
  }

  // Used on token recovery: stamps the peer the token was last passed to, so the
  // next pass goes past it to another peer
  public void lastTokenFailed()
  { setLastTokenTime(last); }

  private int last = -1;

  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.make(BIcon.std("folder.png"),
                                               BIcon.std("badges/export.png"));
  private Object syncLock = new Object();
}
