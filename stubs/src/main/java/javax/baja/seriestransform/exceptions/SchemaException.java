// Stand-in for the host framework's error of a series schema that cannot be built from its source.
package javax.baja.seriestransform.exceptions;

public class SchemaException
  extends Exception
{
  public SchemaException(String msg) { super(msg); }
}
