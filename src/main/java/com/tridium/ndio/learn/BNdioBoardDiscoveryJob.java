package com.tridium.ndio.learn;

import com.tridium.ndio.BNdioNetwork;
import com.tridium.ndio.NdioConstants;
import com.tridium.ndio.NdioProperties;
import com.tridium.platNdio.BNdioPlatformService;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job that discovers the ndio boards present on the io ports.
 */

@NiagaraType
@SuppressWarnings("rawtypes")
public class BNdioBoardDiscoveryJob
  extends BSimpleJob implements NdioConstants {

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNdioBoardDiscoveryJob.class);

  public BNdioBoardDiscoveryJob() {}

  public BNdioBoardDiscoveryJob(BNdioNetwork network)
  {
    this.network = network;
  }

  @SuppressWarnings("unchecked")
  public void run(Context cx) throws Exception
  {
    if (network == null)
      throw new IllegalStateException("Must submit thru ndioNetwork.submitDiscoveryJob()");

    log().start("Board discovery");
    removeAll();   // start from a clean slate

    /* validate platform service */
    BNdioPlatformService platSvc = BNdioNetwork.getPlatformService();
    if (platSvc == null)
    {
      log().failed("Unable to find NdioPlatformService.");
      return;
    }

    /*
     * walk the ioPorts and ask if there is a processor present
     */
    progress(0);
    for(int i=0; i<8; i+=2)
    {
      try
      {
        /* read ioPort config states */
        int ioType1 = platSvc.readIoType(i);
        int ioConfigState1 = platSvc.readIoConfigState(i);

        /* no ndio is present if the ioType is 0
         * or the config state is 0 or 1
         */
        if((ioType1 != 0) &&
            (ioConfigState1 != 0)&&
            (ioConfigState1 != 1))
        {
          int configCode1 = platSvc.readConfigCode(i);
          NdioProperties props1 = NdioProperties.make(configCode1);

          if(props1.getMultipleProcessors())  // board with a second processor: it must be present too
          {
            int ioType2 = platSvc.readIoType(i+1);
            int ioConfigState2 = platSvc.readIoConfigState(i+1);

            if((ioType2 != 0) &&
               (ioConfigState2 != 0) &&
               (ioConfigState2 != 1))
            {
              BNdioBoardEntry board = new BNdioBoardEntry(PROC_TO_IO_PORT[i]);
              log().success("Found ndio board @ io port " + Integer.toString(i + 1));

              add("s"+i, board, 1);
            }
          }
          else
          {
            BNdioBoardEntry board = new BNdioBoardEntry(PROC_TO_IO_PORT[i]);
            log().success("Found ndio board @ io port " + Integer.toString(i + 1));

            add("s"+i, board, 1);
          }
        }
      }
      catch(Exception e){}
      progress((int)(((float)(i+1) / 8.0f ) * 100.0f));
    }
    progress(100);
    log().success("Discovery done");
  }

  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////
  BNdioNetwork network;

}
