// Stand-in for the host framework's exception for a slot name that is refused.
package javax.baja.sys;

public class IllegalNameException
  extends LocalizableRuntimeException
{
  public IllegalNameException(String lexicon, String key, Object[] args) { super(lexicon, key, args); }
}
