// Stand-in for the host's Px editor: the make-widget of a workbench view on a Px page: the picked view of the dropped objects, bound to each one's ord.
package com.tridium.px.editor.make;

import javax.baja.agent.AgentInfo;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.workbench.view.BWbViewBinding;

public class BMwWorkbenchView
  extends BMwConfig
{
  /** The views the drop-down offers. */
  protected AgentInfo[] viewAgents = new AgentInfo[0];

  /** The pick of the view. */
  protected final BListDropDown view = new BListDropDown();

  /** A widget of the picked view for each dropped ord, bound to it. */
  public BWidget[] makePxWidgets(WidgetCopier copier)
  {
    AgentInfo picked = viewAgents[view.getSelectedIndex()];
    BWidget[] made = new BWidget[mw.getOrds().length];
    for (int i = 0; i < made.length; i++)
    {
      made[i] = (BWidget)picked.getAgentType().getInstance();
      BWbViewBinding binding = new BWbViewBinding();
      binding.setOrd(mw.getOrds()[i]);
      made[i].add(null, binding);
    }
    return made;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMwWorkbenchView.class);
}
