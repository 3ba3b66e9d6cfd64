// Stand-in for the host's Px editor: the make-widget of a label bound to a dropped object: its pane edits the label's text and shows the binding's type.
package com.tridium.px.editor.make;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.BTypeSpec;

public class BMwBoundLabel
  extends BMwConfig
{
  public BMwBoundLabel() { setContent(content); }

  /** Fill the pane: the label's text, then the binding's type. */
  public void load()
  {
    for (BComponent c : content.getChildComponents()) content.remove(c);
    content.add(null, text);
    content.add(null, new BLabel(bindingType));
  }

  /** The type of the binding the labels get. */
  public void setBindingType(String type) { bindingType = type; }

  /** A label of the text for each dropped ord, bound to it by a binding of the binding type. */
  public BWidget[] makePxWidgets(WidgetCopier copier)
  {
    BWidget[] made = new BWidget[mw.getOrds().length];
    for (int i = 0; i < made.length; i++)
    {
      BBinding binding = (BBinding)BTypeSpec.make(bindingType).getInstance();
      binding.setOrd(mw.getOrds()[i]);
      made[i] = new BLabel(text.getText());
      made[i].add(null, binding);
    }
    return made;
  }

  /** The pane's parts. */
  protected final BGridPane content = new BGridPane(1);

  private final BTextField text = new BTextField();
  private String bindingType = com.tridium.kitpx.BBoundLabelBinding.TYPE.getTypeSpec().toString();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMwBoundLabel.class);
}
