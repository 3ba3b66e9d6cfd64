// Stand-in for the host's widget toolkit: a pane that scrolls one child.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BScrollPane
  extends BBorderPane
{
  /** Fired when the vertical scroll bar moves. */
  public static final javax.baja.sys.Topic vscroll = newTopic(0, null);

  /** Scroll vertically as the event says: nothing is drawn here. */
  public void doVscroll(javax.baja.ui.event.BScrollEvent event) {}

  public BScrollPane() {}
  public BScrollPane(BWidget content) { super(content); }
  /**
   * Ignored in this stub; the toolkit's pane shows its scroll bars by these policies.
   */
  public void setVpolicy(javax.baja.ui.enums.BScrollBarPolicy p) {}
  public void setHpolicy(javax.baja.ui.enums.BScrollBarPolicy p) {}
  public void setBorderPolicy(javax.baja.ui.enums.BScrollBarPolicy p) {}
  public void setViewportBackground(javax.baja.gx.BBrush b) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScrollPane.class);
}
