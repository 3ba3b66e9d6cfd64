// Stand-in for the host crypto core's trust store that tells listeners of certificates added to it.
package com.tridium.crypto.core.io;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CoreTrustStore
  implements ICoreTrustStore
{
  public interface CertificateAddedListener
  {
    void certificateAdded(X509Certificate cert);
  }

  public void registerCertAddedListener(CertificateAddedListener l) { if (!listeners.contains(l)) listeners.add(l); }
  public void unregisterCertAddedListener(CertificateAddedListener l) { listeners.remove(l); }

  private final List<CertificateAddedListener> listeners = new CopyOnWriteArrayList<>();
}
