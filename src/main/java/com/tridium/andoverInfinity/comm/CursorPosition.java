/*
 * Holds an immutable line and column pair that orders positions in reading order, line first and
 * then column. Equality and hashing follow that same ordering, so positions work as sorted or
 * hashed keys.
 */
package com.tridium.andoverInfinity.comm;

//////////////////////////////////////////////////////////////////////////
// CursorPosition
//////////////////////////////////////////////////////////////////////////

/**
 * CursorPosition is used to track a marker position.
 */
public final class CursorPosition
        implements Comparable<CursorPosition>
{

   public CursorPosition(int line, int column)
   {
      this.line   = line;
      this.column = column;
   }


   /**
    * Combines both fields with the factor 31. For example, [2,5] hashes to 2*31+5 = 67, and equal
    * positions always hash alike.
    */
   public int        hashCode()                   { int result = line;
                                                    result = 31 * result + column;
                                                    return result; }

   /**
    * Column only breaks ties between equal lines, so [1,80] sorts before [2,0].
    */
   public final int  compareTo(CursorPosition p)  { if (line   < p.line)   return -1;
                                                    if (line   > p.line)   return  1;
                                                    if (column < p.column) return -1;
                                                    if (column > p.column) return  1;
                                                    return 0; }
                  
   /**
    * A null or non-CursorPosition argument fails the instanceof test and returns false.
    */
   public final boolean  equals(Object obj)       { return obj instanceof CursorPosition && compareTo((CursorPosition)obj) == 0; }

   public int            getLine()                { return line; }
   public int            getColumn()              { return column; }

   public final String   toString()               { return "["+line+","+column+"]"; }

   public final int line;
   public final int column;
}
