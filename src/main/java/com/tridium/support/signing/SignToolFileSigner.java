/*
 * Builds a signtool command line from the signing parameters and the alias's PFX key, then runs it
 * through the command runner. The tool rewrites the file it is given, so a distinct destination is
 * first made a copy of the source and the copy is signed, leaving the source as it was.
 */
package com.tridium.support.signing;

import com.tridium.signing.PfxFactory;
import com.tridium.signing.PfxKey;
import com.tridium.support.signing.util.IWin32SigningCommandRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * Signs Windows binaries with Microsoft's signtool, which signs a file in place.
 */
public class SignToolFileSigner extends Win32NativeFileSigner
{
  public SignToolFileSigner(PfxFactory pfxFactory, String tsa)
  {
    super(pfxFactory, tsa);
  }

  public SignToolFileSigner(PfxFactory pfxFactory, String tsa, IWin32SigningCommandRunner commandRunner)
  {
    super(pfxFactory, tsa, commandRunner);
  }

  @Override
  public void signFile(SigningParameters param)
    throws Exception
  {
    PfxKey key = pfxFactory.getPfxKey(param.getAlias());
    Path target = param.getSrc();
    // With no destination, or one equal to the source, the source itself is signed.
    if (param.getDest() != null && !param.getDest().equals(param.getSrc()))
    {
      Files.copy(param.getSrc(), param.getDest(), StandardCopyOption.REPLACE_EXISTING);
      target = param.getDest();
    }

    ArrayList<String> cmd = new ArrayList<>();
    cmd.add(param.getSigntoolPath() != null ? param.getSigntoolPath().toString() : "signtool");
    cmd.add("sign");
    cmd.add("/f");
    cmd.add(key.getPath().toString());
    cmd.add("/p");
    cmd.add(key.getPassword());
    cmd.add("/fd");
    cmd.add("sha256");
    if (tsa != null)
    {
      cmd.add("/tr");
      cmd.add(tsa);
      // The /td option sets the digest for the timestamp, matching the sha256 file digest.
      cmd.add("/td");
      cmd.add("sha256");
    }
    if (param.getDescription() != null)
    {
      cmd.add("/d");
      cmd.add(param.getDescription());
    }
    if (param.isUsePageHash()) cmd.add("/ph");
    cmd.add(target.toString());
    // The password goes as the secret so it is masked in the logged command.
    commandRunner.runCommand(cmd, key.getPassword());
  }
}
