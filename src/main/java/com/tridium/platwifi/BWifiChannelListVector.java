package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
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

@NiagaraType
public class BWifiChannelListVector extends BVector
{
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
    if(child instanceof BWifiChannelListEntry)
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

  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder();

    sb.append("BWifiChannelListVector:\n");
    SlotCursor<Property> cursor = loadSlots().getProperties();
    while(cursor.next(BWifiChannelListEntry.class))
    {
      BWifiChannelListEntry entry = (BWifiChannelListEntry)cursor.get();
      sb.append(entry.toDebugString()).append("\n");
    }

    return sb.toString();
  }

  public int getLength()
  {
    BWifiChannelListEntry[] addresses = (BWifiChannelListEntry[])getChildren(BWifiChannelListEntry.class);
    return addresses.length;
  }
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiChannelListVector.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
