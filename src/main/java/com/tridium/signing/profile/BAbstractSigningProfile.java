package com.tridium.signing.profile;

import com.tridium.crypto.core.cert.NPKCS10CertificationRequest;
import com.tridium.signing.BCertificateSigningRecord;
import com.tridium.signing.BSigningRequestState;
import com.tridium.signing.SigningServiceException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A signing profile: how the signing service checks and signs the CSRs sent
 * to it, and the records of the requesters it serves (kept as its children).
 */
@NiagaraType
public abstract class BAbstractSigningProfile
  extends BComponent
{
  public static final Property profileId = newProperty(1, "", null);

  public BAbstractSigningProfile()
  {
    // Each instance made here gets a fresh random UUID as its id.
    setString(profileId, UUID.randomUUID().toString(), null);
  }

  public String getProfileId() { return getString(profileId); }

  /**
   * Check a CSR against the profile's rules before it is signed.
   */
  public abstract void validateCsr(NPKCS10CertificationRequest csr) throws SigningServiceException;

  /**
   * Sign a CSR for a requester and complete its record.
   */
  public abstract void signCertificate(NPKCS10CertificationRequest csr, String requesterId) throws SigningServiceException;

  /**
   * The values a requester uses to build its CSR.
   */
  public abstract Map<String, BValue> getCsrParameters(Context cx) throws SigningServiceException;

  /**
   * Start (or restart, for a renewal or after a rejection) the record of a requester.
   */
  public void registerRequester(String requesterId, String metadata, boolean renewal) throws SigningServiceException
  {
    // An existing record is reused, so a renewal or a retry after rejection keeps one child per
    // requester.
    BCertificateSigningRecord record = getRecord(requesterId).orElse(null);
    if (record == null)
    {
      record = new BCertificateSigningRecord();
      record.setRequesterId(requesterId);
      // The slot name is the escaped id, and getRecord escapes the same way to find it.
      add(SlotPath.escape(requesterId), record);
    }
    // The state changes before the metadata. If the transition is refused, the old metadata and
    // renewal flag stay as they were.
    record.changeState(BSigningRequestState.pending, null);
    record.setMetadata(metadata == null ? "" : metadata);
    record.setRenewal(renewal);
  }

  public Optional<BCertificateSigningRecord> getRecord(String requesterId)
  {
    // A slot of that name holding anything else counts as no record.
    BValue v = get(SlotPath.escape(requesterId));
    return v instanceof BCertificateSigningRecord ? Optional.of((BCertificateSigningRecord)v) : Optional.empty();
  }

  public void rejectRequester(String requesterId, String message) throws SigningServiceException
  {
    // Here a missing record is an error, unlike registerRequester, which makes one.
    BCertificateSigningRecord record = getRecord(requesterId).orElseThrow(
      () -> new SigningServiceException("signingService", "signing.service.retrieve.failed", requesterId));
    record.changeState(BSigningRequestState.rejected, message);
  }

  public Iterator<BCertificateSigningRecord> getAllRecords()
  {
    return Arrays.asList(getChildren(BCertificateSigningRecord.class)).iterator();
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractSigningProfile.class);
}
