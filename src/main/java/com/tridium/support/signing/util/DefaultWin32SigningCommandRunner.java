/*
 * Runs a signing command as a child process that shares this process's input and output. It logs
 * the command with the secret masked and throws an IOException on a non-zero exit.
 */
package com.tridium.support.signing.util;

import java.io.IOException;
import java.util.ArrayList;

import org.gradle.api.logging.Logger;
import org.gradle.api.logging.Logging;

/**
 * Runs the signing tool as a local process and fails on a non-zero exit code.
 */
public class DefaultWin32SigningCommandRunner implements IWin32SigningCommandRunner
{
  @Override
  public void runCommand(ArrayList<String> cmd, String secret) throws Exception
  {
    String shown = String.join(" ", cmd);
    // An empty secret is skipped, since replacing an empty string would insert the mask between
    // every character.
    if (secret != null && !secret.isEmpty()) shown = shown.replace(secret, "****");
    log.info("Running {}", shown);
    Process process = new ProcessBuilder(cmd).inheritIO().start();
    int exit = process.waitFor();
    if (exit != 0)
    {
      throw new IOException("Signing command failed with exit code " + exit + ": " + shown);
    }
  }

  private static final Logger log = Logging.getLogger(DefaultWin32SigningCommandRunner.class);
}
