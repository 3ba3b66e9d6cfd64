// Stand-in for the host framework's bog element converter: migrates the XML of values of older types while a bog is read.
package javax.baja.migration;

import java.util.List;
import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;
import javax.baja.xml.XElem;

public interface BIBogElementConverter
  extends BInterface
{
  Logger log = Logger.getLogger("migration");

  /** The "module:Type" specs whose elements this converter migrates. */
  List<String> getConvertTypes();

  /** The element migrated; unchanged by default. */
  default XElem convertXElem(XElem x, String typespecName, Version sourceVersion) throws Exception { return x; }

  /** A new instance of an old type, or null for the type's own. */
  default BValue newInstance(String moduleName, String typeName) { return null; }

  /** Fix the decoded value, once the document is read. */
  default void convertComplex(javax.baja.sys.BComponent root, javax.baja.io.ValueDocDecoder.ITypeResolver resolver, javax.baja.sys.BComplex toConvert, Version sourceVersion) {}

  default String newTypeSpec(String typeSpecName) { return typeSpecName; }

  /** The migrated ord, or null where the ord is unchanged. */
  default BOrd fixOrd(BOrd originalOrd) { return null; }

  Type TYPE = Sys.loadType(BIBogElementConverter.class);
}
