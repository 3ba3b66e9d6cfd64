// Stand-in for the host's widget toolkit: the banner of a wizard step, an image with a title and a description.
package javax.baja.ui.wizard;

import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWizardHeader
  extends BWidget
{
  public BWizardHeader(BImage image, String title) { this(image, title, null); }
  public BWizardHeader(BImage image, String title, String description) { this.title = title; this.description = description; }

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWizardHeader.class);

  private String title;
  private String description;
}
