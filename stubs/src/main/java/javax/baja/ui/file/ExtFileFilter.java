// Stand-in for the host's widget toolkit: a file chooser's filter by file extension (the chooser here lists no files to filter).
package javax.baja.ui.file;

public class ExtFileFilter
{
  public ExtFileFilter(String description, String[] extensions) {}

  public ExtFileFilter(String description, String extension) {}
}
