/*
 * Export destination singleton that runs a transform operation and writes the resulting stream to
 * the file named by the context's fileOrd facet. transform reads the facet first, so a missing
 * facet fails with ExportException before any transform runs. The stream is then handed to the
 * default Baja file writer's replaceFile together with an ord made from the facet text, and
 * try-with-resources closes it afterwards.
 */
package com.tridium.export.impl.destination;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.export.BIExportDestinationType;
import javax.baja.export.BITransformOperation;
import javax.baja.export.ExportException;
import javax.baja.file.BajaFileUtil;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconModule;

/**
 * BFileDestinationType saves the output of a transformation basing on the
 * "fileOrd" facet passed to it.
 */
@NiagaraType
@NiagaraSingleton
public final class BFileDestinationType
  extends BSingleton
  implements BIExportDestinationType<Context>
{
  /**
   * The private constructor leaves INSTANCE as the only instance that the shown code creates.
   */
  private BFileDestinationType() { }

  public static final BFileDestinationType INSTANCE = new BFileDestinationType();

///////////////////////////////////////////////////////////////////
// BIExportDestinationType
///////////////////////////////////////////////////////////////////

  @Override
  public String getDisplayName (Context cx)
  {
    return LEX.get("exporter.action.save.label", cx);
  }

  @Override
  public <T, X extends Context> void  transform (BITransformOperation<T, ? super X> transformOperation, X cx)
    throws IOException, ExportException
  {
    String fileOrd = getFileOrd(cx);
    try (InputStream data = transformOperation.doTransform(cx))
    {
      fileWriter.replaceFile(BOrd.make(fileOrd), data, cx);
    }
  }

  private static String getFileOrd(Context cx)
    throws ExportException
  {
    // Any non-null facet value is accepted and turned into ord text with toString; only an absent
    // facet is rejected.
    Object fileOrd = cx.getFacet("fileOrd");
    if (fileOrd == null)
    {
      throw new ExportException("fileOrd facet required");
    }
    return fileOrd.toString();
  }

  public Type getType()
  {
    return TYPE;
  }

  /* Generated */
  public static final Type TYPE = Sys.loadType(BFileDestinationType.class);

  private static final LexiconModule LEX = LexiconModule.make("export");
  /**
   * Default Baja file writer that transform uses to write the transformed data.
   */
  private final BajaFileUtil.BajaFileWriter fileWriter = BajaFileUtil.getDefaultFileWriter();
}
