package com.tridium.nv;

import com.tridium.nv.cache.BNiagaraVirtualCache;
import com.tridium.nv.cache.BNiagaraVirtualCachePolicy;

import javax.baja.agent.BPxView;
import javax.baja.driver.BNetworkExt;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.status.BIStatus;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.BRelation;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNiagaraVirtualPolicies is the base class for configuration service of NiagaraVirtual component policies
 *
 *
 */
@NiagaraType
@NiagaraProperty(
    name = "cachePolicy",
    type = "BNiagaraVirtualCachePolicy",
    defaultValue = "new BNiagaraVirtualCachePolicy()"
)
public abstract class BNiagaraVirtualPolicies 
  extends BNetworkExt
  implements BIService, BIStatus
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.BNiagaraVirtualPolicies(1236991504)1.0$ @*/

////////////////////////////////////////////////////////////////
// Property "cachePolicy"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code cachePolicy} property.
   * @see #getCachePolicy
   * @see #setCachePolicy
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "1236991504" },
    comments = "NiagaraProperty declaration",
    date = "Fri Apr 22 16:07:36 EDT 2022"
  )
  public static final Property cachePolicy = newProperty(0, new BNiagaraVirtualCachePolicy(), null);

  /**
   * Get the {@code cachePolicy} property.
   * @see #cachePolicy
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "1236991504" },
    comments = "NiagaraProperty accessor",
    date = "Fri Apr 22 16:07:36 EDT 2022"
  )
  public BNiagaraVirtualCachePolicy getCachePolicy() { return (BNiagaraVirtualCachePolicy)get(cachePolicy); }

  /**
   * Set the {@code cachePolicy} property.
   * @see #cachePolicy
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "1236991504" },
    comments = "NiagaraProperty mutator",
    date = "Fri Apr 22 16:07:36 EDT 2022"
  )
  public void setCachePolicy(BNiagaraVirtualCachePolicy v) { set(cachePolicy, v, null); }

//
// Type
//

  @Generated (
    value = { "javax.baja.nre.annotations.BGenerator$BTypeGeneratorTask", "1236991504" },
    comments = "Overriding getter for the type property",
    date = "Fri Apr 22 16:07:36 EDT 2022"
  )
  public Type getType() { return TYPE; }
  
  @Generated (
    value = { "javax.baja.nre.annotations.BGenerator$BTypeGeneratorTask", "1236991504" },
    comments = "Type ID for this class, since it is a parameterized type that is auto generated",
    date = "Fri Apr 22 16:07:36 EDT 2022"
  )
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualPolicies.class);

/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  public final Type[] getServiceTypes()
  {
    return new Type[] { getType() };
  }

  @Override
  public final void serviceStarted() throws Exception
  {
    licensed = checkLicense();

    // check if any new policies need to be added
    BNiagaraVirtualPolicy[] currentPolicies = getChildren(BNiagaraVirtualPolicy.class);    
    TypeInfo[] typeInfos = Sys.getRegistry().getConcreteTypes(BNiagaraVirtualPolicy.TYPE.getTypeInfo());
    for (int i = 0; i < typeInfos.length; i++)
    {
      BNiagaraVirtualPolicy policy = (BNiagaraVirtualPolicy) typeInfos[i].getInstance();
      String policySlotName = SlotPath.escape(policy.getPolicyName());
      boolean found = false;
      for (int j = 0; j < currentPolicies.length; j++)
      {
        if (currentPolicies[j].getName().equals(policySlotName))
        {
          found = true;
          break;
        }
      }
      if (!found)
      {
        add(policySlotName, policy);
        policy.policiesServiceStarted(); // existing ones get started below
      }
    }

    // notify all policies that the services started
    for (int i = 0; i < currentPolicies.length; i++)
    {
      currentPolicies[i].policiesServiceStarted();
    }

  }

  @Override
  public final void serviceStopped() throws Exception
  {
    // notify all policies that services stopped

    BNiagaraVirtualPolicy[] currentPolicies = getChildren(BNiagaraVirtualPolicy.class);    

    for (int i = 0; i < currentPolicies.length; i++)
    {
      currentPolicies[i].policiesServiceStopped();
    }

  }

  public void updateStatus()
  {
    BNiagaraVirtualPolicy[] currentPolicies = getChildren(BNiagaraVirtualPolicy.class);    
    for (int i = 0; i < currentPolicies.length; i++)
    {
      currentPolicies[i].updateStatus();
    }
  }

///////////////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////////////

  public abstract BStatus getStatus();

  /**
   * Execute the specified Runnable
   *
   * @param r the Runnable object to be executed
   */
  public abstract void postAsync(Runnable r);

  /**
   * Get an array of station names to which to make connections.
   *
   * @return an array of Strings identifying the stations to connect to.
   */
  public abstract String[] getStationNames();

  protected abstract boolean checkLicense();

  public final boolean isLicensed()
  {
    return licensed;
  }

  /**
   * Return the cache implementation instance.
   *
   * @return the cache implementation instance.
   */
  public BNiagaraVirtualCache getCache() { return getCachePolicy().getCache(); }

  /**
   * Is type supported for remote stations.
   *
   * @param type the target Type
   * @return true if class is supported, false if type is not supported
   */
  public boolean supportsRemoteType(Type type)
  {
    if (type.is(BPxView.TYPE)) return false;
    if (type.is(BRelation.TYPE)) return false;
    return true;
  }

  /**
   * Is this agent type supported for remote stations.
   *
   * @param agentTypeInfo is the agent type
   *
   * @return true if class is supported, false if type is not supported
   */

  public boolean supportsRemoteAgentType(TypeInfo agentTypeInfo, BComponent target)
  {
    if (agentTypeInfo.is(BPxView.TYPE)) return false;

    return true;

  }

  private boolean licensed = false;

}
