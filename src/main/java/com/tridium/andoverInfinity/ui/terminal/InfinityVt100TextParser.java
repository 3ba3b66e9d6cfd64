/*
 * Turns each device text line and its format string into a styled Line, where each run of
 * identical format characters becomes one Segment whose style number depends on that character.
 * parse pairs both arrays by index, parseFormatLine builds one line's segments, and countSameChars
 * measures each run.
 */
package com.tridium.andoverInfinity.ui.terminal;

import java.util.ArrayList;

import javax.baja.ui.text.Line;
import javax.baja.ui.text.Segment;
import javax.baja.ui.text.TextParser;

public class InfinityVt100TextParser extends TextParser
{
  public synchronized Line[] parse(String[] infinityDeviceLine, String[] infinityDeviceLineFormat)
  {
    ArrayList<Line> infinityDeviceLines = new ArrayList<>();

    for (int i = 0; i < infinityDeviceLine.length; i++)
    {
      ArrayList<Segment> segmentArrayList = new ArrayList<>();
      // The format array must be at least as long as the line array, and an empty format string
      // leaves its line with no segments.
      parseFormatLine(infinityDeviceLineFormat[i], segmentArrayList);
      Segment[] segmentArray = segmentArrayList.toArray(new Segment[0]);
      Line line = new Line(infinityDeviceLine[i].toCharArray(), segmentArray);
      infinityDeviceLines.add(line);
    }
    return infinityDeviceLines.toArray(new Line[0]);
  }


  //Examine the format line to see which format parts should be colored and where
  private void parseFormatLine(String infinityLineFormat, ArrayList<Segment> segmentArrayList)
  {
    char N = 'N';
    char B = 'B';
    char R = 'R';
    // Starting from '*' lets the first run open a segment, except that a leading run of '*' gets
    // none.
    char prev_format = '*';

    for (int i = 0; i < infinityLineFormat.length(); i++)
    {
      char newChar = infinityLineFormat.charAt(i);
      if (newChar != prev_format)
      {
        int type;
        if (newChar == N)
        {
          type = 0;
        }
        else if (newChar == B)
        {
          type = 6;
        }
        else if (newChar == R)
        {
          type = 4;
        }
        else if (newChar == '-' || newChar == '|' || newChar == 'l' || newChar == 'k' || newChar == 'm' || newChar == 'j')
        {
          // line drawing characters
          type = 8;
        }
        else
        {
          type = 7;
        }
        int length = countSameChars(infinityLineFormat, i);
        Segment seg;
        if (type == 4)
        {
          // R segments get an extra style flag
          seg = new Segment(type, 64, i, length);
        }
        else
        {
          seg = new Segment(type, i, length);
        }
        segmentArrayList.add(seg);
        prev_format = newChar;
        // Jumps to the run's last character so the loop increment lands on the next run; for
        // example "NNBB-" gives (type 0, at 0, length 2), (6, 2, 2) and (8, 4, 1).
        i += length - 1;
      }
    }
  }

  //Counts how many instances of a particular character follow the current character
  private int countSameChars(String line, int start)
  {
    int count = 1;
    if(start == line.length()-1) return count;
    char startingChar = line.charAt(start);
    for (int i = start + 1; i < line.length(); i++)
    {
      if (line.charAt(i) == startingChar) count++;
      else return count;
    }
    return count;
  }
}
