package com.tridium.propMigration;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDouble;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*                 
 * <other>true 2.7 1456952356</other> 
 * <simple id="0" name="val1" /> 
 */
/**
 * BOrigSimple is a simple class.
 *                                    
 */
@NiagaraType
public final class BOrigSimple
  extends BSimple
{

  public static final BOrigSimple DEFAULT = new BOrigSimple();  

  public Type getType() { return TYPE; }

  //region Type

  public static final Type TYPE = Sys.loadType(BOrigSimple.class);

  //endregion Type

  // Constructors ----------------------------------------------------
  
  public BOrigSimple()
 {                      
   str = "";
   bool = false;  
   dbl = 0.0;  
 }
  
  /**
   * A null val1 is accepted here and by equals, but encode would then fail because writeUTF throws
   * NullPointerException on a null string.
   */
  public BOrigSimple(String val1, boolean val2, double val3)
  {                      
    str = val1;  
    bool = val2;
    dbl = val3;
  }
   
////////////////////////////////////////////////////////////////
// Object overrides
////////////////////////////////////////////////////////////////

  /**
   * Equality.
   */
  public boolean equals(Object o)
  {                                 
    if (o instanceof BOrigSimple)
    {
      BOrigSimple sec = (BOrigSimple)o;
      return BDouble.equals(dbl, sec.dbl) && bool == sec.bool && 
        (str == null ? sec.str == null : str.equals(sec.str));
     }
     return false;
  }
  
  
////////////////////////////////////////////////////////////////
// Simple
////////////////////////////////////////////////////////////////  

  /**
   * Encode the out data stream
   * @param out     Output stream to encode to.
   * @throws IOException in case of problems writing to this stream
   */          
  public void encode(DataOutput out)
    throws IOException
  {           
    // The field order boolean, double, string is the binary layout, and decode must read in
    // exactly this order.
    out.writeBoolean(bool);  
    out.writeDouble(dbl);  
    out.writeUTF(str);  
  }  
  
  /**
   * Decode an object from the data in.
   * @param in      Input stream to decode from.
   * @throws IOException in case of problems reading from this stream
   */          
  public BObject decode(DataInput in)
    throws IOException
  {  
    // Reads mirror encode's order; reading out of order would misparse every later field.
    boolean val2 = in.readBoolean();  
    double val3 = in.readDouble(); 
    String val1 = in.readUTF();
                        
    return new BOrigSimple(val1, val2, val3);
  }         
  
////////////////////////////////////////////////////////////////
// Component Encoding  
////////////////////////////////////////////////////////////////  
  
  /**
   * Encode to a string.
   * @return an encoded string from which this object can be reproduced.
   * @throws IOException in case of problems encoding to this stream
   * @see #decode
   */            
  public String encodeToString()
    throws IOException 
  {           
    // The string is space-separated with the text last, so it may contain spaces. An empty text
    // gives "false 0.0 " with no third token.
    return bool + " " + dbl + " " + str ;
  }  
  
  /**
   * Decode an object from the string.
   * @param s       String to decode from
   * @return an object
   * @throws IOException in case of problem parsing the string
   * @see #encode
   */                                                
  public BObject decodeFromString(String s)
    throws IOException 
  {                                                                          
     // StringTokenizer drops empty tokens, so runs of spaces in the text come back as one, and
     // leading or trailing spaces are lost. For example, "true 2.5 a  b" decodes to the text "a
     // b".
     StringTokenizer tk = new StringTokenizer(s, " " );
     
     // Any first token other than "true" in any case decodes as false. A missing token throws
     // NoSuchElementException.
     boolean val2 = tk.nextToken().equalsIgnoreCase("true");
     double val3 = Double.parseDouble(tk.nextToken());    
     
     // With no third token the text is empty, which matches what encodeToString writes for an
     // empty string.
     String val1 = "";
     if (tk.hasMoreTokens())
     {
       StringBuilder sb = new StringBuilder();
       while (tk.hasMoreTokens())
         sb.append(tk.nextToken()).append(' ');       
       // Drops the trailing space added after the last token.
       val1 = sb.substring(0, sb.length() -1);
     }
     
     return new BOrigSimple(val1, val2, val3);
   }                      
  
  /**
   * The boolean picks the output: the text when true, the number otherwise.
   */
  public String prettyPrint() { return bool ? str : Double.toString(dbl) ; }
  
  private String str;
  private boolean bool;
  private double dbl;

}
