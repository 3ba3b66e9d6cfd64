package javax.baja.obix.driver.history;

import javax.baja.driver.history.BHistoryImport;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Imports the history an oBIX server's history query answers into a station history.
 */
public class BObixHistoryImport
  extends BHistoryImport
{
  /** The href of the server's history query, below the server's address. */
  public static final Property href = newProperty(0, "", null);
  /**
   * Stored as given and resolved against the server's address, not against the lobby.
   */
  public String getHref() { return getString(href); }
  public void setHref(String v) { setString(href, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixHistoryImport.class);
}
