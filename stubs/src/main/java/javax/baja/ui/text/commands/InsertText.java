// Stand-in for the host's text editor command that inserts text (at the end here: there is no caret).
package javax.baja.ui.text.commands;

import javax.baja.ui.CommandArtifact;
import javax.baja.ui.text.BTextEditor;

public class InsertText
{
  public InsertText(BTextEditor editor, String text)
  {
    this.editor = editor;
    this.text = text;
  }

  public CommandArtifact invoke()
  {
    editor.setText(editor.getText() + text);
    return null;
  }

  private final BTextEditor editor;
  private final String text;
}
