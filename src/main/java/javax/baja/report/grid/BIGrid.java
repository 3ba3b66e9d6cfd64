package javax.baja.report.grid;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIGrid is an interface that resolves a {@link BObject}
 * to a {@link GridModel}.
 *
 */
@NiagaraType
public interface BIGrid
  extends BInterface
{  

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Type TYPE = Sys.loadType(BIGrid.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  //////////////////////////////////////////////////////////////////////////
// GridModel
//////////////////////////////////////////////////////////////////////////

  public GridModel resolve(BObject currentLevelFacet, Context cx);
}
