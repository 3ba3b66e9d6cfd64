// Stand-in for the host BACnet driver's object identifier: object type and instance number.
package javax.baja.bacnet.datatypes;

import java.io.IOException;

import javax.baja.sys.*;

public final class BBacnetObjectIdentifier
  extends BSimple
{
  public static final BBacnetObjectIdentifier DEFAULT = new BBacnetObjectIdentifier(0, 0);

  public static BBacnetObjectIdentifier make(int objectType, int instanceNumber) { return new BBacnetObjectIdentifier(objectType, instanceNumber); }

  private BBacnetObjectIdentifier(int objectType, int instanceNumber) { this.objectType = objectType; this.instanceNumber = instanceNumber; }

  public int getObjectType() { return objectType; }
  public int getInstanceNumber() { return instanceNumber; }

  public boolean equals(Object o) { return o instanceof BBacnetObjectIdentifier && ((BBacnetObjectIdentifier)o).objectType == objectType && ((BBacnetObjectIdentifier)o).instanceNumber == instanceNumber; }
  public int hashCode() { return objectType << 22 | instanceNumber; }

  /** "type:instance". */
  public String encodeToString() { return objectType + ":" + instanceNumber; }
  public BObject decodeFromString(String s) throws IOException
  {
    try { int i = s.indexOf(':'); return make(Integer.parseInt(s.substring(0, i).trim()), Integer.parseInt(s.substring(i + 1).trim())); }
    catch (RuntimeException e) { throw new IOException(s); }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetObjectIdentifier.class);

  private final int objectType;
  private final int instanceNumber;
}
