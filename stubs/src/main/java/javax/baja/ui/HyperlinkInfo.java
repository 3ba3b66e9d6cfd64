// Stand-in for the host's UI toolkit: a request to go to an ord, with the input event that asked for it.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.ui.event.BInputEvent;

public class HyperlinkInfo
{
  public HyperlinkInfo(BOrd ord, BInputEvent event) { this.ord = ord; this.event = event; }

  public BOrd getOrd() { return ord; }
  public BInputEvent getEvent() { return event; }

  private final BOrd ord;
  private final BInputEvent event;
}
