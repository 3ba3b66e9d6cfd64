// Stand-in for the host's widget toolkit: a file chooser's filter by file extension.
package javax.baja.ui.file;

public class ExtFileFilter
{
  public ExtFileFilter(String description, String[] extensions)
  {
    this.description = description;
    this.extensions = extensions.clone();
  }

  public ExtFileFilter(String description, String extension) { this(description, new String[] { extension }); }

  /** The name has one of the extensions. */
  public boolean accept(String fileName)
  {
    for (String e : extensions) if (fileName.endsWith("." + e)) return true;
    return false;
  }

  public String getDescription() { return description; }

  private final String description;
  private final String[] extensions;
}
