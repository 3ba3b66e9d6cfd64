package com.tridium.platwifi;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BSupplicantNetBlockVector holds onto one or more network block components
 *
 */
@NiagaraType
public class BSupplicantNetBlockVector extends BVector
{
  public void sync(BSupplicantNetBlock[] netblocks)
  {
    Array<String> propsToRemove = new Array<>(String.class);
    SlotCursor<Property> c = getProperties();

    while(c.next(BSupplicantNetBlock.class))
    {
      propsToRemove.add(c.property().getName());
    }

    // existing network properties are replaced with a copy, new ones are added
    Property[] netblockProps = new Property[netblocks.length];
    for(int idx=0; idx<netblocks.length; idx++)
    {
      String networkPropName = SlotPath.escape(netblocks[idx].getSsid());
      if (propsToRemove.contains(networkPropName))
      {
        propsToRemove.remove(networkPropName);
        set(networkPropName, netblocks[idx].newCopy(true));
      }
      else
      {
        add(networkPropName, netblocks[idx], 1,
            BFacets.make("fieldEditor", BString.make("platWifi:WifiNetworkEditor")));
      }
      netblockProps[idx] = getProperty(networkPropName);
    }

    // remove properties that no longer have a matching network block
    for(int idxNetwork=0; idxNetwork<propsToRemove.size(); idxNetwork++)
    {
      remove(propsToRemove.get(idxNetwork));
    }

    if (netblockProps.length > 1)
    {
      reorder(netblockProps);
    }
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSupplicantNetBlockVector.class);

  //endregion Type

  //region Object

  public TypeInfo getElementType()
  {
    if (elementType == null)
    {
      SlotCursor<Property> c = loadSlots().getProperties();
      if (c.next())
      {
        elementType = c.property().getType().getTypeInfo();
      }
    }
    if (elementType == null)
    {
      BComplex parent = getParent();
      if (parent != null)
      {
        BFacets mySlotFacets = parent.loadSlots().getSlotFacets(getPropertyInParent());
        BString specString = (BString)mySlotFacets.get(ELEMENT_TYPE_FACET);
        if (specString != null)
        {
          elementType =
            BTypeSpec.make(specString.toString()).getTypeInfo();
        }

      }
    }
    return elementType;
  }

  private TypeInfo elementType = null;

  public static final String ELEMENT_TYPE_FACET = "elementType";
  

  //endregion Object

  //region Misc

  /**
   * Return true if the given child component is a legal child.
   */
  public boolean isChildLegal(BComponent child)
  {
    if(child instanceof BSupplicantNetBlock)
    {
      return true;
    }
    return false;
  }

  public void subscribed()
  {
    if(this.getParent().getParent() instanceof BWifiPlatformService)
    {
      subscriber.subscribe((BWifiPlatformService)this.getParent().getParent());
    }
  }

  public void unsubscribed()
  {
    if(this.getParent().getParent() instanceof BWifiPlatformService)
    {
      subscriber.unsubscribe((BWifiPlatformService)this.getParent().getParent());
    }
  }

  private Subscriber subscriber = new Subscriber()
  {
    public void event(BComponentEvent event)
    {
    }
  };
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
