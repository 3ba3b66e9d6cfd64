// Stand-in for the host's widget toolkit: a widget that gives and takes data by drag and drop, cut, copy and paste.
package javax.baja.ui.transfer;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.event.BMouseEvent;

public abstract class BTransferWidget
  extends BWidget
{
  public abstract TransferEnvelope getTransferData() throws Exception;

  public abstract CommandArtifact insertTransferData(TransferContext cx) throws Exception;

  public abstract CommandArtifact removeTransferData(TransferContext cx) throws Exception;

  /** Start dragging the envelope: with no pointer here, the drag is only kept as the one in progress. */
  public void startDrag(BMouseEvent event, TransferEnvelope envelope, SimpleDragRenderer renderer) { drag = envelope; }

  /** The envelope of the drag in progress, or null. */
  public TransferEnvelope getDrag() { return drag; }

  private TransferEnvelope drag;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTransferWidget.class);
}
