package javax.baja.obix.driver.lobby;

import javax.baja.naming.OrdTarget;
import javax.baja.obix.io.ObixEncoder;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;

/**
 * An object of the oBIX lobby: written into the lobby under its name, and resolving the hrefs
 * below it.
 */
public interface BIObixLobbyAgent
  extends BInterface
{
  /**
   * The child name under which the agent is written into the lobby.
   */
  String getLobbyName();

  /**
   * Writes the agent's own entry into the lobby's encoding.
   */
  void encodeLobbyChild(ObixEncoder out, Context cx);

  /** The attribute's value as the object shows it. */
  String processAttr(String name, String value);

  /** The target of the href below the lobby object ("" or "/" for the object itself). */
  OrdTarget resolve(String uri, Context cx);
}
