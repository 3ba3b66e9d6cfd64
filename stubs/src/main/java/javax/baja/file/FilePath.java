// Stand-in for the host framework's file path query ("file:^a/b.txt": ^ station home, ! system home, ~ user home).
package javax.baja.file;

import javax.baja.naming.OrdQuery;

public class FilePath
  implements OrdQuery
{
  public FilePath(String body)
  {
    if (body.startsWith("file:")) body = body.substring(5);
    this.body = body;
  }

  public String getScheme() { return "file"; }

  public String getBody() { return body; }

  public String[] getNames()
  {
    String b = body.replaceFirst("^[\\^!~/]+", "");
    return b.isEmpty() ? new String[0] : b.split("/");
  }

  public String getName() { String[] n = getNames(); return n.length == 0 ? "" : n[n.length - 1]; }

  public FilePath getParent()
  {
    int i = body.lastIndexOf('/');
    if (i >= 0) return new FilePath(body.substring(0, i));
    return body.isEmpty() ? null : new FilePath(body.substring(0, 1).matches("[\\^!~]") ? body.substring(0, 1) : "");
  }

  public FilePath merge(String child) { return merge(new FilePath(child)); }

  public FilePath merge(FilePath child)
  {
    if (child.body.matches("^[\\^!~/].*")) return child;
    return new FilePath(body.isEmpty() || body.endsWith("/") || body.matches("[\\^!~]") ? body + child.body : body + "/" + child.body);
  }

  public boolean equals(Object o) { return o instanceof FilePath && ((FilePath)o).body.equals(body); }
  public int hashCode() { return body.hashCode(); }
  public String toString() { return "file:" + body; }

  private final String body;
}
