// Stand-in for the host's widget toolkit: the steps of a wizard, each a content widget and the moves it offers.
package javax.baja.ui.wizard;

import javax.baja.ui.BWidget;

public abstract class WizardModel
{
  /** Move flags of a step. */
  public static final int BACK = 1;
  public static final int NEXT = 2;
  public static final int FINISH = 4;

  public abstract String getTitle();

  public void init() {}

  public void next() {}

  public void back() {}

  /** The size the steps ask for: none here. */
  public javax.baja.gx.Size getPreferredSizeOfSteps() { return null; }

  /** True when the wizard may close on cancel. */
  public boolean cancel() { return true; }

  /** True when the wizard may close. */
  public boolean finish() { return true; }

  public BWizard getWizard() { return wizard; }

  /** Show the step's content with the moves it offers. */
  public void update(BWidget content, int flags) { this.content = content; this.flags = flags; }

  public BWidget getContent() { return content; }

  public int getFlags() { return flags; }

  BWizard wizard;
  private BWidget content;
  private int flags;
}
