// Stand-in for the host's widget toolkit: a button of a group of which one is selected.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWidgetEvent;

public class BRadioButton
  extends BToggleButton
{
  public BRadioButton() {}

  @SuppressWarnings({ "unchecked", "rawtypes" })
  public BRadioButton(ToggleCommandGroup group, String text)
  {
    super(new ToggleCommand(null, text));
    this.group = group;
    group.add((ToggleCommand)getCommand());
  }

  public BRadioButton(ToggleCommandGroup group, String text, boolean selected) { this(group, text); setSelected(selected); }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void setSelected(boolean v)
  {
    ToggleCommand cmd = (ToggleCommand)getCommand();
    if (cmd != null && group != null) { if (v) ((ToggleCommandGroup)group).setSelected(cmd); else cmd.setSelected(false); }
    super.setSelected(v);
  }

  /** Selected while its command is the group's selected one. */
  public boolean getSelected() { return group != null ? ((ToggleCommand)getCommand()).isSelected() : super.getSelected(); }

  /** A press selects this button of its group and fires actionPerformed. */
  public void doInvokeAction(CommandEvent event)
  {
    if (!isEnabled()) return;
    setSelected(true);
    fire(actionPerformed, event == null ? new BWidgetEvent(BWidgetEvent.ACTION_PERFORMED, this) : event, null);
  }

  private ToggleCommandGroup<?> group;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRadioButton.class);
}
