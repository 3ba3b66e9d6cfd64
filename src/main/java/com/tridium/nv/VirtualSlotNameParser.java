/*
 * Turns a virtual slot name into the remote slot name plus the slot info fields after it. make
 * unescapes the name, and parse must run before the getters; until then they return null for the
 * slot name, false for the three flags, "" for the type specs, 0 for flags and BFacets.NULL for
 * facets. For example, "out~component;f=3" parses to slot name "out", component true and flags 3.
 */
package com.tridium.nv;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BFacets;

/**
 * VirtualSlotNameParser reads the slot information that a virtual slot's name carries. The name
 * is the remote slot name, then optionally "~" and ";"-separated fields: "frozen", "component",
 * "action", "t=typeSpec", "r=returnTypeSpec", "f=flags", and last "x=facets" (encoded facets).
 * The name may come escaped as a slot name.
 */
public final class VirtualSlotNameParser
{
  public static VirtualSlotNameParser make(String virtualName)
  {
    return new VirtualSlotNameParser(SlotPath.unescape(virtualName));
  }

  private VirtualSlotNameParser(String name)
  {
    this.name = name;
  }

  public VirtualSlotNameParser parse()
    throws Exception
  {
    // Only the first '~' splits the name, so any later '~' stays inside the fields.
    int tilde = name.indexOf('~');
    slotName = tilde < 0 ? name : name.substring(0, tilde);
    // A name such as "~frozen" has nothing before the tilde and is rejected here.
    if (slotName.isEmpty()) throw new IllegalArgumentException("No slot name in " + name);
    String rest = tilde < 0 ? "" : name.substring(tilde + 1);
    while (!rest.isEmpty())
    {
      // An x= field takes all of the remaining text, semicolons included, so it must come last.
      // Any field written after it becomes part of the facets string.
      if (rest.startsWith("x="))
      {
        facets = (BFacets)BFacets.NULL.decodeFromString(rest.substring(2));
        break;
      }
      int semi = rest.indexOf(';');
      // A trailing ';' leaves rest empty and ends the loop. An empty field between two semicolons
      // matches no case and throws below.
      String field = semi < 0 ? rest : rest.substring(0, semi);
      rest = semi < 0 ? "" : rest.substring(semi + 1);
      if (field.equals("frozen")) frozen = true;
      else if (field.equals("component")) component = true;
      else if (field.equals("action")) action = true;
      else if (field.startsWith("t=")) typeSpec = field.substring(2);
      else if (field.startsWith("r=")) returnTypeSpec = field.substring(2);
      else if (field.startsWith("f=")) flags = Integer.parseInt(field.substring(2));
      else throw new IllegalArgumentException("Unknown field " + field + " in " + name);
    }
    // Returning this allows the chained call make(name).parse().
    return this;
  }

  public String getSlotName() { return slotName; }
  public boolean isFrozen() { return frozen; }
  public boolean isComponent() { return component; }
  public boolean isAction() { return action; }
  public String getTypeSpec() { return typeSpec; }
  public String getReturnTypeSpec() { return returnTypeSpec; }
  public int getFlags() { return flags; }
  public BFacets getFacets() { return facets; }

  private final String name;
  private String slotName;
  private boolean frozen;
  private boolean component;
  private boolean action;
  private String typeSpec = "";
  private String returnTypeSpec = "";
  private int flags;
  private BFacets facets = BFacets.NULL;
}
