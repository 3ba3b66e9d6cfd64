package com.tridium.export.ui.impl.destination;

import com.tridium.export.impl.destination.BLaunchExternalApplicationDestinationType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.baja.export.BIExportDestinationType;
import javax.baja.export.BITransformOperation;
import javax.baja.export.ExportException;
import javax.baja.file.BajaFileUtil;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconModule;

/**
 * Export destination type which launches an external application to immediately "view" the 
 * exported file.
 */
@NiagaraSingleton
@NiagaraType
public final class BViewInExternalApplicationDestinationType
  extends BSingleton
  implements BIExportDestinationType<Context>
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  /**
   * @return <code>TYPE</code> instance.
   */
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BViewInExternalApplicationDestinationType.class);
  
  /** Returns the default instance of this class */
  @Generated
  public static final BViewInExternalApplicationDestinationType INSTANCE = new BViewInExternalApplicationDestinationType(); 

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  private BViewInExternalApplicationDestinationType()
  {
  }

////////////////////////////////////////////////////////////////
// BIExportDestinationType
////////////////////////////////////////////////////////////////
  
  @Override
  public void checkValid(Context cx)
    throws ExportException
  {
    if (Sys.getStation() != null)
      throw new ExportException("Only valid in Workbench");
  }

  @Override
  public String getDisplayName(Context cx)
  {
    return LEX.get("exporter.action.viewExternal.label", cx);
  }

  @Override
  public <T, X extends Context> void transform(BITransformOperation<T, ? super X> transformOperation, X cx)
    throws IOException, ExportException
  {
    String fileExtension = getFileExtension(cx);
    try (InputStream data = transformOperation.doTransform(cx))
    {
      File tempFile = BajaFileUtil.createTempFile(fileExtension);
      Files.copy(data, tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
      BLaunchExternalApplicationDestinationType.launchExternal(tempFile);
    }
  }

  private static String getFileExtension(Context cx)
    throws ExportException
  {
    BObject ext = cx.getFacet("fileExtension");
    if (ext == null)
      throw new ExportException("fileExtension facet required");
    return ext.toString();
  }

  private static final LexiconModule LEX = LexiconModule.make("bajaui");
}
