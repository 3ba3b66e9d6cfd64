// Stand-in for the host's widget toolkit: the running desktop application (none here).
package javax.baja.ui;

public abstract class BWidgetApplication
{
  /** Show the application busy (no cursor here). */
  public void enterBusy() {}
  public void exitBusy() {}
}
