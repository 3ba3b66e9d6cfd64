// Stand-in for the host framework's mark of an exporter of a view: it exports the view opened on the object.
package javax.baja.workbench.view;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIWbViewExporter
  extends BInterface
{
  Type TYPE = Sys.loadType(BIWbViewExporter.class);
}
