package com.tridium.ndio.learn;

import com.tridium.ndio.BNdioBoard;
import com.tridium.ndio.enums.BNdioIoTypeEnum;
import com.tridium.ndio.point.BNdioPointDeviceExt;

import javax.baja.job.BSimpleJob;
import javax.baja.log.Log;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job that lists the io points of the board owning the point device ext.
 */

@NiagaraType
@SuppressWarnings("rawtypes")
public class BNdioPointDiscoveryJob extends BSimpleJob {

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNdioPointDiscoveryJob.class);

  public BNdioPointDiscoveryJob() {}

  public BNdioPointDiscoveryJob(BNdioPointDeviceExt ext)
  {
    this.ext = ext;
  }

  @SuppressWarnings("unused")
  public void run(Context cx)
  {
    if (ext == null)
      throw new IllegalStateException("Must submit thru ndioPointDeviceExt.submitDiscoveryJob()");

    log().start("Point discovery");
    removeAll();   // start from a clean slate

    progress(0);

    /* walk the universal inputs  */
    BComponent entry = new BComponent();
    BNdioBoard board = (BNdioBoard)ext.getParent();

    for(int i=0; i<board.getUiCount(); i++)
    {
      entry = new BNdioPointEntry(BNdioIoTypeEnum.universalInput, i+1);
      add("universalInput" + (i+1), entry);
      log().success("Identified universal input @ " + (i+1));
    }

    progress(33);

    /*
     * walk the boolean outputs
     */
    for(int i=0; i<board.getBoCount(); i++)
    {
      entry = new BNdioPointEntry(BNdioIoTypeEnum.booleanOutput, i+1);
      add("booleanOutput"+ (i+1), entry);
      log().success("Identified boolean output @ " + (i+1));
    }

    progress(67);

    /*
     * walk the analog outputs
     */
    for(int i=0; i<board.getAoCount(); i++)
    {
      entry = new BNdioPointEntry(BNdioIoTypeEnum.analogOutput, i+1);
      add("analogOutput" + (i+1), entry);
      log().success("Identified analog output @ " + (i+1));
    }

    progress(100);
    log().success("Discovery done");
  }

  /////////////////////////////////////////////////////////////////
  // Fields
  /////////////////////////////////////////////////////////////////

  static final Log log = Log.getLog("ndio");

  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////
  private BNdioPointDeviceExt ext = null;
}
