package com.tridium.signing;

import com.tridium.signing.profile.BAbstractSigningProfile;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;

@NiagaraType
public final class BSigningServiceRpc extends BObject {
  ////AUTO>
  /*+ ============ BEGIN AUTO ============ +*/
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BSigningServiceRpc.class);

/*+ ------------ END AUTO ------------ +*/
////AUTO<

  /**
   * Name of the signing profile map rpc.
   * @see #getSigningProfileMap
   */
  public static final String SIGNING_PROFILE_MAP = "getSigningProfileMap";

  /**
   * Get the signing profile map from the station.
   * @see #SIGNING_PROFILE_MAP
   */
  @NiagaraRpc (
    permissions = "unrestricted",
    transports = {
      @Transport(type = TransportType.box),
      @Transport(type = TransportType.fox)
    }
  )
  public static Map<String, String> getSigningProfileMap(Context cx) {

    try {
      BSigningService signingService = (BSigningService) Sys.getService(BSigningService.TYPE).as(BSigningService.class);

      // A null context or a missing user is treated the same as lacking admin read, and an empty
      // map is returned.
      BUser contextUser = (cx != null) ? cx.getUser() : null;
      if (contextUser == null || !contextUser.getPermissionsFor(signingService).hasAdminRead()) {
        SigningServiceUtils.LOG.warning("User does not have read permissions on the Signing Service");
        return Collections.emptyMap();
      }

      // Only profiles the user can admin-read are listed. Keys are display names, so of two profiles
      // with the same display name only the first is kept.
      return Arrays.stream(signingService.getProfiles().getChildren(BAbstractSigningProfile.class)) // -> Stream<BAbstractSigningProfile>
       .filter(profile -> contextUser.getPermissionsFor(profile).hasAdminRead())
       .collect(Collectors.toMap(profile -> profile.getDisplayName(cx), profile -> SlotPath.unescape(profile.getName()), (first, second) -> first));

    } catch (ServiceNotFoundException e) {
      // A missing service is reported to the RPC caller as an invalid argument, not as an empty
      // map.
      throw new IllegalArgumentException("No SigningService found on station", e);
    }
  }
}
