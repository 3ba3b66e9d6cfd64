// Stand-in for the host's widget toolkit: a command's key shortcut (no keyboard here).
package javax.baja.ui;

public final class BAccelerator
{
  public static final BAccelerator NULL = new BAccelerator();

  private BAccelerator() {}
}
