// Stand-in for the host's widget toolkit: a widget showing an image; its implementation gives the image's peer.
package javax.baja.ui;

import java.util.Optional;

import javax.baja.gx.BImage;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.gx.ImagePeer;
import com.tridium.pdf.IPictureImpl;

public class BPicture
  extends BWidget
{
  public static final Property image = newProperty(0, BImage.NULL, null);
  public BImage getImage() { return (BImage)get(image); }
  public void setImage(BImage v) { set(image, v); }

  private ImagePeer peer;
  private BImage peerImage;

  /** The picture's implementation: the peer of the current image. */
  protected final Optional<IPictureImpl> impl = Optional.of(() -> {
    if (peer == null || peerImage != getImage()) { peerImage = getImage(); peer = new ImagePeer(peerImage); }
    return peer;
  });

  /** Where the image's top left corner sits in the widget (no layout here: at its origin). */
  protected double dx, dy;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPicture.class);
}
