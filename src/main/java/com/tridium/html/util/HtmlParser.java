package com.tridium.html.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * HtmlParser builds an HtmlNode DOM tree.
 */
public class HtmlParser
  extends HtmlTokenizer
{

 //////////////////////////////////////////////////////////////////////////
 // public
 //////////////////////////////////////////////////////////////////////////

  /**
   * Return the entire HTML page as a tree structure.
   * Some HTML invalidities are fixed.
   */
  public HtmlRoot getParseRoot()
  {
    return (HtmlRoot)root;
  }

 //////////////////////////////////////////////////////////////////////////
 // Handlers
 //////////////////////////////////////////////////////////////////////////

  /**
   * Handle the specified element of content text.
   */
  public void handleText(String text)
  {
     if (text.length() > 0)
     {
        HtmlText t = new HtmlText(text);
        add(t);
     }
  }

  /**
   * Handle a comment.
   */
  public void handleComment(String str) { }  // ignore comments

  /**
   * Handle start tag.
   */
  public void handleStartTag(int lineNo, 
                             String name, 
                             Map<String,String> attributes)
  {
    HtmlTag t = new HtmlTag(name, attributes, lineNo);
    
    // ensure current tag is valid parent
    int pop = 0;  // count incorrect parents
    HtmlNode parent = currentTag;
    while (parent != null) 
    {
      if (validParent(parent, t))
        break;
      else
      {
        parent = parent.getParent();
        pop++;
      }
    }
    if (parent == null)
    {
      log.warning("Cannot find valid parent for '<" + name + ">' (line " + 
                  (1 + lineNo) + ").");
    }
    else
    {
      if (pop > 0)
      {
        log.warning("Missing end tag before '<" + name + ">' (line " + 
                    (1 + lineNo) + ").");
        // Popping must end before add, so the new tag attaches under the valid ancestor.
        while (pop-- > 0)
          moveToParent();
      }
    }
    
    // add new tag to DOM tree
    add(t);
    
    // some tags are incorrectly left unbalanced
    final boolean noEnd = noEndTag.containsKey(name);
    final boolean ignore = ignorableEndTag.containsKey(name);
    if (!noEnd && !ignore)
      moveToChild();
  }

  /**
   * Handle an end tag.
   */
  public void handleEndTag(int lineNo, String name)
  {
    // certain HTML invalidities where missing end tags are ignorable
    if (ignorableEndTag.containsKey(name))
      return;
    
    // detect unmatched end tags
    if (tagStack.size() == 0)
    {
      log.warning("Unmatched '</" + name + ">' (line " + (1 + lineNo) + ").");
      return;
    }

    // find matching end tag  
    boolean foundEndTag = false;
    HtmlNode parent = currentTag;
    int pop = 0;  // parents to pop
    // pop counts the current tag itself, so moving up pop times leaves the matching tag's parent
    // as current.
    while (parent != null) 
    {
      pop++;
      if (parent instanceof HtmlTag)
      {
        String foundTagName = ((HtmlTag)parent).getTagName();
        if (foundTagName.equals(name))
        {
          foundEndTag = true;
          break;
        }
      }
      parent = parent.getParent();
    }

    if (foundEndTag)
    {
      // DOM API balancing - up to matching end tag
      while (pop-- > 0)
        moveToParent();
    }
    else
    {
      
      // ignore the ending tag error if it was <P>
      String foundTagName = ((HtmlTag)currentTag).getTagName();
      if (!foundTagName.equals("P"))
        log.warning("WARNING: Unmatched '</" + name + ">' (line " +
                    (1 + lineNo) + ").");
    }
    
  }

 //////////////////////////////////////////////////////////////////////////
 // Internal
 //////////////////////////////////////////////////////////////////////////

  /**
   * Add the specified node to the DOM tree
   * as a child of the current tag.
   */
  private void add(HtmlNode n)
  {
    currentTag.add(n);
  }

  /**
   * Advance current tag to last child added.
   */
  private void moveToChild()
  {
    currentTag = currentTag.get(currentTag.size()-1);
    tagStack.add(currentTag);
  }

  /**
   * Move back to the parent tag from the specified
   * current tag.
   */
  private void moveToParent()
  {
    currentTag = currentTag.getParent();
    tagStack.remove(tagStack.size()-1);
  }

  /**
   * Return true if it's okay for the child to
   * have the specified parent type.
   */
  private boolean validParent(HtmlNode parent, HtmlTag child)
  {
    String n = child.getTagName();
    if (n.equals("TD") || n.equals("TH"))
    {
      if (parent == null) return false;
      if (!(parent instanceof HtmlTag)) return false;
      return ((HtmlTag)parent).getTagName().equals("TR");
    }
    if (n.equals("TR"))
    {
      if (parent == null) return false;
      if (!(parent instanceof HtmlTag)) return false;
      return ((HtmlTag)parent).getTagName().equals("TABLE");
    }
    return true;
  }

  private static final Logger log = Logger.getLogger("html");

  private final HtmlNode root = new HtmlRoot();   // root of DOM
  private HtmlNode currentTag = root;             // current working tag
  private final ArrayList<HtmlNode> tagStack = new ArrayList<HtmlNode>();
                                                  // stack of node objects

  // tags that don't have (or rather, can't have) end tags
  private static Map<String,String> noEndTag = new HashMap<String,String>();

  /**
   * Used only as sets, so the values are null.
   */
  static
  {
    noEndTag.put("BR", null);
    noEndTag.put("HR", null);
    noEndTag.put("IMG", null);
    noEndTag.put("LINK", null);
  }

  /**
   * tags whose end tags should be ignored as they're often left
   * unbalanced
   */
  private static Map<String, String> ignorableEndTag = new HashMap<String, String>();

  static
  {
    ignorableEndTag.put("DD", null);
    ignorableEndTag.put("DT", null);
    ignorableEndTag.put("LI", null);
  }

}
