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
 * BWifiNetworkVector is a specialized BVector whose children
 * are kept in sync with a supplied list of networks.
 */
@NiagaraType
public class BWifiNetworkVector extends BVector
{

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiNetworkVector.class);

  //endregion Type

  //region Constructors

  /**
   * Default constructor.
   */
  public BWifiNetworkVector()
  {
    super();
  }

  //endregion Constructors

  /**
   * Synchs the network vector with the supplied list
   * of networks.
   * @param networks the list to synch with.
   */
  public void sync(final BWifiNetwork[] networks)
  {
    // prepare list of scan results that we will hold
    final Array<String> propsToRemove = new Array<String>(String.class);
    for(final SlotCursor<Property> c = getProperties(); c.next(BWifiNetwork.class);)
    {
      propsToRemove.add(c.property().getName());
    }

    // synchronize the network list to the saved
    final Property[] networkProps = new Property[networks.length];
    for(int idxNetwork = 0; idxNetwork < networks.length; idxNetwork++)
    {
      final String networkPropName = SlotPath.escape(networks[idxNetwork].getSsid());

      // synchronize the list of saved networks and
      // the scan results
      if(propsToRemove.contains(networkPropName))
      {
        propsToRemove.remove(networkPropName);
        set(networkPropName, networks[idxNetwork].newCopy(true));
      }
      else
      {
        add(networkPropName,
          networks[idxNetwork],
          1,
          BFacets.make("fieldEditor",BString.make("platWifi:WifiNetworkEditor"))
        );
      }

      networkProps[idxNetwork] = getProperty(networkPropName);
    }

    // remove the stale stations
    for(int idxNetwork = 0; idxNetwork < propsToRemove.size(); idxNetwork++)
    {
      remove(propsToRemove.get(idxNetwork));
    }

    // only reorganize the ordering if necessary
    if(networkProps.length > 1)
    {
      reorder(networkProps);
    }
  }

  public TypeInfo getElementType()
  {
    if(elementType == null)
    {
      // Guess the type based on the first element in the vector
      final SlotCursor<Property> c = loadSlots().getProperties();
      if (c.next()) elementType = c.property().getType().getTypeInfo();
    }

    // Otherwise set-up to read property facet
    if (elementType == null)
    {
      final BComplex parent = getParent();
      if (parent != null)
      {
        final BFacets mySlotFacets = parent.loadSlots().getSlotFacets(getPropertyInParent());
        final BString specString = (BString)mySlotFacets.get(ELEMENT_TYPE_FACET);
        if (specString != null)
        {
          elementType = BTypeSpec.make(specString.toString()).getTypeInfo();
        }
      }
    }

    return elementType;
  }

  public boolean isChildLegal(BComponent kid)
  {
    if (isRunning())
    {
      final TypeInfo elementType = getElementType();
      if (elementType != null)
        return kid.getType().getTypeSpec().getTypeInfo().is(elementType);
    }

    return kid instanceof BWifiNetwork;
  }

  @Override
  public void subscribed()
  {
    if(getParent().getParent() instanceof BWifiPlatformService)
    {
      final BWifiPlatformService platformService = (BWifiPlatformService)getParent().getParent();
      subscriber.subscribe(platformService);
    }
  }

  @Override
  public void unsubscribed()
  {
    if(getParent().getParent() instanceof BWifiPlatformService)
    {
      final BWifiPlatformService platformService = (BWifiPlatformService)getParent().getParent();
      subscriber.unsubscribe(platformService);
    }
  }

  private TypeInfo elementType = null;
  public static final String ELEMENT_TYPE_FACET = "elementType";
  private Subscriber subscriber = new Subscriber()
  {
    @Override
    public void event(BComponentEvent event)
    {
    }
  };
}
