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
    javax.baja.sys.Launcher.registerViewer(BExporter.class, (view, c) -> {
      try
      {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        ((BExporter)view).export(ExportOp.make(new javax.baja.naming.OrdTarget(c.getNavOrd(), c), out));
        return out.toString("UTF-8");
      }
      catch (Exception e)
      {
        throw new javax.baja.sys.BajaRuntimeException(e);
      }
    });
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExporter.class);
}
