package javax.baja.obix.driver.export;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

@NiagaraType
public class BObixExportFolder
  extends BFolder
{

//region /*+ ------------ BEGIN COMPONENT INTERFACE ------------ */
//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixExportFolder.class);

//endregion Type

//endregion /*+ ------------ END COMPONENT INTERFACE ------------ */

}
