package com.tridium.obix.util;

/**
 * Names of the oBIX specification shared by the server's objects.
 */
public interface ObixConstants
{
  /**
   * The XML namespace of the oBIX 1.0 schema.
   */
  String OBIX_NS = "http://obix.org/ns/schema/1.0";
}
