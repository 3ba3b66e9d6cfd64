// Stand-in for the host framework's category service.
package javax.baja.category;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCategoryService
  extends BComponent
{
  public static final javax.baja.sys.Property ordMap = newProperty(0, BOrdToCategoryMap.DEFAULT, null);
  public BOrdToCategoryMap getOrdMap() { return (BOrdToCategoryMap)get(ordMap); }
  public void setOrdMap(BOrdToCategoryMap v) { set(ordMap, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoryService.class);
}
