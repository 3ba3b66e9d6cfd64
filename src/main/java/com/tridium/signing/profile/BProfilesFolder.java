/*
 * Folder that accepts only signing profiles and nested folders as children.
 */
package com.tridium.signing.profile;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * The signing service's folder of signing profiles.
 */
@NiagaraType
public class BProfilesFolder
  extends BFolder
{
  @Override
  public boolean isChildLegal(BComponent child)
  {
    // Nested BFolders let profiles be grouped into subfolders; any other child is refused.
    return child instanceof BAbstractSigningProfile || child instanceof BFolder;
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProfilesFolder.class);
}
