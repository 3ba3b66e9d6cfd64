package javax.baja.export;

import java.io.IOException;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIExportDestinationType describes a destination that an export can be
 * written to by applying a {@link BITransformOperation}.
 *
 * Instances of this interface can call {@link #transform} to apply a transform
 * operation within a given context.
 */
@NiagaraType
public interface BIExportDestinationType<C extends Context> extends BInterface
{
  /**
   * @return The display name for this export destination type.
   */
  public String getDisplayName(Context cx);


  /**
   * Applies the given transform operation to this export destination type.
   * @param <T> The type of source that can be transformed to the intended
   *            output
   * @param with The transform operation defining the transformation to apply.
   * @param cx The context to use for the transformation and to supply to all
   *           underlying methods.
   */
  <T, X extends C> void transform(BITransformOperation<T,? super X> with, X cx)
    throws IOException, ExportException;

  /**
   * @param cx The context to use for the validation
   * @throws ExportException If this destination type is not valid in the given
   *                         context.
   * @see #isValid
   */
  public default void checkValid(C cx)
    throws ExportException
  {
  }

  /**
   * @param destination The destination type to check
   * @param cx The context to use for the validation
   * @return True if and only if the given destination type is valid
   *         in the given context.
   * @see #checkValid
   */
  public static <X extends Context> boolean isValid(BIExportDestinationType<? super X> destination, X cx)
  {
    try
    {
      destination.checkValid(cx);
      return true;
    }
    catch (ExportException e)
    {
      return false;
    }
  }

  @Generated
  Type TYPE = Sys.loadType(BIExportDestinationType.class);
}
