package com.tridium.ace.datatypes;

/**
 * Thrown when an ACE primitive's type cannot be taken as the asked-for kind of value.
 */
public class InvalidTypeException
  extends Exception
{
  /**
   * The tag is put into the message as given, so a null tag reads "null".
   */
  public InvalidTypeException(String typeTag)
  {
    super("invalid ACE primitive type: " + typeTag);
  }
}
