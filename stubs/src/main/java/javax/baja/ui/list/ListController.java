// Stand-in for the host's widget toolkit: what a list does on the user's mouse (no user here).
package javax.baja.ui.list;

import javax.baja.ui.event.BMouseEvent;

public class ListController
{
  protected void itemDoubleClicked(BMouseEvent event, int index) {}
}
