// Stand-in for the host's workbench: an editor's value that cannot be saved (already reported to the user).
package javax.baja.workbench;

public class CannotSaveException
  extends Exception
{
  public CannotSaveException() {}
  public CannotSaveException(String msg) { super(msg); }
  public CannotSaveException(String msg, Throwable cause) { super(msg, cause); }
}
