// Stand-in for the host's workbench popup editor: an agent that edits a component in a popup, through its editor.
package javax.baja.workbench.popup;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbEditor;

public interface BIPopupEditor
  extends BInterface
{
  BWbEditor getEditor();

  Type TYPE = Sys.loadType(BIPopupEditor.class);
}
