/*
 * Records where a table lives on a device (address and bus) and how it is identified and split
 * into blocks: an 8-byte name, type, instance, block number and block size. Every field is fixed
 * at construction except the name, which setName can replace, and the pid, which setPid can
 * overwrite after construction. toString prints the fixed numeric fields but not the name or pid.
 */
package com.tridium.platCcn;

/**
 * 
 * Represents a definition for a table found on a device.
 * 
 */

public class CcnTableDef implements CcnDefSettablePid
{
  public CcnTableDef( byte newAddress,
                      byte newBus, 
                      byte[] newName,
                      short newType,
                      byte newInstance,
                      byte newBlockNumber,
                      byte newBlockSize,
                      byte newPid )
  {
    address = newAddress;
    bus = newBus;

    // The name is always 8 bytes here. Longer input is cut to its first 8 bytes, and shorter input
    // is followed by zero bytes; a 3-byte name gives those 3 bytes plus 5 zeros.
    final int MAX_NAME_SIZE = 8;
    name = new byte[MAX_NAME_SIZE];
    
    // usually there is none, so we clear.  Above declaration already
    // does this - but to be clear...
    for( int zeroPad=0; zeroPad<MAX_NAME_SIZE; zeroPad++ )
    {
      name[zeroPad] = (byte)'\0';
    }
    
    // copy contents if present
    if( newName != null )
    {
      // only copy max avail
      int newNameLength = Math.min(newName.length, MAX_NAME_SIZE);
      // If newName is null, all eight bytes stay zero.
      System.arraycopy(newName, 0, name, 0, newNameLength );
    }
    
    type = newType;
    instance = newInstance;
    blockNumber = newBlockNumber;
    blockSize = newBlockSize;
    pid = newPid;
  }

  public void setPid(byte newPid)
  {
    pid = newPid;
  }
  
  public byte getAddress() { return address; }
  public byte getBus() { return bus; }
  public byte[] getName() { return name; }
  public short getType() { return type; }
  public byte getInstance() { return instance; }
  public byte getBlockNumber() { return blockNumber; }
  public byte getBlockSize() { return blockSize; }
  public byte getPid() { return pid; }
  
  public void setName( byte[] newName )
  {
    // The caller's array is stored as given, with no copy, padding or truncation. After this call
    // the name can have any length, and later edits to that array show through getName.
    name = newName;
  }
  
  private static String get4DigHexString(int val)
  {
    String hex = "0000" + Integer.toHexString(val);
    // The "0000" prefix pads short values before the last four characters are kept. For example,
    // 0x1a gives "00001a" and then "001a".
    return hex.substring( hex.length() - 4 );  // return last four characters
  }
  
  public String toString()
  {
    StringBuilder ret = new StringBuilder();
    ret.append("[");
    ret.append("addr=").append(address & 0xFF).append(",");
    ret.append("bus=").append(bus & 0xFF).append(",");
    // Masking the short with 0xFFFF gives an unsigned value. For example, (short)0x8001 becomes
    // 32769 and prints as "8001".
    ret.append("type=0x").append(get4DigHexString( type & 0xFFFF )).append(",");
    ret.append("inst=").append(instance & 0xFF).append(",");
    ret.append("bkNo=").append(blockNumber & 0xFF).append(",");
    ret.append("bkSz=").append(blockSize & 0xFF);
    ret.append("]");
    return ret.toString();
    
  }
  
  private final byte address;
  private final byte bus;
  private byte[] name;
  private final short type;
  private final byte instance;
  private final byte blockNumber;
  private final byte blockSize;
  private byte pid;
}
