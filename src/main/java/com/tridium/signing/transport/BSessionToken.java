package com.tridium.signing.transport;

import com.tridium.fox.sys.BFoxSession;
import com.tridium.platcrypto.signing.BApprovalState;
import com.tridium.signing.BSigningService;
import com.tridium.signing.SigningServiceUtils;
import com.tridium.signing.profile.BAbstractSigningProfile;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Optional;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BIDeferOwnership;
import javax.baja.security.BPassword;
import javax.baja.security.BX509Certificate;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIService;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.IPropertyValidator;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Validatable;

/**
 * A `BSessionToken` is a representation of a web session and a token
 * which is provided to the web browser as an authentication token. Each web
 * session is associated with a session token - this component is that session
 * token. See BSessionTokenStore for more information on the context of web
 * sessions and session tokens in the Signing Service.
 *
 * A BSessionToken is approved by specifying a BAbstractSigningProfile. When a
 * BSessionToken is created in an unapproved state, the BSessionToken will have
 * metadata about the remote web session that requested the token and a
 * temporary code, which can both be displayed to a human, who can compare the
 * values to verify the token they're approving is the one requested.
 *
 * Note that if the user wants to sign with multiple profiles, a user needs to
 * establish and approve multiple sessions.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "temporaryCode",
    type = "BPassword",
    defaultValue = "BPassword.DEFAULT",
    flags = 1
  ),
  @NiagaraProperty(
    name = "temporaryCodeExpiration",
    type = "BAbsTime",
    defaultValue = "BAbsTime.DEFAULT",
    flags = 1,
    facets = @Facet(name = "BFacets.SHOW_SECONDS", value = "true")
  ),
  @NiagaraProperty(
    name = "token",
    type = "BPassword",
    defaultValue = "BPassword.DEFAULT",
    flags = 1
  ),
  @NiagaraProperty(
    name = "tokenExpiration",
    type = "BAbsTime",
    defaultValue = "BAbsTime.DEFAULT",
    flags = 1,
    facets = @Facet(name = "BFacets.SHOW_SECONDS", value = "true")
  ),
  @NiagaraProperty(
    name = "state",
    type = "BApprovalState",
    defaultValue = "BApprovalState.unapproved",
    flags = 1
  ),
  @NiagaraProperty(
    name = "profile",
    type = "String",
    defaultValue = "",
    flags = 1
  ),
  @NiagaraProperty(
    name = "metadata",
    type = "String",
    defaultValue = "",
    flags = 1,
    facets = @Facet(name = "BFacets.MULTI_LINE", value = "true")
  ),
  @NiagaraProperty(
    name = "publicCert",
    type = "BX509Certificate",
    defaultValue = "BX509Certificate.DEFAULT",
    flags = 1
  )
})
@NiagaraActions({
  @NiagaraAction(
    name = "approve",
    parameterType = "BValue",
    defaultValue = "BString.DEFAULT",
    flags = 128,
    facets = {
      @Facet(name = "BFacets.SECURITY", value = "true"),
      @Facet(name = "BFacets.FIELD_EDITOR",
             value = "\"signingService:ProfilePickerFE\""),
      @Facet(name = "BFacets.UX_FIELD_EDITOR",
             value = "\"signingService:ProfilePicker\"")
    }
  ),
  @NiagaraAction(
    name = "reject",
    flags = 128,
    facets = @Facet(name = "BFacets.SECURITY", value = "true")
  )
})
public final class BSessionToken
  extends BComponent
  implements BIDeferOwnership, IPropertyValidator
{

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "temporaryCode"

  /**
   * Slot for the `temporaryCode` property.
   * @see #getTemporaryCode
   * @see #setTemporaryCode
   */
  @Generated
  public static final Property temporaryCode = newProperty(1, BPassword.DEFAULT, null);

  /**
   * Get the `temporaryCode` property.
   * @see #temporaryCode
   */
  @Generated
  public BPassword getTemporaryCode() { return (BPassword)get(temporaryCode); }

  /**
   * Set the `temporaryCode` property.
   * @see #temporaryCode
   */
  @Generated
  public void setTemporaryCode(BPassword v) { set(temporaryCode, v, null); }

  //endregion Property "temporaryCode"

  //region Property "temporaryCodeExpiration"

  /**
   * Slot for the `temporaryCodeExpiration` property.
   * @see #getTemporaryCodeExpiration
   * @see #setTemporaryCodeExpiration
   */
  @Generated
  public static final Property temporaryCodeExpiration = newProperty(1, BAbsTime.DEFAULT, BFacets.make("showSeconds", true));

  /**
   * Get the `temporaryCodeExpiration` property.
   * @see #temporaryCodeExpiration
   */
  @Generated
  public BAbsTime getTemporaryCodeExpiration() { return (BAbsTime)get(temporaryCodeExpiration); }

  /**
   * Set the `temporaryCodeExpiration` property.
   * @see #temporaryCodeExpiration
   */
  @Generated
  public void setTemporaryCodeExpiration(BAbsTime v) { set(temporaryCodeExpiration, v, null); }

  //endregion Property "temporaryCodeExpiration"

  //region Property "token"

  /**
   * Slot for the `token` property.
   * @see #getToken
   * @see #setToken
   */
  @Generated
  public static final Property token = newProperty(1, BPassword.DEFAULT, null);

  /**
   * Get the `token` property.
   * @see #token
   */
  @Generated
  public BPassword getToken() { return (BPassword)get(token); }

  /**
   * Set the `token` property.
   * @see #token
   */
  @Generated
  public void setToken(BPassword v) { set(token, v, null); }

  //endregion Property "token"

  //region Property "tokenExpiration"

  /**
   * Slot for the `tokenExpiration` property.
   * @see #getTokenExpiration
   * @see #setTokenExpiration
   */
  @Generated
  public static final Property tokenExpiration = newProperty(1, BAbsTime.DEFAULT, BFacets.make("showSeconds", true));

  /**
   * Get the `tokenExpiration` property.
   * @see #tokenExpiration
   */
  @Generated
  public BAbsTime getTokenExpiration() { return (BAbsTime)get(tokenExpiration); }

  /**
   * Set the `tokenExpiration` property.
   * @see #tokenExpiration
   */
  @Generated
  public void setTokenExpiration(BAbsTime v) { set(tokenExpiration, v, null); }

  //endregion Property "tokenExpiration"

  //region Property "state"

  /**
   * Slot for the `state` property.
   * @see #getState
   * @see #setState
   */
  @Generated
  public static final Property state = newProperty(1, BApprovalState.unapproved, null);

  /**
   * Get the `state` property.
   * @see #state
   */
  @Generated
  public BApprovalState getState() { return (BApprovalState)get(state); }

  /**
   * Set the `state` property.
   * @see #state
   */
  @Generated
  public void setState(BApprovalState v) { set(state, v, null); }

  //endregion Property "state"

  //region Property "profile"

  /**
   * Slot for the `profile` property.
   * @see #getProfile
   * @see #setProfile
   */
  @Generated
  public static final Property profile = newProperty(1, "", null);

  /**
   * Get the `profile` property.
   * @see #profile
   */
  @Generated
  public String getProfile() { return getString(profile); }
  
  /**
   * Set the `profile` property.
   * @see #profile
   */
  @Generated
  public void setProfile(String v) { setString(profile, v, null); }

  //endregion Property "profile"

  //region Property "metadata"

  /**
   * Slot for the `metadata` property.
   * @see #getMetadata
   * @see #setMetadata
   */
  @Generated
  public static final Property metadata = newProperty(1, "", BFacets.make("multiLine", true));

  /**
   * Get the `metadata` property.
   * @see #metadata
   */
  @Generated
  public String getMetadata() { return getString(metadata); }

  /**
   * Set the `metadata` property.
   * @see #metadata
   */
  @Generated
  public void setMetadata(String v) { setString(metadata, v, null); }

  //endregion Property "metadata"

  //region Property "publicCert"

  /**
   * Slot for the `publicCert` property.
   * @see #getPublicCert
   * @see #setPublicCert
   */
  @Generated
  public static final Property publicCert = newProperty(1, BX509Certificate.DEFAULT, null);

  /**
   * Get the `publicCert` property.
   * @see #publicCert
   */
  @Generated
  public BX509Certificate getPublicCert() { return (BX509Certificate)get(publicCert); }

  /**
   * Set the `publicCert` property.
   * @see #publicCert
   */
  @Generated
  public void setPublicCert(BX509Certificate v) { set(publicCert, v, null); }

  //endregion Property "publicCert"

  //region Action "approve"

  /**
   * Slot for the `approve` action.
   * @see #approve(BValue parameter)
   */
  @Generated
  public static final Action approve = newAction(128, BString.DEFAULT,
    BFacets.make(BFacets.make(BFacets.make("security", true),
    BFacets.make("fieldEditor", "signingService:ProfilePickerFE")),
    BFacets.make("uxFieldEditor", "signingService:ProfilePicker")));

  /**
   * Invoke the `approve` action.
   * @see #approve
   */
  @Generated
  public void approve(BValue parameter) { invoke(approve, parameter, null); }

  //endregion Action "approve"

  //region Action "reject"

  /**
   * Slot for the `reject` action.
   * @see #reject()
   */
  @Generated
  public static final Action reject = newAction(128, BFacets.make("security", true));

  /**
   * Invoke the `reject` action.
   * @see #reject
   */
  @Generated
  public void reject() { invoke(reject, null, null); }

  //endregion Action "reject"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSessionToken.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Static Methods
////////////////////////////////////////////////////////////////

  /**
   * Generate a new session token in an unapproved state.
   *
   * @param tempCodeExpirationPeriod The duration for which the temporary code should be valid.
   * @param metadata The metadata from the caller regarding the browser and any user comments.
   * @return The generated unapproved {@code BSessionToken}.
   */
  public static BSessionToken makeUnapprovedSessionToken(BRelTime tempCodeExpirationPeriod, Map<String,String> metadata)
  {
    BSessionToken sessionToken = new BSessionToken();

    BPassword temporaryCode = createRandomSecret();

    sessionToken.setTemporaryCode(temporaryCode);
    sessionToken.setState(BApprovalState.unapproved);
    sessionToken.setMetadata(SigningServiceUtils.convertMetadataToString(metadata));
    sessionToken.setTemporaryCodeExpiration(BAbsTime.now().add(tempCodeExpirationPeriod));

    return sessionToken;
  }

////////////////////////////////////////////////////////////////
// Action Overrides
////////////////////////////////////////////////////////////////

  @Override
  public BValue getActionParameterDefault(Action action)
  {
    // for the approve action over a Fox session, this token itself is the
    // default, so the profile picker can consider permissions
    if (action.equals(approve) && getSession() instanceof BFoxSession)
    {
      return this;
    }

    return super.getActionParameterDefault(action);
  }

  /**
   * This action approves an unapproved session token.
   *
   * @param profileName The name of the signing profile to approve with.
   * @param cx The context this action is being invoked with.
   */
  public void doApprove(final BValue profileName, final Context cx)
  {
    // check input of parameter
    if (!(profileName instanceof BString))
    {
      throw new LocalizableRuntimeException("signingService", "session.token.approve.invalidParamType",
        new Object[] {profileName.getType()});
    }

    AccessController.doPrivileged(
      (PrivilegedAction<Void>) () -> {
        Optional<BAbstractSigningProfile> profile;
        String unescapedProfileName = profileName.toString();

        // validate profile name
        if (unescapedProfileName.isEmpty() ||
          !((profile = findMatchingProfile(unescapedProfileName)).isPresent()))
        {
          throw new LocalizableRuntimeException("signingService", "session.token.approve.invalidProfileName");
        }

        // ensure permissions - adminWrite on signing profile in addition to session token adminWrite
        // applies only when there is a user
        if (cx != null && cx.getUser() != null &&
          !cx.getUser().getPermissionsFor(profile.get()).hasAdminWrite())
        {
          throw new LocalizableRuntimeException("signingService", "session.token.approve.adminWrite");
        }

        if (getState().equals(BApprovalState.expired))
        {
          throw new LocalizableRuntimeException("signingService", "session.token.illegalStateChange",
            new Object[] {BApprovalState.expired.getDisplayTag(cx),
                          BApprovalState.approved.getDisplayTag(cx)});
        }

        setProfile(SlotPath.escape(unescapedProfileName)); // escaping prevents possible Slot path injection
        if (getToken().isDefault())
        {
          setToken(createRandomSecret());
        }
        if (getTokenExpiration().equals(BAbsTime.DEFAULT))
        {
          setTokenExpiration(BAbsTime.now().add(getSessionTokenStore().getTokenExpirationPeriod()));
        }
        setState(BApprovalState.approved);
        return null;
      });
  }

  /**
   * This action rejects an unapproved session token.
   *
   * @param cx Context used for the display text of the states.
   */
  public void doReject(Context cx)
    throws Exception
  {
    AccessController.doPrivileged(
      (PrivilegedAction<Void>) () ->
      {
        if (getState().equals(BApprovalState.expired))
        {
          throw new LocalizableRuntimeException("signingService", "session.token.illegalStateChange",
            new Object[] {BApprovalState.expired.getDisplayTag(cx),
                          BApprovalState.rejected.getDisplayTag(cx)});
        }

        setProfile("");
        setState(BApprovalState.rejected);
        return null;
      });
  }

////////////////////////////////////////////////////////////////
// Component Hooks
////////////////////////////////////////////////////////////////

  /**
   * {@code BSessionToken} can be only a child of BSessionTokenStore.
   * It can not have any children.
   */
  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BSessionTokenStore;
  }

  @Override
  public boolean isChildLegal(BComponent child)
  {
    return false;
  }

  /**
   * This is overridden to have descriptive text in the nav tree as well in the
   * chooser of approval actions.
   */
  @Override
  public String toString(Context cx)
  {
    return buildSummaryStringFromMetadata(cx);
  }

  /**
   * The icon reflects the approval state of this token.
   */
  @Override
  public BIcon getIcon()
  {
    switch(getState().getOrdinal())
    {
      case 1:
        return REJECTED_ICON;
      case 2:
        return EXPIRED_ICON;
      case 3:
        return APPROVED_ICON;
      default:
        return UNAPPROVED_ICON;
    }
  }

////////////////////////////////////////////////////////////////
// Private Methods
////////////////////////////////////////////////////////////////

  /**
   * Builds a formatted string with comment from metadata string.
   *
   * @return Formatted string for use in Workbench nav tree.
   */
  private String buildSummaryStringFromMetadata(Context cx)
  {
    final String comment = SigningServiceUtils.readUserCommentFromMetadataString(getMetadata());
    final String stationName = SigningServiceUtils.readStationNameFromMetadataString(getMetadata());

    if (!comment.isEmpty())
    {
      return SigningServiceUtils.LEX.getText(COMMENT_SUMMARY, new Object[] {stationName, getState().toString(cx), comment});
    }
    else
    {
      return SigningServiceUtils.LEX.getText(SUMMARY, new Object[] {stationName, getState().toString(cx)});
    }
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private static final BIcon UNAPPROVED_ICON = BIcon.std("shapes/circleGray.png");
  private static final BIcon APPROVED_ICON = BIcon.make(UNAPPROVED_ICON,
    BIcon.std("badges/certificateGreen.png"));
  private static final BIcon REJECTED_ICON = BIcon.make(UNAPPROVED_ICON,
    BIcon.std("badges/certificateRed.png"));
  private static final BIcon EXPIRED_ICON = BIcon.make(UNAPPROVED_ICON,
    BIcon.std("badges/certificateYellow.png"));

  private static final int SECRET_SIZE = 32;

  private static final String SUMMARY = "signing.token.summary.text";
  private static final String COMMENT_SUMMARY = "signing.token.summary.comment.text";

////////////////////////////////////////////////////////////////
// IPropertyValidator
////////////////////////////////////////////////////////////////

  @Override
  public IPropertyValidator getPropertyValidator(Property[] props, Context cx)
  {
    return this;
  }

  @Override
  public IPropertyValidator getPropertyValidator(Property prop, Context cx)
  {
    return this;
  }

  @Override
  public void validateSet(Validatable target, Context cx)
  {
    doValidateSet(cx);
  }

  @Override
  public void validateSet(BComplex target, Property prop, BValue newValue, Context cx)
  {
    doValidateSet(cx);
  }

  private static void doValidateSet(Context cx)
  {
    if ( cx != null && cx.getUser() != null )
    {
      throw new LocalizableRuntimeException("signingService", "signing.service.illegalManualPropertyChange");
    }

    SigningServiceUtils.checkSecurity();
  }

////////////////////////////////////////////////////////////////
// Helper Methods
////////////////////////////////////////////////////////////////

  /**
   * Get the parent {@code BSessionTokenStore} of this {@code BSessionToken}.
   */
  private BSessionTokenStore getSessionTokenStore()
  {
    return (BSessionTokenStore) getParent();
  }

  /**
   * Attempt to find a {@code BAbstractSigningProfile} equal to a given name.
   *
   * @param unescapedProfileName Unescaped profile name.
   * @return matching signing profile, if found.
   */
  private static Optional<BAbstractSigningProfile> findMatchingProfile(final String unescapedProfileName)
  {
    Optional<BIService> service = Sys.findService(BSigningService.TYPE);
    if (service.isPresent())
    {
      final BSigningService signingService = (BSigningService) service.get();
      final BValue profile = signingService.getProfiles().get(SlotPath.escape(unescapedProfileName));
      if (profile instanceof BAbstractSigningProfile)
      {
        return Optional.of(profile.as(BAbstractSigningProfile.class));
      }
    }
    return Optional.empty();
  }

  /**
   * Generate Base64 encoded string using 32 bytes of random data.
   *
   * @return the base64 encoded string.
   */
  private static BPassword createRandomSecret()
  {
    byte[] buffer = new byte[SECRET_SIZE];
    SECURE_RANDOM.nextBytes(buffer);
    return BPassword.make(Base64.getEncoder().encodeToString(buffer));
  }

  /**
   * Give the token a new temporary code, expiration and metadata, and return
   * all other properties to their defaults.
   */
  static void resetSessionToken(BSessionToken sessionToken, BRelTime tempCodeExpirationPeriod, Map<String, String> metadataMap) {
    BPassword tempCode = createRandomSecret();

    sessionToken.setTemporaryCode(tempCode);
    sessionToken.setMetadata(SigningServiceUtils.convertMetadataToString(metadataMap));
    sessionToken.setTemporaryCodeExpiration(BAbsTime.now().add(tempCodeExpirationPeriod));

    for (Property prop : sessionToken.getFrozenPropertiesArray()) {
      if (!temporaryCode.equals(prop)
          && !temporaryCodeExpiration.equals(prop)
          && !metadata.equals(prop)) {
        sessionToken.set(prop, prop.getDefaultValue());
      }
    }
  }
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  private static final SecureRandom SECURE_RANDOM = new SecureRandom();
}
