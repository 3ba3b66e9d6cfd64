// Stand-in for the host's widget toolkit: a pane with a title above its content.
package javax.baja.ui.util;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

public class BTitlePane
  extends BPane
{
  public static final Property title = newProperty(0, "", null);

  public BTitlePane() {}
  public BTitlePane(String title, BWidget content) { setString(BTitlePane.title, title); add("content", content); }

  /** The label showing the title. */
  public BWidget getLabel() { if (label == null) label = new javax.baja.ui.BLabel(getString(title)); return label; }
  private javax.baja.ui.BLabel label;

  public static BTitlePane makePane(String title, BWidget content) { return new BTitlePane(title, content); }
  public static BTitlePane makePane(String title, BWidget content, String footer) { return new BTitlePane(title, content); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTitlePane.class);
}
