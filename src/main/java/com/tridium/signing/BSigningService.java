package com.tridium.signing;

import com.tridium.crypto.core.cert.NPKCS10CertificationRequest;
import com.tridium.signing.profile.BAbstractSigningProfile;
import com.tridium.signing.profile.BProfilesFolder;
import com.tridium.signing.transport.BISigningTransport;
import com.tridium.signing.transport.BSigningTransportFolder;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import javax.baja.license.Feature;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;

/**
 * The BSigningService accepts certificate signing requests, queues them for processing and
 * applies the appropriate signing profile to each dequeued request.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "profiles",
    type = "BProfilesFolder",
    defaultValue = "new BProfilesFolder()"
  ),
  @NiagaraProperty(
    name = "transports",
    type = "BSigningTransportFolder",
    defaultValue = "new BSigningTransportFolder()"
  )
})
public final class BSigningService extends BAbstractService implements BIRestrictedComponent
{

////AUTO>
  /*+ ------------ BEGIN AUTO ------------ +*/
////////////////////////////////////////////////////////////////
// profiles
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code profiles} property.
   * @see #getProfiles
   * @see #setProfiles
   */
  public static final Property profiles = newProperty(0, new BProfilesFolder(), null);

  /**
   * Get the {@code profiles} property.
   * @see #profiles
   */
  public BProfilesFolder getProfiles() { return (BProfilesFolder)get(profiles); }

  /**
   * Set the {@code profiles} property.
   * @see #profiles
   */
  public void setProfiles(BProfilesFolder v) { set(profiles, v, null); }

////////////////////////////////////////////////////////////////
// transports
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code transports} property.
   * @see #getTransports
   * @see #setTransports
   */
  public static final Property transports = newProperty(0, new BSigningTransportFolder(), null);

  /**
   * Get the {@code transports} property.
   * @see #transports
   */
  public BSigningTransportFolder getTransports() { return (BSigningTransportFolder)get(transports); }

  /**
   * Set the {@code transports} property.
   * @see #transports
   */
  public void setTransports(BSigningTransportFolder v) { set(transports, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BSigningService.class);

/*+ ------------ END AUTO ------------ +*/
////AUTO<


  /**
   * Registers this service under its own type.
   */
  public Type[] getServiceTypes() { return new Type [] {TYPE}; }

  @Override /*inherit*/
  public Feature getLicenseFeature() { return Sys.getLicenseManager().getFeature("tridium", "certSigningService"); }

  @Override /*inherit*/
  public void started() throws Exception {
    // The worker is started before indexing so requests can be queued while records are still
    // being read into profileMap.
    startWorkerInstance();
    if (Sys.isStation() && isOperational()) {
      buildProfileIndex();
    }
  }

  @Override /* inherit*/
  public void stopped() throws Exception {
    // Nulling the worker lets a later started or enabled call build a fresh one, since
    // startWorkerInstance only creates a worker when the field is null.
    if (Sys.isStation() && reqWorker != null) {
      reqWorker.stop();
      reqWorker = null;
    }
  }

  @Override
  public void enabled() {
    // Unlike started, this rebuilds the index without checking isOperational, because disabled
    // cleared profileMap.
    startWorkerInstance();
    if (Sys.isStation()) {
      buildProfileIndex();
    }

  }

  @Override
  protected void disabled() {
    profileMap.clear();
  }

  @Override
  public void checkParentForRestrictedComponent(BComponent parent, Context cx)
  {
    // Both checks apply: the parent must be allowed, and the context must belong to a super user.
    BIRestrictedComponent.checkParentForRestrictedComponent(parent, this);
    BIRestrictedComponent.checkContextForSuperUser(this, cx);
  }

  @Override
  public void spy(SpyWriter out) throws Exception {
    super.spy(out);

    out.startProps("Signing Service Metrics");

    // These metrics read reqWorker directly, so spy relies on a worker being present; it is null
    // after stopped on a station.
    out.prop("Queued count", reqWorker.queuedCount());
    out.prop("Current queue size", reqWorker.size());
    out.prop("Max queue size", reqWorker.maxSize());

    out.prop("Processed CSR count", processedCount.get());
    out.prop("Rejected CSR count", rejectedCount.get());
    out.prop("Failed before registration CSR count", failedBeforeRegistrationCount.get());

    out.prop("Profile map size", profileMap.size());

    out.endProps();
  }


  public void registerRequester(String profileId, String requesterId, String metadata, boolean renewal)
          throws SigningServiceException {
    try {
      SigningServiceUtils.checkRequestPermitted();
      SigningServiceUtils.checkRequesterId(requesterId);
      BAbstractSigningProfile profile = findProfile(profileId);
      // The requester is mapped to the profile before the profile registers it, so a failure
      // inside profile.registerRequester still leaves the mapping and still counts as failed
      // before registration.
      profileMap.put(requesterId, profileId);

      profile.registerRequester(requesterId, metadata, renewal);
    } catch (SigningServiceException e) {
      failedBeforeRegistrationCount.incrementAndGet();
      throw e;
    }
  }

  /**
   * Registers the requester, enqueues the CSR for processing and returns immediately.
   *
   * @param csrPem       base64-encoded PEM string containing the CSR
   * @param profileId    Profile ID of the BAbstractSigningProfile to use
   * @param requesterId  ID of the requester for this CSR
   * @param metadata     Optional metadata about the requester
   * @param renewal      Whether this request is for a certificate renewal.
   * @throws SigningServiceException if the requester cannot be registered
   * @throws SigningServiceException if the requester cannot be rejected after a failed enqueue
   */
  public void processCsr(String csrPem, String profileId, String requesterId, String metadata, boolean renewal)
          throws SigningServiceException {

    // A registration failure propagates to the caller, but an enqueue failure below only rejects
    // the record and returns normally.
    registerRequester(profileId, requesterId, metadata, renewal);

    try {
      reqWorker.enqueue(new SigningRequestWorker.SigningRequest(this, csrPem, profileId, requesterId));
    } catch (Exception e) {
      // The profile was already found during registerRequester
      BAbstractSigningProfile profile = findProfile(profileId);
      rejectRecord(requesterId, profile, "signing.service.enqueue.failed", e);
      // Enqueue failures are not rethrown
    }
  }

  void processDequeuedCsr(String csrPem, String profileId, String requesterId) {
    BAbstractSigningProfile profile = null;

    try {
      profile = findProfile(profileId);

      // The record must exist before signing; a missing one becomes a rejection through the catch
      // block.
      profile.getRecord(requesterId).orElseThrow(
              () -> new SigningServiceException("signingService", "signing.service.retrieve.failed", requesterId));

      // if we've gotten this far, everything looks like it should be fine.
      // Apply the signing profile.
      if (isOperational()) {
        NPKCS10CertificationRequest csr = SigningServiceUtils.decodeCsr(csrPem);
        profile.validateCsr(csr);
        profile.signCertificate(csr, requesterId);

        // Each transport is notified separately so one failing transport neither stops the rest
        // nor turns a signed certificate into a rejection. The stack trace is logged only at FINE.
        for (BISigningTransport transport : getTransports().getChildren(BISigningTransport.class)) {
          try {
            transport.certificateSignedForRequester(requesterId, profileId);
          } catch (Throwable t) {
            SigningServiceUtils.LOG.log(Level.WARNING, "Unexpected error notifying transport of signed cert: " + transport,
                    SigningServiceUtils.LOG.isLoggable(Level.FINE) ? t : null);
          }
        }

        processedCount.incrementAndGet();
      } else {
        // A request dequeued while the service is not operational is rejected rather than left
        // pending.
        rejectRecord(requesterId, profile, "signing.service.inoperational", null);
      }

    } catch (Exception e) {
      try {
        // The profile may still be null here if findProfile failed; rejectRecord then only logs
        // and no rejection is counted.
        rejectRecord(requesterId, profile, "signing.service.csr.failed", e);
      } catch (SigningServiceException ex) {
        // rejectRecord has already logged the reason; report that the rejection itself failed
        SigningServiceUtils.LOG.log(Level.SEVERE, "Failed to reject record for requester: " + requesterId, e);
      }
    }

  }


  /**
   * Requester-facing method to retrieve the status of a certificate signing request.
   *
   * @param requesterId id of the requester to check
   * @return BCertificateSigningRecord containing data about the request to sign a certificate
   * @throws SigningServiceException when request fails
   */
  public Optional<BCertificateSigningRecord> getRecord(String requesterId) throws SigningServiceException {

    SigningServiceUtils.checkRequestPermitted();

    SigningServiceUtils.checkRequesterId(requesterId);

    // Lookup goes through profileMap, so a requester unknown to the index is reported as not found
    // even if a profile holds its record.
    String profileId = findProfileId(requesterId).orElseThrow(() -> new SigningServiceException("signingService", "signing.service.requester.notFound", requesterId));

    BAbstractSigningProfile profile = findProfile(profileId);

    return profile.getRecord(requesterId);
  }

  /**
   * Requester-facing method providing a means to populate a map for use in building a certificate signing request.
   *
   * @param profileId id of the signing profile to apply
   * @return Map&lt;String, BValue&gt; of CSR parameters provided by the signing profile
   * @throws SigningServiceException on failure
   */
  public Map<String, BValue> getCsrParameters(String profileId, Context cx) throws SigningServiceException {

    SigningServiceUtils.checkRequestPermitted();

    BAbstractSigningProfile profile = findProfile(profileId);

    return profile.getCsrParameters(cx);
  }

  public Optional<String> findProfileId(String requesterId) {
    return Optional.ofNullable(profileMap.get(requesterId));
  }

  public String findProfileIdByName(String profileName) throws SigningServiceException {
    BAbstractSigningProfile[] profiles = getProfiles().getChildren(BAbstractSigningProfile.class);

    // Names are compared exactly and the first match wins when several profiles share a name.
    return Arrays.stream(profiles).filter(profile -> profile.getName().equals(profileName))
      .map(BAbstractSigningProfile::getProfileId).findFirst()
            .orElseThrow(() -> new SigningServiceException("signingService", "signing.service.profile.notFound", profileName));
  }

  public BAbstractSigningProfile findProfile(String profileId) throws SigningServiceException {
    BAbstractSigningProfile[] profiles = getProfiles().getChildren(BAbstractSigningProfile.class);

    return Arrays.stream(profiles)
      .filter(profile -> profile.getProfileId().equals(profileId))
      .findFirst()
      .orElseThrow(() -> new SigningServiceException("signingService", "signing.service.profile.notFound", profileId));
  }

  private void buildProfileIndex() {
    BAbstractSigningProfile[] profiles = getProfiles().getChildren(BAbstractSigningProfile.class);

    // A failure in one profile is logged and skipped, so the index may be partial but the other
    // profiles are still indexed.
    Arrays.stream(profiles).forEach(profile -> {
      try {
        buildProfileIndex(profile);
      } catch (Exception e) {
        SigningServiceUtils.LOG.log(Level.WARNING, "Failed to index profile: " + profile.getProfileId(), e);
      }
    });
  }

  private void buildProfileIndex(BAbstractSigningProfile profile) throws SigningServiceException,
          PrivilegedActionException {
    // Reading records runs privileged, so the profile's storage access does not depend on the
    // caller's permissions.
    Iterator<BCertificateSigningRecord>records = AccessController.doPrivileged(
            (PrivilegedExceptionAction<Iterator<BCertificateSigningRecord>>) profile::getAllRecords);

    while(records.hasNext()) {
      BCertificateSigningRecord record = records.next();
      // A requester found in several profiles ends up mapped to whichever profile is indexed last.
      profileMap.put(record.getRequesterId(), profile.getProfileId());
    }
  }


  private void rejectRecord(String requesterId, BAbstractSigningProfile profile, String reasonLexicon, Exception e) throws SigningServiceException {
    // The exception message is passed as the lexicon argument only when there is an exception;
    // otherwise the plain text is used.
    String message = (null != e) ? SigningServiceUtils.LEX.getText(reasonLexicon, new Object[]{e.getMessage()})
      : SigningServiceUtils.LEX.getText(reasonLexicon);
    SigningServiceUtils.LOG.log(Level.WARNING, message, e);
    if (profile != null) {
      try {
        profile.rejectRequester(requesterId, message);
      } finally {
        // The rejection count is increased even when rejectRequester throws, so it counts
        // attempts, not successful rejections.
        rejectedCount.incrementAndGet();
      }
    }
  }

  private void startWorkerInstance() {
    // A new worker is created only on a station. Off a station the field initializer's worker is
    // kept, but it is started only when the service is operational.
    if (Sys.isStation() && reqWorker == null) {
      reqWorker = new SigningRequestWorker();
    }

    if (reqWorker != null && isOperational()) {
      reqWorker.start();
    }
  }

  @Override /*inherit*/
  public BIcon getIcon()
  {
    return ICON;
  }

  private SigningRequestWorker reqWorker = new SigningRequestWorker();

  // The map is concurrent because it is written by registration calls, index rebuilds and
  // disabled, possibly on different threads.
  private final Map<String, String> profileMap = new ConcurrentHashMap<>();

  private final AtomicInteger processedCount = new AtomicInteger();
  private final AtomicInteger rejectedCount = new AtomicInteger();
  private final AtomicInteger failedBeforeRegistrationCount = new AtomicInteger();

  private static final BIcon ICON = BIcon.std("keys.png");

}
