package javax.baja.export;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.transform.BITransformer;

/**
 * BITransformOperation pairs an object with a transformer that turns it into a
 * ready-to-use {@link InputStream}.
 *
 * Instances of this interface can call {@link #doTransform} to get an
 * InputStream from the {@link BITransformer transformer}.
 */
@NiagaraType
public interface BITransformOperation<T, C extends Context> extends BInterface
{
  public BITransformer<? super T, ? super C> getTransformer();

  public T getTransformedObject();

  /**
   * Encapsulates a call to BITransformer#transform on the supplied data.
   * @throws IOException If the transformation fails.
   */
  public default InputStream doTransform(C cx)
    throws IOException
  {
    return getTransformer().transform(getTransformedObject(), cx);
  }

  @Generated
  Type TYPE = Sys.loadType(BITransformOperation.class);
}
