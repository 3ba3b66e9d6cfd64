package javax.baja.export;

import javax.baja.sys.BajaException;

/**
 * ExportException tells that an export destination cannot take an export, or that one failed.
 */
public class ExportException
  extends BajaException
{
  public ExportException(String message)
  {
    super(message);
  }

  /**
   * Keeps the underlying failure as the cause.
   */
  public ExportException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
