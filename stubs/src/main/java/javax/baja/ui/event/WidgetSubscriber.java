// Stand-in for the host's widget toolkit: a subscriber handing a widget's fired events to one method per kind.
package javax.baja.ui.event;

import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;

public class WidgetSubscriber
  extends Subscriber
{
  public void event(BComponentEvent event)
  {
    if (event.getId() != BComponentEvent.TOPIC_FIRED || !(event.getValue() instanceof BWidgetEvent)) return;
    BWidgetEvent e = (BWidgetEvent)event.getValue();
    if (e.getId() == BWidgetEvent.ACTION_PERFORMED) actionPerformed(e);
  }

  public void actionPerformed(BWidgetEvent event) {}
}
