// Stand-in for the host framework's error raised by an illegal add to a component.
package javax.baja.sys;

public class IllegalParentException
  extends BajaRuntimeException
{
  public IllegalParentException(String msg) { super(msg); }

  public IllegalParentException(String lexicon, String key, Object[] args) { super(lexicon + ":" + key + " " + java.util.Arrays.toString(args)); }
}
