package javax.baja.obix.driver.point;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import obix.Contract;
import obix.Obj;
import obix.Uri;

@NiagaraType
public class BR2PointDiscoveryJob
        extends BObixPointDiscoveryJob {
  /*-
  class BR2PointDiscoveryJob
    extends BObixPointDiscoveryJob
  {
  }
  -*/

  /*
  <editor-fold defaultstate="collapsed" desc="generated code">
*/

  /**
   * Get the Type of this object.
   */
  @Override
  @Generated
  public Type getType() {
    return TYPE;
  }

  /**
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BR2PointDiscoveryJob.class);
/*
</editor-fold>
*/

  public BR2PointDiscoveryJob() {
  }

  public BR2PointDiscoveryJob(BR2PointDeviceExt ext, BValue uri) {
    super(ext, uri);
    r2Ext = ext;
  }

  @Override
  protected boolean checkAddRef(Obj ref) {
    Uri uri;
    Contract c;
    if ((uri = ref.getNormalizedHref()) == null) // this should never happen
    {
      return false;
    }
    if ((c = ref.getIs()) != null && c.contains(UI_NODE_URI)) {
      return r2Ext.getIncludeUiNodes();
    } else {
      return true;
    }
  }

  @Override
  protected boolean checkAddResult(BObixPointDiscoveryResult pr, Obj res) {
    Contract c;

    if (pr == null) {
      return false;
    }
    if ((c = res.getIs()) != null && c.contains(INTERNAL_PROP_URI)) {
      return r2Ext.getIncludeInternalProps();
    }
    return true;
  }

  private static final Uri INTERNAL_PROP_URI = new Uri("t:InternalProp");
  private static final Uri UI_NODE_URI = new Uri("t:UiNode");
  protected BR2PointDeviceExt r2Ext;
}
