/*
 * Shared constants for the cloud registration client. They cover identity-provider and API
 * endpoint sets for the old QA, QA and DAT environments, and REST paths that are appended to an
 * API endpoint. They also give JSON property names, RPK challenge parameters, HTTP header names,
 * and the pieces used to build system IDs. Classes in this package read them directly; the dev
 * test component, for example, uses NIAGARA_SYSTEM_TYPE and NIAGARA_SYSTEM_ID_SEPARATOR.
 */
package com.tridium.cloud.client.sentience;

import javax.baja.sys.BRelTime;

/**
 * Cloud application constants
 */
@SuppressWarnings("checkstyle:InterfaceIsType")
public interface SentienceConst
{
    // old QA endpoints
    public static final String OLD_QA_GLOBAL_IDENTITY_PROVIDER_APP_NAME = "qaidpapp";
    /**
     * The old QA group shares its app name and identity-provider web endpoint with the QA group.
     */
    public static final String OLD_QA_GLOBAL_IDENTITY_PROVIDER_DOMAIN = "azurewebsites.net";
    public static final String OLD_QA_GLOBAL_IDENTITY_PROVIDER_ENDPOINT = "https://qa-idp.example";
    public static final String OLD_QA_GLOBAL_IDENTITY_PROVIDER_WEB_ENDPOINT = "http://qa-idp-web.example";
    public static final String OLD_QA_GLOBAL_API_ENDPOINT = "https://qa-registration.example";
    public static final String OLD_QA_AZURE_ACTIVE_DIRECTORY_INSTANCE_BASE = "https://login.windows.net/";

    // old QA AD
    public static final String OLD_QA_GLOBAL_RESOURCE_ID = "http://qa-registration-web.example";

    // QA endpoints
    public static final String QA_GLOBAL_IDENTITY_PROVIDER_APP_NAME = "qaidpapp";
    public static final String QA_GLOBAL_IDENTITY_PROVIDER_DOMAIN = "vendor.example";
    public static final String QA_GLOBAL_IDENTITY_PROVIDER_ENDPOINT = "https://idp.qa.vendor.example";
    public static final String QA_GLOBAL_IDENTITY_PROVIDER_WEB_ENDPOINT = "http://qa-idp-web.example";
    public static final String QA_GLOBAL_API_ENDPOINT = "https://registration.qa.vendor.example";
    /**
     * All three environment groups use the same directory instance base.
     */
    public static final String QA_AZURE_ACTIVE_DIRECTORY_INSTANCE_BASE = "https://login.windows.net/";

    // QA AD
    public static final String QA_GLOBAL_RESOURCE_ID = "http://registration-web.qa.vendor.example";

    // DAT endpoints
    public static final String DAT_GLOBAL_IDENTITY_PROVIDER_APP_NAME = "datidpapp";
    public static final String DAT_GLOBAL_IDENTITY_PROVIDER_DOMAIN = "vendor.example";
    public static final String DAT_GLOBAL_IDENTITY_PROVIDER_ENDPOINT = "https://idp.dat.vendor.example";
    /**
     * The DAT group has no identity-provider web endpoint constant, unlike the two QA groups.
     */
    public static final String DAT_GLOBAL_API_ENDPOINT = "https://registration.dat.vendor.example";
    public static final String DAT_AZURE_ACTIVE_DIRECTORY_INSTANCE_BASE = "https://login.windows.net/";

    // DAT AD
    public static final String DAT_GLOBAL_RESOURCE_ID = "http://registration-web.dat.vendor.example";

    /**
     * Holds a %s placeholder for the system type; formatting it with "n4-station" gives
     * /api/systems/systemtypes/n4-station/batchimport.
     */
    public static final String BatchImportApi = "/api/systems/systemtypes/%s/batchimport";
    public static final String SystemConnectionApi = "/api/system/connections";
    public static final String RpkChallengeApi = "/api/authentication/rpkchallenge";
    /**
     * The challenge path and the challenge response path form a pair; the CHALLENGE_* and
     * CLIENT_RANDOM* names below are the JSON fields that go with them.
     */
    public static final String RpkChallengeResponseApi = "/api/authentication/rpkchallengeresponse";

    // JSON property names
    public static final String SYSTEM_TYPE = "SystemType";
    /**
     * JSON keys are case-sensitive, so these strings must be spelled exactly as the exchanged
     * documents spell them.
     */
    public static final String SYSTEM_ID = "SystemId";
    public static final String SYSTEM_PUBLIC_KEY = "SystemPublicKey";
    public static final String SYSTEM_OWNERSHIP_CODE = "SystemOwnershipCode";
    public static final String SYSTEM_META_DATA = "SystemMetadata";
    public static final String USER = "User";
    public static final String FACTORY_SYSTEM_REGISTRATION_RESULTS = "FactorySystemRegistrationResults";
    public static final String IS_IMPORT_SUCCESSFUL = "IsImportSuccessful";
    public static final String IS_BATCH_IMPORT_SUCCESS = "IsBatchImportSuccess";
    public static final String OWNERSHIP_CODE = "OwnershipCode";
    public static final String TENANT_NAME = "TenantName";
    public static final String SYSTEM_GUID = "SystemGuid";
    public static final String RESULT = "Result";
    public static final String IS_SUCCESS = "IsSucess";
    public static final String ERROR_MESSAGE = "ErrorMessage";

    // RPK challenge response data
    public static final String CHALLENGE_STRING = "ChallengeString";
    public static final String CHALLENGE_RESPONSE_API_URL = "ChallengeResponseApiUrl";
    public static final int CHALLENGE_LENGTH = 32;
    public static final int CHALLENGE_SALT_LENGTH = 8;
    public static final String CLIENT_RANDOM = "ClientRandom";
    public static final String CLIENT_RANDOM_SIGNATURE = "ClientRandomSignature";
    public static final String IDENTITY_JWT = "IdentityJwt";

    // lifetime for tokens we send
    public static final BRelTime SENT_TOKEN_LIFETIME = BRelTime.makeMinutes(10);

    // RPK challenge algorithms and parameters
    public static final String RPK_CHALLENGE_SIGNING_ALGORITHM_NAME = "SHA256withECDSA";
    /**
     * SHA256withECDSA is the standard JCA name for ECDSA signatures over SHA-256, and P-256 is the
     * NIST curve. RS256 is the JWT algorithm name for RSA with SHA-256.
     */
    public static final String RPK_CHALLENGE_KEY_FACTORY_ALGORITHM_NAME = "ECDSA";
    public static final String RPK_CHALLENGE_EC_CURVE_SPEC_NAME = "P-256";
    public static final String IDENTITY_JWT_ALGORITHM = "RS256";
    public static final String RPK_CHALLENGE_HSM_ALGORITHM_NAME = "SHA256WITHECDSA.NiagaraHsm";

    /**
     * Accept is sent with MEDIA_TYPE_APP_JSON; HTTP header names are case-insensitive, so the
     * lowercase activity-ID name is equivalent to any other casing.
     */
    public static final String HDR_ACCEPT = "Accept";
    public static final String HDR_AUTHORIZATION = "Authorization";
    public static final String MEDIA_TYPE_APP_JSON = "application/json";
    public static final String ACTIVITY_ID = "x-activity-id";

    /**
     * This lowercase attribute name is distinct from the JSON key SYSTEM_TYPE ("SystemType").
     */
    public static final String SYSTEM_TYPE_ATTR = "systemType";

    /**
     * The default value of the defaultSystemType property on BSentienceDevTestComponent.
     */
    public static final String NIAGARA_SYSTEM_TYPE = "n4-station";

    // fixed width for system ownership code
    public static final int SYSTEM_OWNERSHIP_CODE_LEN = 24;

    // Used for key files and as property on file
    public static final String SENTIENCE_PUBLIC_KEY_NAME = "sentiencepub";
    /**
     * The public key name is this name plus PUBLIC_KEY_SUFFIX: "sentience" + "pub" gives
     * "sentiencepub".
     */
    public static final String SENTIENCE_PRIVATE_KEY_NAME = "sentience";

    /**
     * This field omits static, but interface fields are implicitly public static final, so it
     * behaves like the others.
     */
    public final String SYSTEM_CLASS_ENV_VAR_NAME = "cloud_id_systemClass";

    // Cloud identity generation keys
    public static final String KEY_PREFIX = "Cloud_";


    // system IDs for Niagara devices start with N4
    public static final String NIAGARA_SYSTEM_ID_PREFIX = "N4";

    public static final String NIAGARA_GATEWAY_ID_ENV_VARIABLE_NAME = "PELION_DEVICE_ID";
    public final String NIAGARA_GATEWAY_ID_ENV_VARIABLE_VALUE = "";

    // system ID prefix for GUID based IDs
    public static final String GUID_SYSTEM_ID_PREFIX = "GUID";

    // system ID prefix for unknown IDs
    public static final String UNKNOWN_SYSTEM_ID_PREFIX = "unknown";

    /**
     * Dummy IDs have the form N4:station:host, and getSafeStationNameFromSystemId splits on a
     * literal ":", so changing this separator breaks that split. A non-Titan host part is "Tst"
     * plus four 5-character groups, 23 characters. The ID is then 27 characters plus the station
     * name, so names over 23 characters (17 with "-TITAN") exceed SYSTEM_ID_MAX_LENGTH.
     */
    public static final String NIAGARA_SYSTEM_ID_SEPARATOR = ":";

    // suffix for public keys
    public static final String PUBLIC_KEY_SUFFIX = "pub";

    // the max length of a system ID
    public static final int SYSTEM_ID_MAX_LENGTH = 50;

    // key duration in years
    public static final int KEY_DURATION_YEARS = 20;
}
