/*
 * Describes one variable on a device: address and bus, an 8-byte space-padded name, number, force
 * level and force description. The constructor has no pid parameter, so pid starts at 0 until
 * setPid is called. After construction only the name and the pid can change. toString shows the
 * name but not the pid.
 */
package com.tridium.platCcn;

/**
 * 
 * Represents a definition for a variable found on a device.
 * 
 */


public class CcnVariableDef implements CcnDefSettablePid
{
  public CcnVariableDef( byte newAddress,
                         byte newBus, 
                         byte[] newName,
                         short newNumber,
                         byte newForceLevel,
                         byte newForceDescription )
  {
    address = newAddress;
    bus = newBus;

    final int MAX_NAME_SIZE = 8;
    // Unlike the table definition's zero fill, unused name bytes here are spaces, so "TEMP"
    // becomes "TEMP" followed by four spaces. Input longer than 8 bytes is cut to its first 8.
    name = new byte[MAX_NAME_SIZE];
    
    // pad the name with spaces
    for( int spacePad=0; spacePad<MAX_NAME_SIZE; spacePad++ )
    {
      name[spacePad] = (byte)' ';
    }
    
    // copy contents if present
    if( newName != null )
    {
      // only copy max avail
      int newNameLength = Math.min(newName.length, MAX_NAME_SIZE);
      // If newName is null, the name stays as eight spaces.
      System.arraycopy(newName, 0, name, 0, newNameLength );
    }
    
    number = newNumber;
    forceLevel = newForceLevel;
    forceDescription = newForceDescription;
  }
  
  public void setPid(byte newPid)
  {
    pid = newPid;
  }
  
  public byte getAddress() { return address; }
  public byte getBus() { return bus; }
  public byte[] getName() { return name; }
  public short getNumber() { return number; }
  public byte getForceLevel() { return forceLevel; }
  public byte getForceDescription() { return forceDescription; }
  public byte getPid() { return pid; }

  public void setName( byte[] newName )
  {
    // The array is stored as given, with no copy or padding, so the 8-byte space-padded form no
    // longer holds. A null name is accepted, and toString prints it as "null".
    name = newName;
  }
  
  public String toString()
  {
    StringBuilder ret = new StringBuilder();
    ret.append("[");
    ret.append("addr=").append(address & 0xFF).append(",");
    ret.append("bus=").append(bus & 0xFF).append(",");
    // The name bytes are decoded with the platform default charset.
    ret.append("name=").append(name != null ? new String(name) : null).append(",");
    // The number is masked with 0xFFFF, so it prints as 0..65535; (short)-1 shows as 65535.
    ret.append("no=").append(number & 0xFFFF).append(",");
    ret.append("fcLvl=").append(forceLevel & 0xFF).append(",");
    ret.append("fcDesc=").append(forceDescription & 0xFF);
    ret.append("]");
    return ret.toString();
  }
  
  private final byte address;
  private final byte bus;
  private byte[] name;
  private final short number;
  private final byte forceLevel;
  private final byte forceDescription;
  private byte pid;
}
