// Stand-in for the host framework's tag/relation id: a dictionary namespace and a name ("ns:name").
package javax.baja.tag;

import java.util.Objects;

public final class Id
{
  private Id(String dictionary, String name)
  {
    if (name == null || name.isEmpty()) throw new IllegalArgumentException("empty id name");
    this.dictionary = dictionary == null ? "" : dictionary;
    this.name = name;
  }

  /** "ns:name" or a bare "name" (no dictionary). */
  public static Id newId(String qname)
  {
    int colon = qname.indexOf(':');
    return colon < 0 ? new Id("", qname) : new Id(qname.substring(0, colon), qname.substring(colon + 1));
  }

  public static Id newId(String dictionary, String name) { return new Id(dictionary, name); }

  public String getDictionary() { return dictionary; }
  public String getName() { return name; }
  public String getQName() { return dictionary.isEmpty() ? name : dictionary + ':' + name; }
  public boolean hasDictionary() { return !dictionary.isEmpty(); }

  public boolean equals(Object o)
  {
    return o instanceof Id && ((Id)o).dictionary.equals(dictionary) && ((Id)o).name.equals(name);
  }
  public int hashCode() { return Objects.hash(dictionary, name); }
  public String toString() { return getQName(); }

  private final String dictionary;
  private final String name;
}
