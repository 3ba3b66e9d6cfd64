/*
 * Turns a style sheet into a map from selector to its declarations. Comments are removed first,
 * then a two-state scan cuts the text at each brace: text before '{' goes to getSelectors and text
 * between braces goes to getDeclarators. Only an element type and one class name per selector are
 * understood, and type and property names are upper-cased.
 */
package com.tridium.html.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.baja.nre.util.TextUtil;

/**
 * CSSParser is a very minimal parser for CSS.
 * CSSParser only parses the STYLE using element
 * type and the CLASS attribute.
 */
public class CSSParser
{

//////////////////////////////////////////////////////////////////////////
// public
//////////////////////////////////////////////////////////////////////////

  public final Map<Selector, List<Declarator>> parse(String in)
  {
    // Comments are removed before scanning, so braces inside them cannot switch state.
    StringBuilder s = stripComments(in);

    // SELECTORS waits for '{' and DECLARATORS waits for '}'; mark is where the unconsumed text
    // starts. Text after the last '}' and a block never closed add nothing.
    int state = SELECTORS;
    Map<Selector, List<Declarator>> rules = new HashMap<Selector, List<Declarator>>();
    List<Selector> selectors = null;
    List<Declarator> declarators = null;
    int mark = 0;
    for(int i=0; i<s.length(); i++)
    {
      switch(state)
      {
        case SELECTORS:
          if (s.charAt(i+0)=='{')
          {
            selectors = getSelectors(s.substring(mark, i));
            state = DECLARATORS;
            mark = i + 1;
          }
          break;

        case DECLARATORS:
          if (s.charAt(i+0)=='}')
          {
            declarators = getDeclarators(s.substring(mark, i));
            // Every selector of a comma group maps to the same list instance, and a selector equal
            // to an existing key replaces that earlier list instead of merging with it.
            for(int x=0; x<selectors.size(); x++)
              rules.put(selectors.get(x), declarators);
            state = SELECTORS;
            mark = i + 1;
          }
          break;
      }
    }

    return rules;
  }

  /**
   * Copies the input but skips each comment from its opener through its closer; a comment never
   * closed drops the rest of the input.
   */
  private StringBuilder stripComments(String in)
  {
    StringBuilder result = new StringBuilder();
    boolean inComment = false;
    for(int i=0; i<in.length(); i++)
    {
      if (inComment)
      {
        if ((i+1 < in.length()) &&
            (in.charAt(i+0) == '*') &&
            (in.charAt(i+1) == '/'))
        {
          inComment = false;
          i++;
        }
        continue;
      }

      // not in comment
      if ((i+1 < in.length()) &&
          (in.charAt(i+0) == '/') &&
          (in.charAt(i+1) == '*'))
      {
        inComment = true;
        continue;
      }
      result.append(in.charAt(i));
    }
    return result;
  }

  private List<Selector> getSelectors(String s)
  {
    List<Selector> result = new ArrayList<Selector>();

    String[] list = TextUtil.split(s, ',');
    for(int i=0; i<list.length; i++)
    {
      String str = list[i];
      // E.g. " p.note " gives type "P" and name "note", and "H1" gives name null; with several
      // dots only the first class is kept.
      String[] element = TextUtil.split(str, '.');
      String type = element[0].trim();
      String name = null;
      if (element.length > 1)
        name = element[1].trim();
      result.add(new Selector(type.toUpperCase(), name));
    }

    return result;
  }

  private List<Declarator> getDeclarators(String s)
  {
    List<Declarator> result = new ArrayList<Declarator>();

    String[] list = TextUtil.split(s, ';');
    for(int i=0; i<list.length; i++)
    {
      String str = list[i];
      String[] decl = TextUtil.split(str, ':');
      // Only pieces with exactly one ':' are kept, so stray text and values that contain ':'
      // themselves are dropped; "color: red" becomes ("COLOR", "red").
      if (decl.length == 2)
      {
        String prop = decl[0].trim();
        String val = decl[1].trim();
        result.add(new Declarator(prop.toUpperCase(), val));
      }
    }

    return result;
  }

//////////////////////////////////////////////////////////////////////////
// attribute constants
//////////////////////////////////////////////////////////////////////////

  private static final int SELECTORS   = 0;
  private static final int DECLARATORS = 1;

}
