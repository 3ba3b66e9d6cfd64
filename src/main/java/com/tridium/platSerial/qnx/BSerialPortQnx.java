package com.tridium.platSerial.qnx;

import com.tridium.platSerial.BSerialPort;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.serial.BBaudRate;
import javax.baja.serial.BSerialBaudRate;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialFlowControlMode;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.serial.PortDeniedException;
import javax.baja.serial.PortNotFoundException;
import javax.baja.sys.Action;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The QNX Neutrino implementation of BSerialPort
 */
@NiagaraType
/*
 The module position used to match comm ports with QNX OS ports.
 The USB ports will be ordered from USB1 to USBx, where x = number of connected ports.
 Only USBs that have comm ports (typically just the first 4) will be discovered, and
 this module positions can be used to match them with correct comm ports.
 */
@NiagaraProperty(
  name = "modulePosition",
  type = "int",
  defaultValue = "-1",
  flags = 3
)
/*
 The vendor used to match comm ports with QNX OS ports.
 */
@NiagaraProperty(
  name = "vendor",
  type = "String",
  defaultValue = "unknown",
  flags = 3
)
/*
 The product used to match comm ports with QNX OS ports.
 */
@NiagaraProperty(
  name = "product",
  type = "String",
  defaultValue = "unknown",
  flags = 3
)
@NiagaraProperty(
  name = "enablePortResetOnError",
  type = "boolean",
  defaultValue = "true"
)
@NiagaraAction(
  name = "resetPort",
  flags = 16
)
public class BSerialPortQnx
  extends BSerialPort
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "modulePosition"

  /**
   * Slot for the {@code modulePosition} property.
   * The module position used to match comm ports with QNX OS ports.
   * The USB ports will be ordered from USB1 to USBx, where x = number of connected ports.
   * Only USBs that have comm ports (typically just the first 4) will be discovered, and
   * this module positions can be used to match them with correct comm ports.
   * @see #getModulePosition
   * @see #setModulePosition
   */
  @Generated
  public static final Property modulePosition = newProperty(3, -1, null);

  /**
   * Get the {@code modulePosition} property.
   * The module position used to match comm ports with QNX OS ports.
   * The USB ports will be ordered from USB1 to USBx, where x = number of connected ports.
   * Only USBs that have comm ports (typically just the first 4) will be discovered, and
   * this module positions can be used to match them with correct comm ports.
   * @see #setModulePosition
   */
  @Generated
  public int getModulePosition() { return getInt(modulePosition); }

  /**
   * Set the {@code modulePosition} property.
   * The module position used to match comm ports with QNX OS ports.
   * The USB ports will be ordered from USB1 to USBx, where x = number of connected ports.
   * Only USBs that have comm ports (typically just the first 4) will be discovered, and
   * this module positions can be used to match them with correct comm ports.
   * @see #getModulePosition
   */
  @Generated
  public void setModulePosition(int v) { setInt(modulePosition, v, null); }

  //endregion Property "modulePosition"

  //region Property "vendor"

  /**
   * Slot for the {@code vendor} property.
   * The vendor used to match comm ports with QNX OS ports.
   * @see #getVendor
   * @see #setVendor
   */
  @Generated
  public static final Property vendor = newProperty(3, "unknown", null);

  /**
   * Get the {@code vendor} property.
   * The vendor used to match comm ports with QNX OS ports.
   * @see #setVendor
   */
  @Generated
  public String getVendor() { return getString(vendor); }

  /**
   * Set the {@code vendor} property.
   * The vendor used to match comm ports with QNX OS ports.
   * @see #getVendor
   */
  @Generated
  public void setVendor(String v) { setString(vendor, v, null); }

  //endregion Property "vendor"

  //region Property "product"

  /**
   * Slot for the {@code product} property.
   * The product used to match comm ports with QNX OS ports.
   * @see #getProduct
   * @see #setProduct
   */
  @Generated
  public static final Property product = newProperty(3, "unknown", null);

  /**
   * Get the {@code product} property.
   * The product used to match comm ports with QNX OS ports.
   * @see #setProduct
   */
  @Generated
  public String getProduct() { return getString(product); }

  /**
   * Set the {@code product} property.
   * The product used to match comm ports with QNX OS ports.
   * @see #getProduct
   */
  @Generated
  public void setProduct(String v) { setString(product, v, null); }

  //endregion Property "product"

  //region Property "enablePortResetOnError"

  /**
   * Slot for the {@code enablePortResetOnError} property.
   * @see #getEnablePortResetOnError
   * @see #setEnablePortResetOnError
   */
  @Generated
  public static final Property enablePortResetOnError = newProperty(0, true, null);

  /**
   * Get the {@code enablePortResetOnError} property.
   * @see #setEnablePortResetOnError
   */
  @Generated
  public boolean getEnablePortResetOnError() { return getBoolean(enablePortResetOnError); }

  /**
   * Set the {@code enablePortResetOnError} property.
   * @see #getEnablePortResetOnError
   */
  @Generated
  public void setEnablePortResetOnError(boolean v) { setBoolean(enablePortResetOnError, v, null); }

  //endregion Property "enablePortResetOnError"

  //region Action "resetPort"

  /**
   * Slot for the {@code resetPort} action.
   * @see #resetPort()
   */
  @Generated
  public static final Action resetPort = newAction(16, null);

  /**
   * Invoke the {@code resetPort} action.
   * @see #resetPort
   */
  @Generated
  public void resetPort() { invoke(resetPort, null, null); }

  //endregion Action "resetPort"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSerialPortQnx.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    /**
     * Default constructor for serialization.
     */
    public BSerialPortQnx()
    {
    }

    /**
     * Constructor for creating new instance to access port with an OS port name and port index,
     * without any module position information.
     * @param osName The name of the O/S port that this driver is to manage.
     * @param portIndex The index used in the lock file name
     */
    public BSerialPortQnx(String osName, int portIndex)
    {
      setOsPortName(osName);
      setPortIndex(portIndex);
      // Check for stale locks and bogus locks that were from the previous run
      initOwner();
    }

      /**
       * Use this constructor to force a module position on an opened port that is pre-configured (by card/module).
       * @param osName The name of the O/S port that this driver is to manage.
       * @param portIndex The index used in the lock file name
       * @param position The module position to use
       * @param vendorStr The vendor string used to match serial ports with QNX OS ports.
       * @param productStr The product string used to match serial ports with QNX OS ports.
       */
    public BSerialPortQnx(String osName, int portIndex, int position, String vendorStr, String productStr)
    {
      setOsPortName(osName);
      setPortIndex(portIndex);
      setModulePosition(position);
      setVendor(vendorStr);
      setProduct(productStr);
      // Check for stale locks and bogus locks that were from the previous run
      initOwner();
    }

  private String getLockFileName()
  {
    if (getOsPortName().contains("gprs")) {
      return _TEMP_DIRECTORY+File.separatorChar+ "sergprs" +getPortIndex()+".owner";
    } else {
      return _TEMP_DIRECTORY+File.separatorChar+ "ser" +getPortIndex()+".owner";
    }
  }

    /**
     * @param owner The name of the process that requested ownership of the port
     * @throws javax.baja.serial.PortDeniedException This exception is thrown if the port already is owned by someone.
     */
    public synchronized void lock(final String owner) throws PortNotFoundException, PortDeniedException
    {
      checkOwner();
      if( log.isLoggable(Level.FINE) )
        log.fine("Attempting to lock "+getName()+" for owner "+owner);
      // If the port is not locked/owned, use it
      if ("none".equalsIgnoreCase(getOwner()))
      {
        setOwner( owner );
        locked = true;
        FileOutputStream fos = null;
        try
        {
          // Creating a lock file will lock the port and if someone else tries to open it,
          // they will get a port denied exception.
          try {
            fos = AccessController.doPrivileged(
                new PrivilegedExceptionAction<FileOutputStream>() {
                  public FileOutputStream run() throws FileNotFoundException {
                    return new FileOutputStream( getLockFileName() );
                  }
                }
            );
          }
          catch(PrivilegedActionException e) {
            throw e.getException();
          }
          // The contents of the file don't matter too much but it is nice to have a station name
          fos.write( (STATION_PREFIX+owner).getBytes() );
        }
        catch( Exception e )
        {
          setOwner( "none" );
          locked = false;
          throw new PortDeniedException( "Unable to create lock for "+getName()+" for owner "+owner+": "+e );
        }
        finally
        {
          try {
            if (fos != null) { fos.close(); }
          } catch( Exception ne ) { /* Ignore */ }
        }
        if( log.isLoggable(Level.FINE) )
          log.fine( getName()+" locked for owner "+owner );
        return;
      }
      throw new PortDeniedException( "Unable to create lock for "+getName()+" for owner "+owner+", already owned by "+getOwner() );
    }

    /**
     * @throws javax.baja.serial.PortDeniedException This exception is thrown if the port is not locked
     *                                               or the lock file cannot be deleted.
     */
    public synchronized void unlock() throws PortDeniedException
    {
      if( log.isLoggable(Level.FINE) )
        log.fine("Attempting to unlock "+getName()+" as "+getOwner());
      if( !locked )
      {
        throw new PortDeniedException("Unable to unlock "+getName()+", "+getOwner()+" does not have the port lock");
      }
      //If this throws a SecurityException we just let this exception bubble up.
      File file = new File( getLockFileName() );
      boolean result = AccessController.doPrivileged(
              new PrivilegedAction<Boolean>()
              {
                public Boolean run()
                {
                  return file.delete();
                }
              }
      );
      if( !result )
      {
        throw new PortDeniedException("Unable to unlock "+getName()+", failed to delete "+getLockFileName());
      }
      setOwner( "none" );
      locked = false;
      if (log.isLoggable(Level.FINE))
        log.fine(getName()+" unlocked");
    }

  /**
   * Gets the owner specified in the given lock file. Trims the contents and removes
   * all line feeds (\n) and carriage returns (\r).
   * @param lockFileName The fully qualified name of the lock file to inspect
   * @return The contents of the lock file specified without line breaks, or empty string
   * @throws Exception If there is an error reading the lock file.
   */
  public synchronized String getLockFileOwner(final String lockFileName) throws Exception
  {
    FileInputStream fis = null;
    try
    {
      try {
        fis = AccessController.doPrivileged(
            new PrivilegedExceptionAction<FileInputStream>() {
              public FileInputStream run() throws FileNotFoundException {
                return new FileInputStream(lockFileName);
              }
            }
        );
      } catch (PrivilegedActionException e) {
        throw e.getException();
      }
      StringBuilder buf = new StringBuilder();
      for( int c = fis.read(); c != -1;  c = fis.read())
      {
        buf.append((char)c);
      }
      String owner = buf.toString().trim();
      owner = TextUtil.replace(owner, "\n", "");
      owner = TextUtil.replace(owner, "\r", "");
      return owner;
    }
    finally
    {
      if (fis != null)
      {
        try { fis.close(); }
        catch( Exception e2 ) { /* Ignore */ }
      }
    }
  }

  /**
   * Checks if any old lock file exists. If it does then it is removed.
   */
  public synchronized void initOwner()
  {
    try
    {
      //Get the owner from the lock file (if no lock file is found value will be set to "none")
      String owner = getLockFileOwner( getLockFileName() );
      //We only check it is prefixed with the naming convention and do not actually
      //validate to see if it exists.
      if (owner.startsWith(STATION_PREFIX))
      {
        if (log.isLoggable(Level.FINE))
        {
          log.fine( "Cleaning up old lock file " + getLockFileName() + ", old owner: " + owner);
        }

        // If the lock file appears stale, then get rid of it.
        AccessController.doPrivileged( new PrivilegedAction<Boolean>()
        {
          public Boolean run()
          {
            return new File( getLockFileName() ).delete();
          }
        });
        // Initially state that the port is not locked and owned.
        setOwner( "none" );
        locked = false;
        return;
      }
      else
      {
        if( log.isLoggable(Level.FINE) )
        {
          log.fine( "Can not initialize owner of " + getOsPortName() + ", port already owned by " + owner + ", lock file " + getLockFileName() );
        }
        setOwner( owner );
        locked = true;
        return;
      }
    }
    catch( FileNotFoundException fnfe )
    {
      // If the lock doesn't exist, that is a good thing.
    }
    catch( Exception e )
    {
      log.log(Level.SEVERE, "Problem reading lock file for " + getOsPortName(), e);
    }

    locked = false;
    setOwner( "none" );
  }

  /**
   * Check if we should be allowed to use this port.
   * Reads the lock file and checks who owns this port, if it is locked.
   */
  public synchronized void checkOwner()
  {
    try
    {
      //Get the owner from the lock file
      String owner = getLockFileOwner( getLockFileName() );
      if (owner.startsWith(STATION_PREFIX))
      {
        //Strip the station prefix to get the owner name
        owner = owner.substring(STATION_PREFIX.length());
      }
      locked = true;
      setOwner( owner );
      return; /* Owner set, nothing more we can do at this point */
    }
    catch( FileNotFoundException fnfe )
    {
      // If the lock doesn't exist, that is a good thing.
    }
    catch( Exception e )
    {
      log.log(Level.SEVERE, "Problem reading lock file " + getLockFileName() + " for " + getName() + " defaulting to no ownership", e );
    }
    locked = false;
    setOwner("none");
  }

  /**
   * Open the port for reading and/or writing.
   */
  protected void openPort()
  {
    if( log.isLoggable(Level.FINE) )
      log.fine("Opening "+getOsPortName()+"...");

    fd = open0(getOsPortName());
    if( fd <= 0 )
    {
      log.severe("Failed to open " + getOsPortName());
    }
    else if( log.isLoggable(Level.FINE) )
    {
      log.fine("Port " + getOsPortName() + " is open, file descriptor is " + fd);
    }
  }

  /**
   * Close the port to prevent further reading/writing.
   */
  protected void closePort()
  {
    if( log.isLoggable(Level.FINE) )
    {
      log.fine("Closing "+getOsPortName()+", file descriptor is "+fd+"...");
    }
    if( fd > 0 )
    {
      close0(fd);
      fd = 0;
      if( log.isLoggable(Level.FINE) )
        log.fine("Port "+getOsPortName()+" is closed");
    }
    else
    {
      if( log.isLoggable(Level.FINE) )
        log.fine("Can not close port "+getOsPortName()+" invalid file descriptor");
    }
  }

  public InputStream getInputStream() throws IOException
  {
    if( fd <= 0 )
    {
      throw new IOException( "Can not obtain input stream, invalid file descriptor " + fd );
    }
    return new SerialInputStream();
  }

  public OutputStream getOutputStream() throws IOException
  {
    if( fd <= 0 )
    {
      throw new IOException( "Can not obtain output stream, invalid file descriptor " + fd );
    }
    return new SerialOutputStream();
  }

  /**
  * Enables the receive threshold, the number of bytes the native read waits for
  * before returning.
  * @param threshold the number of bytes to wait for before returning from the native layer
  * in the driver.
  * @throws java.lang.UnsupportedOperationException if the threshold is less than 1.
  */
  public void enableReceiveThreshold( int threshold ) throws UnsupportedOperationException
  {
    if( threshold <= 0 )
    {
      throw new UnsupportedOperationException( "Threshold must be >= 1" );
    }
    rcvThreshold = threshold;
  }

  /**
  * Disables the receive threshold.
  */
  public void disableReceiveThreshold()
  {
    rcvThreshold = -1;
  }

  /**
  * Returns whether a receive threshold is enabled.
  * @return true if it is, false if it is not
  */
  public boolean isReceiveThresholdEnabled()
  {
    return rcvThreshold >= 0;
  }

  /**
  * Gets the receive threshold.
  * @return the receive threshold value
  * @see #enableReceiveThreshold
  */
  public int getReceiveThreshold()
  {
    return rcvThreshold;
  }

  /**
   * @param timeout the number of milliseconds to wait for incoming data before timing out.
   */
  public void enableReceiveTimeout( int timeout ) throws UnsupportedOperationException
  {
    rcvTimeout = timeout;
  }

  /**
  * Disables the receive timeout
  */
  public void disableReceiveTimeout()
  {
    rcvTimeout = -1;
  }

  /**
  * Returns whether the receive timeout is enabled.
  * @return true if it is, false if it is not
  */
  public boolean isReceiveTimeoutEnabled()
  {
    return rcvTimeout >= 0;
  }

  /**
  * Gets the receive timeout
  * @return the receive timeout in milliseconds
  */
  public int getReceiveTimeout()
  {
    return rcvTimeout;
  }

  /**
   * @return the baudrate
   */
  public BBaudRate getBaudRate()
  {
    return baudrate;
  }

  /**
  * Returns the current data bits setting on the underlying serial port.
  * @return the data bit setting
  */
  public BSerialDataBits getDataBits()
  {
    return databits;
  }

  /**
   * @return the stopbits
   */
  public BSerialStopBits getStopBits()
  {
    return stopbits;
  }

  /**
   * @return the parity
   */
  public BSerialParity getParity()
  {
    return parity;
  }

  /**
  * Sends a break on the TxD line for a specified number of milliseconds.
  * @param duration the break duration
  */
  public void sendBreak( int duration)
  {
    if( fd <= 0 )
    {
      return;
    }
    sendBreak0( fd, duration );
  }

  /**
  * Sets the flow control mode of the port. Does nothing if the port is not open.
  * @param mode the flow control mode
  */
  public void setFlowControlMode( BSerialFlowControlMode mode ) throws UnsupportedOperationException
  {
    if( fd <= 0 )
    {
      return;
    }
    setFlowControlMode0( fd, mode.getBits() );
    flowControl = mode;
  }

  /**
  * Returns the flow control mode used for the port
  * @return the flow control mode
  */
  public BSerialFlowControlMode getFlowControlMode()
  {
    return flowControl;
  }

  /**
  * Sets the serial port parameters. Does nothing if the port is not open.
  */
  public void setSerialPortParams(
    BBaudRate baudRate,
    BSerialDataBits dataBits,
    BSerialStopBits stopBits,
    BSerialParity parity
  )
    throws UnsupportedOperationException
  {
    if( fd <= 0 )
    {
      return;
    }
    setSerialPortParams0( fd, baudRate.getOrdinal(), dataBits.getOrdinal(), stopBits.getOrdinal(), parity.getOrdinal() );
    this.baudrate = baudRate;
    this.databits = dataBits;
    this.stopbits = stopBits;
    this.parity = parity;
  }

    /**
   * If true, enables the data terminal ready (DTR) pin. If false, disables DTR.
   */
  public void setDTR( boolean enable )
  {
    if( fd <= 0 )
    {
      return;
    }
    setDTR0( fd, enable );
  }

  /**
   * Gets the state of the data terminal ready (DTR) pin.
   * @return true if the DTR pin is on
   */
  public boolean isDTR()
  {
    return fd > 0 && isDTR0(fd);
  }

  /**
   * If true, enables the request to send (RTS) pin. If false, disables RTS.
   */
  public void setRTS( boolean enable)
  {
    if( fd <= 0 )
    {
      return;
    }
    setRTS0( fd, enable );
  }

  /**
   * Gets the state of the request to send (RTS) pin.
   * @return true if the RTS pin is on.
   */
  public boolean isRTS()
  {
    return fd > 0 && isRTS0( fd );
  }

  /**
   * @return the state of the clear to send (CTS) pin.
   */
  public boolean isCTS()
  {
    return fd > 0 && isCTS0( fd );
  }

  /**
   * Gets the state of the data set ready (DSR) pin.
   * @return true if the DSR pin is on
   */
  public boolean isDSR()
  {
    return fd > 0 && isDSR0( fd );
  }

  /**
   * Gets the state of the ring indicator (RI) pin.
   * @return true if the RI pin is on
   */
  public boolean isRI()
  {
    return fd > 0 && isRI0( fd );
  }

  /**
   * Gets the state of the carrier detect (CD) pin.
   * @return true if the CD pin is on
   */
  public boolean isCD()
  {
    return fd > 0 && isCD0( fd );
  }

///////////////////////////////////////////////////////////////////////
// Attributes
///////////////////////////////////////////////////////////////////////

  private static String STATION_PREFIX = "station:";

  private int           fd = 0;
  private BBaudRate baudrate = BSerialBaudRate.baud9600;
  private BSerialDataBits databits = BSerialDataBits.dataBits8;
  private BSerialStopBits stopbits = BSerialStopBits.stopBit1;
  private BSerialParity parity = BSerialParity.none;
  private BSerialFlowControlMode flowControl = BSerialFlowControlMode.none;
  private int rcvThreshold = -1;
  private int rcvTimeout   = -1;

///////////////////////////////////////////////////////////////////////
// Serial Input Stream
///////////////////////////////////////////////////////////////////////

  class SerialInputStream extends InputStream
  {
    boolean closed = false;

    public int available() throws IOException
    {
      if( closed )
      {
        throw new IOException( "Input stream has been closed." );
      }
      int bytes = available0( fd );
      if( bytes < 0 )
      {
        throw new IOException( "Unable to read available bytes" );
      }
      return bytes;
    }

    public int read() throws IOException
    {
      if( closed )
      {
        throw new IOException( "Input stream has been closed." );
      }
      return read0( fd, rcvTimeout );
    }

    public int read( byte[] bytes ) throws IOException
    {
      return read( bytes, 0, bytes.length );
    }

    public int read( byte[] bytes, int offset, int length ) throws IOException
    {
      if( closed )
      {
        throw new IOException( "Input stream has been closed." );
      }
      else if( length + offset > bytes.length )
      {
        throw new IOException( "read length("+length+") + offset("+offset+") exceeds array length("+bytes.length+")" );
      }
      return read0(fd, rcvTimeout, rcvThreshold, bytes, offset, length);
    }

    public void close() throws IOException
    {
      closed = true;
    }
  }

///////////////////////////////////////////////////////////////////////
// Serial Output Stream
///////////////////////////////////////////////////////////////////////

  class SerialOutputStream extends OutputStream
  {
    boolean closed = false;

    public void write( int b ) throws IOException
    {
      if( closed )
      {
        throw new IOException( "Output stream has been closed." );
      }
      int rc = write0( fd, b );
      if( rc != EOK )
      {
        log.warning("Failed to write byte to serial device "
                    + getOsPortName() + " (write failed): errno = " + rc);
        if( rc != EAGAIN )
        {
          throw new IOException("Failed to write byte to serial device "
                               + getOsPortName() + " (write failed): errno = " + rc);
        }
        if(getEnablePortResetOnError())
        {
          int resetResult = resetSerialDriver0(fd);
          if (resetResult == EOK)
          {
            setSerialPortParams0(fd, baudrate.getOrdinal(), databits.getOrdinal(),
                                    stopbits.getOrdinal(), parity.getOrdinal());
            log.warning("serial device "+getOsPortName()+" was reset in response to EAGAIN");
          }
        }
      }
    }

    public void write( byte[] b ) throws IOException
    {
      this.write( b, 0, b.length );
    }

    public void write( byte[] b, int offset, int length ) throws IOException
    {
      if( closed )
      {
        throw new IOException( "Output stream has been closed." );
      }
      else if( length + offset > b.length )
      {
        throw new IOException( "write length("+length+") + offset("+offset+") exceeds array length("+b.length+")" );
      }
      int rc = write0( fd, b, offset, length );
      if( rc != EOK )
      {
        log.warning("Failed to write bytes to serial device "
                    + getOsPortName() + " (write failed): errno = " + rc);
        if (rc == EAGAIN)
        {
          if (getEnablePortResetOnError())
          {
            int resetResult = resetSerialDriver0(fd);
            if (resetResult == EOK)
            {
              setSerialPortParams0(fd, baudrate.getOrdinal(), databits.getOrdinal(),
                                      stopbits.getOrdinal(), parity.getOrdinal());
              log.warning("serial device "+getOsPortName()+" was reset in response to EAGAIN");
            }
          }
        }
        else if (rc != NULL_BUFFER_ON_WRITE)
        {
          throw new IOException("Failed to write bytes to serial device "
                               + getOsPortName() + " (write failed): errno = " + rc);
        }
      }
    }

    public void flush() throws IOException
    {
      if( closed )
      {
        throw new IOException( "Output stream has been closed." );
      }
      flush0( fd );
    }

    public void close() throws IOException
    {
      closed = true;
    }
  }

///////////////////////////////////////////////////////////////////////
// Actions
///////////////////////////////////////////////////////////////////////

  public void doResetPort()
  {
    if(getEnablePortResetOnError())
    {
      //manual trigger of port reset
      log.info("resetPort invocation on "+getOsPortName());
      int resetResult = resetSerialDriver0(fd);
      if (resetResult == EOK)
      {
        setSerialPortParams0(fd, baudrate.getOrdinal(), databits.getOrdinal(),
                                stopbits.getOrdinal(), parity.getOrdinal());
        log.info("resetPort invocation on "+getOsPortName()+" success");
      }
    }
    else
    {
      log.info("resetPort is disabled on "+getOsPortName());
    }
  }

///////////////////////////////////////////////////////////////////////
// Native Methods
///////////////////////////////////////////////////////////////////////

  private native int open0( String portName );
  private native int available0( int fileDescriptor );
  private native void close0( int fileDescriptor );
  private native int read0( int fileDescriptor, int timeout );
  private native int read0( int fileDescriptor, int timeout, int threshold, byte[] bytes, int offset, int length );
  private native int write0( int fileDescriptor, int b );
  private native int write0( int fileDescriptor, byte[] bytes, int offset, int length );
  private native void flush0( int fileDescriptor );
  private native void setSerialPortParams0( int fileDescriptor, int baudRate, int dataBits, int stopBits, int parity );
  private native boolean isCD0( int fileDescriptor );
  private native boolean isCTS0( int fileDescriptor );
  private native boolean isDSR0( int fileDescriptor );
  private native boolean isDTR0( int fileDescriptor );
  private native boolean isRI0( int fileDescriptor );
  private native boolean isRTS0( int fileDescriptor );
  private native void setFlowControlMode0( int fileDescriptor, int bits );
  private native void setRTS0( int fileDescriptor, boolean flag );
  private native void setDTR0( int fileDescriptor, boolean flag );
  private native void sendBreak0( int fileDescriptor, int duration );
  private native int resetSerialDriver0( int fileDescriptor );

///////////////////////////////////////////////////////////////////////
// Static Attributes / Initializers
///////////////////////////////////////////////////////////////////////

  // Directory holding the port lock files
  private static String _TEMP_DIRECTORY = "/dev/shmem";

  private static final int NULL_BUFFER_ON_WRITE = -1;
  private static final int EOK = 0;
  private static final int EAGAIN = 11;
}
