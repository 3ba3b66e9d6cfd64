package com.tridium.exporttags.tags;

import com.tridium.exporttags.BNiagaraExportTag;
import com.tridium.nv.NiagaraVirtualUtil;

import javax.baja.category.BCategoryMask;
import javax.baja.job.BJob;
import javax.baja.nd.BINiagaraStation;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.baja.util.BWsAnnotation;

@NiagaraType
public final class BComponentTag
  extends BNiagaraExportTag
{

///////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentTag.class);
  
////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
  
  public BComponentTag()
  {
  
  }
  
  /**
   * This field is set by doJoin and read by doPostJoin, so doPostJoin must run after a successful
   * doJoin on the same instance.
   */
  private BComponent newComp;


  /**
   * Return the Baja type of the folder to create to hold
   * the imported component.
   * @return the folder type
   */
  protected Type getFolderType()
  {
    return BFolder.TYPE;
  }
  
  /**
   * Implementation to join with local station component
   * @param station The Niagara station definition.
   * @param job The job representing the import.
   * @param sub BSubscriber to which Components should be added to facilitate live updates
   * @param mask the mask to apply to any newly created objects
   * @param cx the context for this job
   */
  @Override
  protected void doJoin(BINiagaraStation station, BJob job, Subscriber sub, BCategoryMask mask, Context cx)
    throws Exception
  {
    // Subscribe to the component we're joining to to catch any changes there.
    BComponent comp = (BComponent) getParent().asComponent();
    // Subscribing to the source component lets later changes to it reach this tag through the
    // subscriber.
    sub.subscribe(comp);
    //Need to also subscribe to parent -- we may lose it if target folder has all bogus tags.
    sub.subscribe(comp.getParent().asComponent());
    // findInstance reuses an existing component with the same name and type under the target
    // parent, so repeating the join updates that component instead of adding a copy.
    newComp = (BComponent) NiagaraVirtualUtil.findInstance(getTargetParent(), comp.getName(), comp.getType());
    
    // Copy all properties from the imported component
    Property[] props = comp.getPropertiesArray();
    // Links, annotations, export tags, hidden slots and read-only slots are not copied to the new
    // component.
    for (int i = 0; i < props.length; i++)
    {
      // Skip these these cases
      if (props[i].getType().is(BLink.TYPE)) { continue; }
      if (props[i].getType().is(BWsAnnotation.TYPE)) { continue; }
      if (props[i].getType().is(BNiagaraExportTag.TYPE)) { continue; }
      if (Flags.isHidden(comp, props[i])) { continue; }
      if (Flags.isReadonly(comp, props[i])) { continue; }

      // Frozen slots already exist on every instance of the type, so they are set directly, and
      // each value is a deep copy so the two components share no state.
      if (props[i].isFrozen()) { newComp.set(props[i], comp.get(props[i]).newCopy(true), cx); }
      else 
      {
        // A dynamic slot is added the first time and set on later joins, which avoids adding the
        // same name twice.
        Property dynProp = newComp.getProperty(props[i].getName());
        if( dynProp == null )
          newComp.add(props[i].getName(), comp.get(props[i]).newCopy(true), cx);
        else
          newComp.set(dynProp, comp.get(props[i]).newCopy(true), cx);
      }
    }
    
    // The display name is updated before addTarget registers the target.
    updateTargetDisplayName(getTargetParent(), comp.getName(), comp);
    
    //keep track of the component which we will be sync'ing to.
    addTarget(comp.getName(), newComp, cx);
  }

  /**
   * A post join operation.
   * @param station  The Niagara station definition.
   * @param job  The job representing the import.
   * @param sub BSubscriber to which Components should be added to faciliate live updates
   * @param mask The category mask to apply
   * @param cx the caller context
   */
  @Override
  protected void doPostJoin(BINiagaraStation station, BJob job, Subscriber sub, BCategoryMask mask, Context cx)
    throws Exception
  {
    // invoke the newly imported component's postJoin action, if it exists.
    Action postJoin = newComp.getAction("postJoin");
    // A component without a postJoin action needs no further work.
    if (postJoin == null) { return; }
    
    // Invoke the action
    BValue retVal = newComp.invoke(postJoin, null, cx );
    // A null return from postJoin produces no log entries.
    if (retVal == null) { return; }
       
    // parse return value (as a String) into job log messages
    String[] logEntries = TextUtil.splitAndTrim(retVal.toString(), '\n');
    for( int j = 0; j < logEntries.length; j++ )
    {
      job.log().message(logEntries[j]);
    }
  }
}
