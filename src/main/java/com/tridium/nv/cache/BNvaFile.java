package com.tridium.nv.cache;

import javax.baja.file.BDataFile;
import javax.baja.file.BIFileStore;
import javax.baja.nre.annotations.FileExt;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNvaFile represents a file that contains one-to-many BNvaEntries.  These file extensions
 * will be .nva.
 *
 * @see com.tridium.nv.cache.BNvaFile
 * @see com.tridium.nv.cache.BNvaEntry
 *
 */
@NiagaraType(
  ext = {
    @FileExt(name = "nva")
  }
)
public final class BNvaFile
  extends BDataFile
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////
  
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BNvaFile.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  public BNvaFile(BIFileStore store) { super(store); }
  public BNvaFile() { super(); }
  public String getMimeType() { return "application/x-baja-niagara-virtual-archive"; }
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("database.png");
}
