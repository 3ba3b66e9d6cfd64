package com.tridium.andoverInfinity.comm;

public class InfinityUtil
{
  
  /**
   * Appends the escape sequences that move the cursor to the last prompt
   * line, erase the lines above it and return to the home position.
   * 
   * @param screen
   * @param sb
   */
  public static void addMoveCursorCommands(
    BVt100 screen,
    StringBuffer sb)
  {
    int lastNonBlankLineNum = screen.lastNonBlankLine();
    int cursorLineNum = screen.getCursorPosition().getLine();
    int lastPromptLineNum = screen.findLastPromptLine();
    
    // A non-blank line below the last prompt means output follows it, so the target becomes the
    // line after that output.
    if (lastNonBlankLineNum > lastPromptLineNum) lastPromptLineNum = lastNonBlankLineNum + 1;

    // When the target is the line just below the cursor, no down moves are sent; otherwise the
    // cursor is stepped down first, so the erase count uses the moved line.
    if ( lastPromptLineNum == cursorLineNum + 1 )
    {
      // last prompt is immediately after the cursor
      
      for (int i = 0, numToErase = (cursorLineNum - 2) ; i < numToErase; i++)
      {
        sb.append("\u001b6");
      }

      sb.append("\u001bh");  
      sb.append("\u001b7");
      
      sb.append("  ");
    }
    else
    {
      for (; cursorLineNum < lastPromptLineNum; cursorLineNum++) 
      {
        sb.append("\u001b[B");// down
      }
      
      for (int i = 0, numToErase = (cursorLineNum - 2) ; i < numToErase; i++)
      {
        sb.append("\u001b6");
      }

      sb.append("\u001bh");  // h
      sb.append("\u001b7");
      
      sb.append("  ");
    }
  }
  
  public static void addChangeDeviceCommands(
    BVt100 screen,
    StringBuffer sb)
  {
    // if the screen is not on the root controller, append a cd command
    try
    {
      // Any exception from the check is swallowed, so no CD is appended then.
      if (!screen.isRootController())
      {
        sb.append("CD\r");
      }
    }
    catch(Exception e) {}
  }
}
