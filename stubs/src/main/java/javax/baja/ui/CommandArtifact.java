// Stand-in for the host's widget toolkit: what a command leaves to undo and redo.
package javax.baja.ui;

public interface CommandArtifact
{
  void undo() throws Exception;

  void redo() throws Exception;
}
