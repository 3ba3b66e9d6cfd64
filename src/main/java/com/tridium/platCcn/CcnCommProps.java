package com.tridium.platCcn;

/**
 * Provides communication parameters used to open a CCN session
 *
 * note that commPortName is here not declared as final since it is possible that
 * in the process of opening a session, the Java platform dependent code also opens
 * the serial port on behalf of the CCN subsystem. It can set the OS name for the
 * comm port before invoking <code>platformService.openDriverComm</code> which
 * returns a session handle which will be used henceforth until the CCN session
 * is closed
 */
public class CcnCommProps
{
  /*
   * Constructs an object to provide communications port parameters to the Ccn
   * subsystem.
   */
  public CcnCommProps(String newCommPortName,
    long newBaudRate,
    byte newReceiveAddress,
    byte newReceiveBus,
    short newResponseTimeOut,
    boolean newAlarmAck,
    boolean newBcastAck)
  {
    // Values are stored as given; no range checks on address, bus or timeout happen here.
    commPortName      = newCommPortName;
    baudRate          = newBaudRate;
    receiveAddress    = newReceiveAddress;
    receiveBus        = newReceiveBus;
    responseTimeOut   = newResponseTimeOut;
    alarmAck          = newAlarmAck;
    bcastAck          = newBcastAck;
  }

  public String getCommPortName()
  {
    return commPortName;
  }

  public byte[] getCommPortNameAsBytes()
  {
    // Uses the platform default charset; throws NullPointerException if the port name is null.
    return commPortName.getBytes();
  }

  public long getBaudRate()
  {
    return baudRate;
  }

  public byte getReceiveAddress()
  {
    return receiveAddress;
  }

  public byte getReceiveBus()
  {
    return receiveBus;
  }

  public short getResponseTimeout()
  {
    return responseTimeOut;
  }

  public boolean getAlarmAck()
  {
    return alarmAck;
  }

  public boolean getBcastAck()
  {
    return bcastAck;
  }

  /**
   * The only mutable field, so the logical port name can be replaced by the OS port name before
   * the native open call.
   */
  public void setCommPortName(String newCommPortName)
  {
    commPortName = newCommPortName;
  }

  private String  commPortName;
  private final long    baudRate;
  private final byte    receiveAddress;
  private final byte    receiveBus;
  private final short   responseTimeOut;
  private final boolean alarmAck;
  private final boolean bcastAck;
}
