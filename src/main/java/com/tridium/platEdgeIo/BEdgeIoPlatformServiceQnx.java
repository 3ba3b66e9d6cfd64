package com.tridium.platEdgeIo;

import com.tridium.nre.platform.OperatingSystemEnum;
import com.tridium.nre.platform.PlatformUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;

import javax.baja.io.BajaIOException;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BajaException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BEdgeIoPlatformServiceQnx
  extends BEdgeIoPlatformService
{

  public boolean isValidPlatform()
  {
    return PlatformUtil.isTridiumPlatform() &&
           OperatingSystemEnum.isOS(OperatingSystemEnum.qnx) &&
           (( new File(DEV_EDGE_IO)).exists());
  }


  public void driverInit() throws Exception
  {
    File driver = new File(DEV_EDGE_IO);
    if( driver == null)
    {
      throw new BajaException( "Could not access " + DEV_EDGE_IO);
    }

    PrivilegedExceptionAction<Void> pa = new PrivilegedExceptionAction<Void>()
    {
      public Void run() throws Exception
      {
        if(!driver.exists())
        {
          File aceFile = new File(DEV_NULL);
          if(aceFile.exists())
          {
            ProcessBuilder builder = new ProcessBuilder("/proc/boot/edgeGpiod");
            builder.redirectErrorStream(true);
            builder.redirectOutput(aceFile);
            builder.start();
          }
          else { throw new Exception("Failed to redirect ace output as DEV_NULL does not exist"); }
        }

        int cnt = 5;
        while ((!driver.exists()) && (cnt-- > 0))
        {
          try { Thread.sleep(400L); }
          catch (Exception e1) {}
        }
        in = new FileInputStream(driver);
        out = new FileOutputStream(driver);
        return null;
      }
    };

    try
    {
      AccessController.doPrivileged(pa);
    }
    catch (PrivilegedActionException e)
    {
      log.log(Level.SEVERE, "driverInit() failed");
      throw new BajaException( "driverInit() failed - ", e);
    }
  }


  public void write(byte[] netBytes, int msgLen)
    throws Exception
  {
    out.write(netBytes, 0, msgLen);
  }

  public int read(byte[] netBytes)
    throws Exception
  {
    return in.read(netBytes);
  }

  public void close()
    throws Exception
  {
    in.close();
    out.close();
  }

  public byte[] pointDescriptionFileRead()
    throws Exception
  {
    FileInputStream in = null;
    final File pntDscr = new File( POINT_DESCRIPTORS);

    try
    {
       in = (FileInputStream)AccessController.doPrivileged( new PrivilegedExceptionAction()
      {
        public Object run() throws Exception
        {
         return new FileInputStream( pntDscr);
        }
      });
    }

    catch (PrivilegedActionException e) { pointDescriptionFileError( e.getLocalizedMessage()); }
    if( in == null) pointDescriptionFileError("unable to access file input stream" );


    byte[] buf = new byte[in.available()];
    int len = in.read( buf);
    if( len != buf.length)
    {
      throw new BajaIOException("Read " + len + " bytes from " + POINT_DESCRIPTORS +
                            " which is different from buffer length " + buf.length);
    }

    in.close();
    return buf;
  }

  private void pointDescriptionFileError( String errMsg ) throws BajaException
  {
    String s = "Could not access " + POINT_DESCRIPTORS + " - " + errMsg;
    log.log(Level.SEVERE, s);
    throw new BajaException( s);
  }

  public byte[] ioDefaultsFileRead()
    throws Exception
  {
    FileInputStream in = null;

    try
    {
       in = (FileInputStream)AccessController.doPrivileged( new PrivilegedExceptionAction()
      {
        public Object run() throws Exception
        {
          File f = new File( IO_DEFAULTS);
          if(!f.exists())
            f = new File(IO_DEFAULTS_DEFAULT);

          return new FileInputStream(f);
        }
      });
    }
    catch( Exception e) { ioDefaultsFileError( e.getLocalizedMessage()); }
    if( in == null) ioDefaultsFileError("unable to access file input stream" );


    byte[] buf = new byte[in.available()];
    int len = in.read( buf);
    if( len != buf.length)
    {
      throw new BajaIOException("Read " + len + " bytes from " + IO_DEFAULTS +
                            " which is different from buffer length " + buf.length);
    }

    in.close();
    return buf;
  }

  private void ioDefaultsFileError( String errMsg ) throws BajaException
  {
    String s = "Could not access ioDefaults - " + errMsg;
    log.log(Level.SEVERE, s);
    throw new BajaException( s);
  }

  public void ioDefaultsFileWrite(byte[] buf)
    throws Exception
  {
    try
    {
      powerSafeSave(buf, IO_DEFAULTS);
      log.info("Saved ioDefaults");
    }
    catch( Exception e)
    {
      log.log( Level.SEVERE, "Failure to export data to file: " + IO_DEFAULTS, e);
    }
  }

  public boolean isAceRunning() throws Exception
  {
    final File ace = new File(DEV_ACE);
    boolean br = ((Boolean)AccessController.doPrivileged( new PrivilegedExceptionAction<Boolean>()
    {
      public Boolean run() throws Exception
      {
        if(!ace.exists())
          return false;

        //Delete enableAce if exists
        File aceEnable = new File(ACE_ENABLE);
        if(aceEnable.exists())
        {
          if(!aceEnable.delete())
            log.severe("Failed to delete " + aceEnable);
        }
        return true;
      }
    }));

    return br;
  }



  private static final String POINT_DESCRIPTORS = "/sys/images/io/pntDscr";
  private static final String IO_DEFAULTS = Sys.getProtectedStationHome() + "/export/ioDefaults";
  private static final String IO_DEFAULTS_DEFAULT = "/sys/images/io/ioDefaults";
  private static final String DEV_EDGE_IO = "/dev/edgeIo";
  private static final String DEV_ACE = "/dev/ace";
  private static final String ACE_ENABLE = Sys.getProtectedStationHome() + "/ace/enableAce";
  private static final String DEV_NULL = "/dev/null";


  private FileInputStream in;
  private FileOutputStream out;

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BEdgeIoPlatformServiceQnx.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
