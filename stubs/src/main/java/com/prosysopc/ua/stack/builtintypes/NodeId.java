// Stand-in for the OPC UA SDK's node id: a namespace index and a numeric, string, GUID or opaque identifier, in the standard "ns=N;i=V" text form.
package com.prosysopc.ua.stack.builtintypes;

import java.util.Objects;

public class NodeId
{
  public NodeId(int namespaceIndex, Object value)
  {
    this.namespaceIndex = namespaceIndex;
    this.value = value;
  }

  /** Reads "[ns=N;](i|s|g|b)=V"; anything else is refused. */
  public static NodeId parseNodeId(String s)
  {
    if (s == null) throw new IllegalArgumentException("null node id");
    String t = s.trim();
    int ns = 0;
    if (t.startsWith("ns="))
    {
      int semi = t.indexOf(';');
      if (semi < 0) throw new IllegalArgumentException("Invalid node id: " + s);
      try { ns = Integer.parseInt(t.substring(3, semi)); }
      catch (NumberFormatException e) { throw new IllegalArgumentException("Invalid namespace index: " + s); }
      t = t.substring(semi + 1);
    }
    if (t.length() < 2 || t.charAt(1) != '=') throw new IllegalArgumentException("Invalid node id: " + s);
    String v = t.substring(2);
    switch (t.charAt(0))
    {
      case 'i':
        // A numeric id here holds a Long; the SDK's NodeId holds an UnsignedInteger, so casts on
        // getValue differ.
        try { return new NodeId(ns, Long.parseLong(v)); }
        catch (NumberFormatException e) { throw new IllegalArgumentException("Invalid numeric identifier: " + s); }
      case 's': return new NodeId(ns, v);
      case 'g': return new NodeId(ns, java.util.UUID.fromString(v));
      case 'b': return new NodeId(ns, java.util.Base64.getDecoder().decode(v));
      default: throw new IllegalArgumentException("Invalid identifier type: " + s);
    }
  }

  public int getNamespaceIndex() { return namespaceIndex; }

  public Object getValue() { return value; }

  public String toString()
  {
    String id = value instanceof Number ? "i=" + value
      : value instanceof java.util.UUID ? "g=" + value
      : value instanceof byte[] ? "b=" + java.util.Base64.getEncoder().encodeToString((byte[])value)
      : "s=" + value;
    return namespaceIndex == 0 ? id : "ns=" + namespaceIndex + ";" + id;
  }

  public boolean equals(Object o) { return o instanceof NodeId && o.toString().equals(toString()); }

  public int hashCode() { return Objects.hash(toString()); }

  private final int namespaceIndex;
  private final Object value;
}
