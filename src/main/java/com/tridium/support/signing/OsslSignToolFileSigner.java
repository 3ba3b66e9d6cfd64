/*
 * Builds an osslsigncode command line from the signing parameters and the alias's PFX key, then
 * runs it through the command runner. The tool writes to an output apart from its input, so
 * signing in place goes through a temporary file that is then moved over the source.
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
 * Signs Windows binaries on other hosts with osslsigncode, which writes the signed file apart from
 * its input.
 */
public class OsslSignToolFileSigner extends Win32NativeFileSigner
{
  public OsslSignToolFileSigner(PfxFactory pfxFactory, String tsa)
  {
    super(pfxFactory, tsa);
  }

  public OsslSignToolFileSigner(PfxFactory pfxFactory, String tsa, IWin32SigningCommandRunner commandRunner)
  {
    super(pfxFactory, tsa, commandRunner);
  }

  @Override
  public void signFile(SigningParameters param)
    throws Exception
  {
    PfxKey key = pfxFactory.getPfxKey(param.getAlias());
    Path dest = param.getDest() != null ? param.getDest() : param.getSrc();
    // With no destination, or one equal to the source, the signed output goes to a temp file;
    // otherwise it goes straight to the destination.
    Path out = dest.equals(param.getSrc()) ? Files.createTempFile("osslsigned", ".tmp") : dest;
    Files.deleteIfExists(out);

    ArrayList<String> cmd = new ArrayList<>();
    cmd.add(param.getSigntoolPath() != null ? param.getSigntoolPath().toString() : "osslsigncode");
    cmd.add("sign");
    cmd.add("-pkcs12");
    cmd.add(key.getPath().toString());
    cmd.add("-pass");
    cmd.add(key.getPassword());
    cmd.add("-h");
    cmd.add("sha256");
    if (tsa != null)
    {
      cmd.add("-ts");
      cmd.add(tsa);
    }
    if (param.getDescription() != null)
    {
      cmd.add("-n");
      cmd.add(param.getDescription());
    }
    if (param.isUsePageHash()) cmd.add("-ph");
    cmd.add("-in");
    cmd.add(param.getSrc().toString());
    cmd.add("-out");
    cmd.add(out.toString());
    // The password is also passed as the secret so the runner can mask it in what it logs.
    commandRunner.runCommand(cmd, key.getPassword());
    if (!out.equals(dest))
    {
      // REPLACE_EXISTING lets the signed output replace the unsigned file already at the
      // destination.
      Files.move(out, dest, StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
