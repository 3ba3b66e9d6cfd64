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

/**
 * Wifi Vector containing BWifiClientListEntry children.
 */
@NiagaraType
public class BWifiClientListVector extends BVector
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BWifiClientListVector.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////
  
  public BWifiClientListVector()
  {
  }
  
  ////////////////////////////////////////////////////////////////
  // Components
  ////////////////////////////////////////////////////////////////

  /**
   * The type of slots this vector holds. The resolved value is
   * cached after the first successful lookup.
   */
  public TypeInfo getElementType()
  {
    if (elementType == null)
    {
      // use the type of the first property, if there is one
      SlotCursor<Property> c = loadSlots().getProperties();
      if (c.next())
        elementType = c.property().getType().getTypeInfo();
    }
    // if we haven't yet been able to resolve the element type
    // fall back to the elementType facet of this vector's
    // slot in its parent
    if (elementType == null)
    {
      BComplex parent = getParent();
      if (parent != null)
      {
        BFacets mySlotFacets = parent.loadSlots().getSlotFacets(getPropertyInParent());
        BString specString = (BString)mySlotFacets.get(ELEMENT_TYPE_FACET);
        if (specString != null)
          elementType = BTypeSpec.make(specString.toString()).getTypeInfo();
      }
    }
    return elementType;
  }

  /**
   * @return true for any BWifiClientListEntry
   */
  @Override
  public boolean isChildLegal(BComponent kid)
  {
    return kid instanceof BWifiClientListEntry;
  }

  @Override
  public void subscribed()
  {
    if (getParent().getParent() instanceof BWifiPlatformService)
    {
      subscriber.subscribe((BWifiPlatformService)getParent().getParent());
    }
  }
  
  @Override
  public void unsubscribed()
  {
    if (getParent().getParent() instanceof BWifiPlatformService)
    {
      subscriber.unsubscribe((BWifiPlatformService)getParent().getParent());
    }
  }
  
  /**
   * Return a formatted debug string.
   * @return Debug string representation of this AX component.
   */
  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("BWifiClientListVector:\n");
    
    SlotCursor<Property> cursor = loadSlots().getProperties();
    
    while(cursor.next(BWifiClientListEntry.class))
    {
      BWifiClientListEntry clientListEntry = (BWifiClientListEntry)cursor.get();
      sb.append(clientListEntry.toDebugString()).append("\n");
    }
    return sb.toString();
  } 
  
  public int getLength()
  {
    BWifiClientListEntry[] listEntries = (BWifiClientListEntry[])getChildren(BWifiClientListEntry.class);
    return listEntries.length;
  }
  
  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////
  
  private TypeInfo elementType = null;
  public static final String ELEMENT_TYPE_FACET = "elementType";
  private Subscriber subscriber = new Subscriber() {public void event(BComponentEvent event) {};};   /* dummy subscriber*/   


}
