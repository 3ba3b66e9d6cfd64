// Stand-in for the host framework's exporter: an agent that writes an object to a file format.
package javax.baja.file;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BExporter
  extends BComponent
  implements javax.baja.transform.BITransformer<javax.baja.naming.OrdTarget, javax.baja.sys.Context>
{
  /** The export of the target, as a stream. */
  public java.io.InputStream transform(javax.baja.naming.OrdTarget target, javax.baja.sys.Context cx) throws java.io.IOException
  {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    try { export(ExportOp.make(target, out)); }
    catch (java.io.IOException e) { throw e; }
    catch (Exception e) { throw new java.io.IOException(e); }
    return new java.io.ByteArrayInputStream(out.toByteArray());
  }

  public abstract void export(ExportOp op) throws Exception;

  public abstract String getFileExtension();

  /** The mime type of the files written, from the extension. */
  public String getFileMimeType()
  {
    switch (getFileExtension())
    {
      case "csv": return "text/csv";
      case "txt": return "text/plain";
      case "pdf": return "application/pdf";
      case "html": return "text/html";
      default: return "application/octet-stream";
    }
  }

  // The launcher shows an exporter opened on a component as the text it exports.
  static
  {
    javax.baja.sys.Launcher.registerViewer(BExporter.class, (view, c) -> new String(exportOf((BExporter)view, c), java.nio.charset.StandardCharsets.UTF_8));
  }

  /** The export of the component, as the host makes it: an exporter of a view exports the view (the one it is an agent on) loaded with the component. */
  public static byte[] exportOf(BExporter exporter, javax.baja.sys.BComponent c)
  {
    try
    {
      javax.baja.sys.BObject target = c;
      if (exporter instanceof javax.baja.workbench.view.BIWbViewExporter)
      {
        String spec = exporter.getClass().getAnnotation(javax.baja.nre.annotations.NiagaraType.class).agent()[0].types()[0];
        javax.baja.workbench.view.BWbView v = (javax.baja.workbench.view.BWbView)Sys.getType(spec).newInstance();
        v.start(true);
        v.loadValue(c, null);
        target = v;
      }
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      exporter.export(ExportOp.make(new javax.baja.naming.OrdTarget(c.getNavOrd(), target), out));
      return out.toByteArray();
    }
    catch (Exception e)
    {
      throw new javax.baja.sys.BajaRuntimeException(e);
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExporter.class);
}
