package com.tridium.platPower;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Level;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Power monitor platform service backed by the QNX powerd driver.
 */
@NiagaraType
public class BPowerMonitorPlatformServiceQnx
   extends BPowerMonitorPlatformService
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BPowerMonitorPlatformServiceQnx.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   public boolean isValidPlatform()
   {
      return false;
   }
 
   @Override
   protected void loadLibraries()
   {
      log.fine("Loading libPower.so...");

      PowerdQnx.loadLibraries();
      PowerdQnx.open();
   }

   /**
    * Return the battery type reported by powerd, defaulting to a SLA battery.
    */
   @Override
   public BBattery getBatteryInstance()
   {
      return AccessController.doPrivileged(new PrivilegedAction<BBattery>()
      {
         public BBattery run()
         {
            if (new File("/dev/powerd/batteryType").exists())
            {
               try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/dev/powerd/batteryType")))
               {
                  String line = bufferedReader.readLine();
                  if (line != null)
                  {
                     line = line.trim();
                     return (line.equals("NiMH")) ? new BNpm2NimhBattery() : new BJaceSlaBattery();
                  }
                  else
                  {
                     log.log(Level.WARNING, "/dev/powerd/batteryType was empty");
                  }
               }
               catch (Exception e)
               {
                  log.log(Level.SEVERE, "Unable to read batteryType", e);
               }
            }

            return new BJaceSlaBattery();
         }
      });
   }

   /**
    * Return true if primary power in present.
    */
   @Override
   public boolean isPrimaryPresent()
   {
      return PowerdQnx.isPrimaryPresent();
   }
}
