// Stand-in for the host's dev-driver automatic discovery job: its preferences.
package com.tridium.ddf.discover.auto;

import javax.baja.job.BJob;
import javax.baja.sys.*;

import com.tridium.ddf.discover.BDdfDiscoveryPreferences;

public abstract class BDdfAutoDiscoveryJob
  extends BJob
{
  public BDdfDiscoveryPreferences getDiscoveryPreferences() { return preferences; }
  public void setDiscoveryPreferences(BDdfDiscoveryPreferences p) { preferences = p; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfAutoDiscoveryJob.class);

  private BDdfDiscoveryPreferences preferences;
}
