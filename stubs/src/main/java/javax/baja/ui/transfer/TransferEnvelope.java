// Stand-in for the host's widget toolkit: the data a drag or a copy carries.
package javax.baja.ui.transfer;

public class TransferEnvelope
{
  public static TransferEnvelope make(String text) { return new TransferEnvelope(text); }

  protected TransferEnvelope(String text) { this.text = text; }

  public String getText() { return text; }

  private final String text;
}
