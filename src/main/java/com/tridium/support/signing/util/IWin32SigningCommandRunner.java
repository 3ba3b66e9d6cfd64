package com.tridium.support.signing.util;

import java.util.ArrayList;

/**
 * Runs one command line of a Windows signing tool.
 */
@FunctionalInterface
public interface IWin32SigningCommandRunner
{
  /**
   * @param cmd the program followed by its arguments
   * @param secret a value in the command (a password) that must not be logged, or null
   */
  void runCommand(ArrayList<String> cmd, String secret) throws Exception;
}
