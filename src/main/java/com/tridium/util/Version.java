package com.tridium.util;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * A dotted version number such as 4.13.0.27.
 */
public final class Version
{
  /**
   * "4.13.0" gives [4, 13, 0]. A part that is empty or not a number, as in "4..1" or "", throws
   * NumberFormatException.
   */
  public Version(String text)
  {
    String[] parts = text.trim().split("\\.");
    versions = new int[parts.length];
    for (int i = 0; i < parts.length; i++)
    {
      versions[i] = Integer.parseInt(parts[i].trim());
    }
  }

  /**
   * Takes the array as given; the only caller passes a fresh copy.
   */
  private Version(int[] versions)
  {
    this.versions = versions;
  }

  public int[] getVersions()
  {
    // A copy, so callers cannot change this version.
    return versions.clone();
  }

  /**
   * This version cut or padded with zeros to the given count of parts.
   */
  public Version withExactLength(int length)
  {
    return new Version(Arrays.copyOf(versions, length));
  }

  @Override
  public String toString()
  {
    return Arrays.stream(versions).mapToObj(Integer::toString).collect(Collectors.joining("."));
  }

  private final int[] versions;
}
