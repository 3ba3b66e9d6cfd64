// Stand-in for the host's widget toolkit: the text editing widget and the topics of text widgets.
package javax.baja.ui.text;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BTextEditor
  extends BWidget
{
  public static final Topic textModified = newTopic(0, null);
  public static final Topic focusEvent = newTopic(0, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextEditor.class);
}
