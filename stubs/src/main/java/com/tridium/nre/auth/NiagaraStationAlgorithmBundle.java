// Stand-in for the host framework's SCRAM algorithm set used to log in to a station (SHA-256).
package com.tridium.nre.auth;

public final class NiagaraStationAlgorithmBundle
{
  public static NiagaraStationAlgorithmBundle getInstance() { return INSTANCE; }

  private NiagaraStationAlgorithmBundle() {}

  public String getHashAlgorithm() { return "SHA-256"; }
  public String getHmacAlgorithm() { return "HmacSHA256"; }
  public String getPbkdf2Algorithm() { return "PBKDF2WithHmacSHA256"; }
  public int getKeyLength() { return 256; }

  private static final NiagaraStationAlgorithmBundle INSTANCE = new NiagaraStationAlgorithmBundle();
}
