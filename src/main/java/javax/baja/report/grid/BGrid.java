package javax.baja.report.grid;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BGrid is a base component implementing {@link BIGrid}.
 *
 */
@NiagaraType
public abstract class BGrid 
  extends BComponent
  implements BIGrid
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BGrid.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
