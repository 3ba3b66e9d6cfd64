package com.tridium.videoDriver.ui.multistream;

import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.dvr.BIVideoDvr;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Class BNoCamera.
 * Placeholder camera that stands for "no camera selected".
 */
@NiagaraType
public class BNoCamera extends BComponent implements BIVideoCamera {


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /**
   * Get this type object represents
   */
  @Override
@Generated
  public Type getType() { return TYPE; }
  /**
   * The type for this class, manifested as a static variable.
   */
@Generated
  public static final Type TYPE = Sys.loadType(BNoCamera.class);

/*+ ------------------------------------------------------------
    END GENERATED CODE
   ------------------------------------------------------------ */



  @Override
public String getCameraDescription()
  {
    return "no camera";
  }

  /* (non-Javadoc)
   * @see com.tridium.videoDriver.camera.BIVideoCamera#getDvr()
   */
  @Override
public BIVideoDvr getDvr()
  {
    return null;
  }

  /* (non-Javadoc)
   * @see com.tridium.videoDriver.camera.BIVideoCamera#getCameraTime()
   */
  @Override
public BAbsTime getCameraTime()
  {
    return BAbsTime.NULL;
  }

  // only equivalent to itself
  @Override
public boolean equivalent(Object obj)
  {
    return obj == this;
  }

  /* (non-Javadoc)
   * @see javax.baja.sys.BObject#toString(javax.baja.sys.Context)
   */
  @Override
public String toString(Context context)
  {
    return "no camera";
  }

}
