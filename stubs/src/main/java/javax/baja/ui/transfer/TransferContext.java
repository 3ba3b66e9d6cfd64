// Stand-in for the host's widget toolkit: where transferred data is dropped or pasted.
package javax.baja.ui.transfer;

public class TransferContext
{
  public TransferContext(TransferEnvelope envelope) { this.envelope = envelope; }

  public TransferEnvelope getEnvelope() { return envelope; }

  private final TransferEnvelope envelope;
}
