// Stand-in for the host's widget toolkit: the wizard dialog; with no user here it is finished at once where the first step offers it, with what its panes hold.
package javax.baja.ui.wizard;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWizard
  extends BWidget
{
  public static void open(BWidget owner, WizardModel model)
  {
    model.wizard = new BWizard();
    model.init();
    if ((model.getFlags() & WizardModel.FINISH) != 0) model.finish();
  }

  public void setFinishEnabled(boolean enabled) { finishEnabled = enabled; }
  public boolean isFinishEnabled() { return finishEnabled; }
  private boolean finishEnabled = true;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWizard.class);
}
