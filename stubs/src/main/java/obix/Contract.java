// Stand-in for the oBIX toolkit's contract list: the space separated URIs of an object's "is" attribute.
package obix;

import java.util.ArrayList;
import java.util.List;

public class Contract
{
  public Contract(String list)
  {
    for (String t : list.trim().split("\\s+")) if (!t.isEmpty()) uris.add(new Uri(t));
  }

  public Uri[] list() { return uris.toArray(new Uri[0]); }

  public boolean contains(Uri uri) { return uri != null && uris.contains(uri); }

  public String toString()
  {
    StringBuilder b = new StringBuilder();
    for (Uri u : uris) b.append(b.length() == 0 ? "" : " ").append(u.get());
    return b.toString();
  }

  private final List<Uri> uris = new ArrayList<>();
}
