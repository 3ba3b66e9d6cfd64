package com.tridium.hsm.provider.ecc508;

/**
 * ecc508 constants used by the ecc508 engine and its helper classes.
 */
public interface Ecc508Constants {

    // default key entry values

    /**
     * Key type of generated keys.
     */
    String ECC508_KEY_TYPE = "ECDSA";

    /**
     * Curve type of generated keys.
     */
    String ECC508_KEY_CURVE = "P-256";

    // signature method algorithms

    /**
     * Signature algorithm for non-hashed signatures - used internally within
     * the ecc508 provider, not meant for external use
     */
    String ECC508_RAW_SIGNATURE = "NONEWITHECDSA";

    // ecc508 OTP values

    /**
     * OTP key for the configuration date/time.
     */
    String OTP_KEY_CONFIGURATION_DATE_TIME = "configuration_date_time";

    /**
     * OTP key for the config version.
     */
    String OTP_KEY_CONFIGURATION_VERSION = "configuration_version";

    /**
     * OTP key for serial number.
     */
    String OTP_KEY_SERIAL_NUMBER = "serial_number";

    /**
     * OTP key for interface version.
     */
    String OTP_KEY_INTERFACE_VERSION = "interface_version";

    /**
     * Supported OTP configuration version.
     */
    String OTP_SUPPORTED_CONFIGURATION_VERSION = "1.0";

    /**
     * Supported OTP interface version.
     */
    String OTP_SUPPORTED_INTERFACE_VERSION = "1.0";

    // ecc508 misc constants

    /**
     * Ecc508 x-component key size.
     */
    int RAW_X_COMPONENT_KEY_SIZE = 64;

    /**
     * Ecc508 y-component key size.
     */
    int RAW_Y_COMPONENT_KEY_SIZE = 64;

    /**
     * Ecc508 key size.
     */
    int RAW_KEY_SIZE = RAW_X_COMPONENT_KEY_SIZE + RAW_Y_COMPONENT_KEY_SIZE;

    /**
     * R component signature size.
     */
    int RAW_SIGNATURE_R_SIZE = 32;

    /**
     * S component signature size.
     */
    int RAW_SIGNATURE_S_SIZE = 32;

    /**
     * Ecc508 signature size (in bytes).
     */
    int RAW_SIGNATURE_SIZE = RAW_SIGNATURE_R_SIZE + RAW_SIGNATURE_S_SIZE;

    // ecc508 provider classes

    /**
     * Name of the ecc508 signature class.
     */
    String ECC508_SIGNATURE_CLASS = "com.tridium.hsm.provider.ecc508.Ecc508Signature";

    /**
     * Name of the ecc508 key store class.
     */
    String ECC508_KEYSTORE_CLASS = "com.tridium.hsm.provider.ecc508.Ecc508KeyStore";

}
