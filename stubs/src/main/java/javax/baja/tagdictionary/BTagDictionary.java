// Stand-in for the host framework's tag dictionary: a namespace for tag and relation ids.
package javax.baja.tagdictionary;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTagDictionary
  extends BComponent
{
  public static final Property namespace = newProperty(0, "", null);
  public String getNamespace() { return getString(namespace); }
  public void setNamespace(String v) { setString(namespace, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagDictionary.class);
}
