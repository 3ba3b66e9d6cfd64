package com.tridium.html.util;

/**
 * HtmlRoot is a parent HtmlNode for the DOM root.
 */
public class HtmlRoot
  extends HtmlNode
{

//////////////////////////////////////////////////////////////////////////
// public
//////////////////////////////////////////////////////////////////////////

  public String toString()
  {
    return "----====<<<< ROOT >>>>====----";
  }

}
