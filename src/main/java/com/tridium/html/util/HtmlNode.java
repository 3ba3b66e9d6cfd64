/*
 * Base tree node holding a parent link and a lazily created child list. add links a child both
 * ways, the lookups read only direct children by tag name or text type, and dump prints a subtree
 * to standard output with ASCII connectors.
 */
package com.tridium.html.util;

import javax.baja.nre.util.Array;

/**
 * HtmlNode models a generic Html DOM node.
 */
public abstract class HtmlNode
{

//////////////////////////////////////////////////////////////////////////
// Tree Traversal
//////////////////////////////////////////////////////////////////////////

  public void add(HtmlNode node)
  {
    // The child's parent is set before it is listed; the child is not removed from any earlier
    // parent's list.
    node.parent = this;
    if (kids == null) kids = new Array<HtmlNode>(HtmlNode.class);
    kids.add(node);
  }

  public HtmlNode getParent()
  {
    return parent;
  }

  public HtmlNode get(int i)
  {
    return (HtmlNode)kids.get(i);
  }

  public void remove(int i)
  {
    kids.remove(i);
  }

  public int size()
  {
    // A node that never had a child keeps kids null, which counts as zero.
    return (kids == null) ? 0 : kids.size();
  }

  public HtmlTag getTagNode(String find)
  {
    // Searches direct children only and returns the first whose tag name equals find exactly, case
    // included, or null.
    for(int i=0; i<size(); i++)
    {
      HtmlNode n = get(i);
      if (n instanceof HtmlTag)
      {
        HtmlTag t = (HtmlTag)n;
        if (t.getTagName().equals(find))
          return t;
      }
    }
    return null;
  }

  public HtmlTag[] getTagNodes(String find)
  {
    Array<HtmlTag> arr = new Array<HtmlTag>(HtmlTag.class);
    for(int i=0; i<size(); i++)
    {
      HtmlNode n = get(i);
      if (n instanceof HtmlTag)
      {
        HtmlTag t = (HtmlTag)n;
        if (t.getTagName().equals(find))
          arr.add(t);
      }
    }
    return arr.trim();
  }

  public HtmlText[] getTextNodes()
  {
    Array<HtmlText> arr = new Array<HtmlText>(HtmlText.class);
    for(int i=0; i<size(); i++)
    {
      HtmlNode n = get(i);
      if (n instanceof HtmlText)
        arr.add((HtmlText)n);
    }
    return arr.trim();
  }

//////////////////////////////////////////////////////////////////////////
// Dump
//////////////////////////////////////////////////////////////////////////

  /**
   * Dump the node and its descendants.
   */
  public static void dump(HtmlNode node)
  {
    dump(node, Integer.MAX_VALUE);
  }

  /**
   * Dump the node and its descendants.
   */
  public static void dump(HtmlNode node, int maxDepth)
  {
    Array<String> indents = new Array<String>(String.class);
    indents.add(new String(""));
    dump(node, indents, maxDepth);
  }

  /**
   * Internal dump method.
   */
  private static void dump(HtmlNode node, Array<String> indents, int maxDepth)
  {
    // indents holds one entry per level from the start node down, so maxDepth counts levels
    // including that node: 1 prints only the node and 0 prints nothing.
    if (indents.size() > maxDepth) return;

    if (indents.size() > 0)
    {
      // An ancestor level marked "x" still has siblings below and draws a bar; a level marked ""
      // draws blanks.
      for(int n=0; n<indents.size()-1; n++)
      {
        String x = (String)indents.get(n);
        System.out.print(x.equals("x") ? "|   " : "    ");
      }
      System.out.println("|");
      for(int n=0; n<indents.size()-1; n++)
      {
        String x = (String)indents.get(n);
        System.out.print(x.equals("x") ? "|   " : "    ");
      }
      System.out.print("+---");
    }

    System.out.println(node);

    // Every child but the last gets an "x" level so bars continue past it, while the last child's
    // level is swapped to "" so no bar trails below it. The final remove restores indents for the
    // caller.
    indents.add(new String("x"));
    for(int i=0; i<node.size()-1; i++)
      dump(node.get(i), indents, maxDepth);
    if (node.size() > 0)
    {
      indents.remove(indents.size()-1);
      indents.add(new String(""));
      dump(node.get(node.size()-1), indents, maxDepth);
    }
    indents.remove(indents.size()-1);
  }

//////////////////////////////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////////////////////////////

  private HtmlNode parent = null;
  private Array<HtmlNode> kids = null;

}
