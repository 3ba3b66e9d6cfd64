/*
 * A point folder that carries the server href of the object it stands for, so discovery can start
 * below that object instead of at the lobby. Its hidden submit action builds a discovery job on
 * the device ext above the folder, with the folder's href as the starting point.
 */
package javax.baja.obix.driver.point;

import javax.baja.driver.point.BPointFolder;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of oBIX proxy points, standing for an object of the server: its discovery starts at the
 * folder's href.
 */
@NiagaraType
public class BObixPointFolder
  extends BPointFolder
{
  public static final Property href = newProperty(0, "", null);
  public String getHref() { return getString(href); }
  public void setHref(String v) { setString(href, v, null); }

  public static final Action submitPointDiscoveryJob = newAction(Flags.HIDDEN, null);
  public BOrd submitPointDiscoveryJob() { return (BOrd)invoke(submitPointDiscoveryJob, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixPointFolder.class);

  public BObixPointDeviceExt getObixPointDeviceExt() { return (BObixPointDeviceExt)getDeviceExt(); }

  public BOrd doSubmitPointDiscoveryJob(Context cx)
  {
    BObixPointDeviceExt ext = getObixPointDeviceExt();
    // An empty href is passed on as an empty string.
    return new BObixPointDiscoveryJob(ext, BString.make(getHref())).submit(cx);
  }
}
