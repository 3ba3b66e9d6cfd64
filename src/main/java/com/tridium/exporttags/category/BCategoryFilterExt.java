package com.tridium.exporttags.category;

import com.tridium.exporttags.BSupervisorExportTagNetworkExt;
import com.tridium.exporttags.util.BStationInformation;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.BatchResolve;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BCategoryFilterExt contains BCategoryFilters
 * 
 * @see BCategoryFilter
 *
 */
@NiagaraType
@NiagaraAction(
  name = "submitCategoryFilterTest",
  parameterType = "BOrdList",
  defaultValue = "BOrdList.DEFAULT",
  returnType = "BOrd",
  flags = 4
)
public final class BCategoryFilterExt extends BComponent
{

////////////////////////////////////////////////////////////////
// Action "submitCategoryFilterTest"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>submitCategoryFilterTest</code> action.
   * @see #submitCategoryFilterTest(BOrdList parameter)
   */
  public static final Action submitCategoryFilterTest = newAction(4,BOrdList.DEFAULT,null);

  /**
   * Invoke the <code>submitCategoryFilterTest</code> action.
   * @see #submitCategoryFilterTest
   */
  public BOrd submitCategoryFilterTest(BOrdList parameter) { return (BOrd)invoke(submitCategoryFilterTest,parameter,null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoryFilterExt.class);
  
////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
  
  public BCategoryFilterExt()
  {}
  
  /**
   * This extension may only be placed under a supervisor export tag network extension.
   */
  @Override
  public boolean isParentLegal(BComponent component)
  {
    return component instanceof BSupervisorExportTagNetworkExt;
  }
  
  @Override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("category.png");
  
////////////////////////////////////////////////////////////////
// BCategoryFilters
////////////////////////////////////////////////////////////////
  
  /**
   * Loop through the specified BCategoryFilters isMatch
   * to determine if this BStationInformation should have a Category applied
   * 
   * @param   info         the BStationInformation to match against the filters
   * @return               BCategoryFilter if a match is found, otherwise null
   */
  public BCategoryFilter findMatch( BStationInformation info )
  {
    // Children are checked in slot order and the first matching filter wins, so the order of
    // filters decides which category mask is applied.
    for(BCategoryFilter filter : getChildren(BCategoryFilter.class))
    {
      if(filter.isMatch( info ))
        return filter;
    }
    
    // A null result means no filter matched, and the caller must handle this case because no
    // category is chosen.
    return null;
  }
 
  
  /**
   * Builds and submits a BCategoryFilterTestJob
   */
  public BOrd doSubmitCategoryFilterTest(BOrdList filterOrds, Context cx) throws Exception
  {
    // The test ords are resolved against this component, so relative ords are resolved from this
    // extension.
    BatchResolve resolve = new BatchResolve(filterOrds.toArray());
    BComponent[] filterComps = resolve.resolve(this).getTargetComponents();
    BCategoryFilter[] filters = new BCategoryFilter[filterComps.length];
    // System.arraycopy checks each element's type, so if any ord resolves to a component that is
    // not a BCategoryFilter, an ArrayStoreException is thrown before the job is built.
    System.arraycopy(filterComps, 0 , filters, 0 , filterComps.length);
    BCategoryFilterTestJob job = new BCategoryFilterTestJob(filters);
    
    // The job runs on its own, and the returned ord points at the submitted job, not at its
    // results.
    return job.submit(cx);
  }

}
