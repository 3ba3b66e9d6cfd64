package javax.baja.obix.driver.alarm;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BR2AlarmDeviceExt
  extends BObixAlarmDeviceExt
{

//region /*+ ------------ BEGIN COMPONENT INTERFACE ------------ */
//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BR2AlarmDeviceExt.class);

//endregion Type

//region Component Methods
  @Override
  public BOrd doSubmitAlarmDiscoveryJob(Context cx) 
  {
    String lobby = ((BString)getObixClient().get("lobby")).getString();
    BString uri  = BString.make(lobby+ "/config/services");
  
    return new BObixAlarmDiscoveryJob(this, uri).submit(cx);
  }

  @Override
  public boolean isChildLegal(BComponent p_component)
  {
    return p_component instanceof BR2AlarmImport;
  }

  @Override
  public Type getAlarmImportType() 
  {
    return BR2AlarmImport.TYPE;
  }

//endregion Component Methods

//endregion /*+ ------------ END COMPONENT INTERFACE ------------ */

}
