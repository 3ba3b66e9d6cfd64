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

/**
 * BSimpleEncodingChange is a simple class.
 *                                    
 */
@NiagaraType
public final class BSimpleEncodingChange
  extends BSimple
{

  public static final BSimpleEncodingChange DEFAULT = new BSimpleEncodingChange();  

  public Type getType() { return TYPE; }

  //region Type

  public static final Type TYPE = Sys.loadType(BSimpleEncodingChange.class);

  //endregion Type

  // Constructors ----------------------------------------------------
  
  public BSimpleEncodingChange()
 {                      
   str = "";
   ent = 0;  
   dbl = 0.0;  
 }
  
  public BSimpleEncodingChange(String val1, boolean val2, double val3)
  {                      
    str = val1;  
    // true maps to 1 and false to 0, so values built from the boolean form compare equal to the
    // int form with 1 or 0.
    ent = val2 ? 1 : 0;
    dbl = val3;
  }
   
  public BSimpleEncodingChange(String val1, int val2, double val3)
  {                      
    str = val1;  
    ent = val2;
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
    if (o instanceof BSimpleEncodingChange)
    {
      BSimpleEncodingChange sec = (BSimpleEncodingChange)o;
      return BDouble.equals(dbl, sec.dbl) && ent == sec.ent && 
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
    // The layout is int, double, string. BOrigSimple writes a one-byte boolean first, so its bytes
    // do not line up with this order.
    out.writeInt(ent);  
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
    // Must mirror encode's order exactly.
    int val2 = in.readInt();  
    double val3 = in.readDouble(); 
    String val1 = in.readUTF();
                        
    return new BSimpleEncodingChange(val1, val2, val3);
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
    // The int comes first and the text last, so the text may contain spaces.
    return ent + " " + dbl + " " + str ;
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
     StringTokenizer tk = new StringTokenizer(s, " " );
     
     // The first token must parse as an int. A string starting with "true" or "false", as
     // BOrigSimple writes, throws NumberFormatException here.
     int val2 = Integer.parseInt(tk.nextToken()); 
     double val3 = Double.parseDouble(tk.nextToken());    
     
     // With no third token the text is empty, which matches encoding an empty string.
     String val1 = tk.hasMoreTokens() ? tk.nextToken() : ""; 
     
     // Tokens are rejoined with single spaces, so repeated, leading or trailing spaces in the text
     // are not kept. For example, "1 2.0 a  b" gives "a b".
     while (tk.hasMoreTokens())
       val1 = val1 + " " +tk.nextToken();
       
     return new BSimpleEncodingChange(val1, val2, val3);
   }                      
  
  /**
   * Only a positive int shows the text. Zero or any negative value shows the number.
   */
  public String prettyPrint() { return ent > 0 ? str : Double.toString(dbl) ; }

  private String str;
  private int ent;
  private double dbl;


  
  private static final void d(Object s) { System.out.println(s); }

}
