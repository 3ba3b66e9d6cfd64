package com.tridium.support.signing;

import com.tridium.signing.PfxFactory;
import com.tridium.support.signing.util.DefaultWin32SigningCommandRunner;
import com.tridium.support.signing.util.IWin32SigningCommandRunner;

import java.nio.file.Path;

import org.gradle.api.logging.Logger;
import org.gradle.api.logging.Logging;

/**
 * Base for signers that sign Windows binaries through signtool using a PFX. Subclasses implement
 * the parameter-based signFile.
 */
public abstract class Win32NativeFileSigner
{
  protected Win32NativeFileSigner(PfxFactory pfxFactory, String tsa)
  {
    // Defaults to the standard command runner; the other constructor lets a different runner be
    // supplied.
    this(pfxFactory, tsa, new DefaultWin32SigningCommandRunner());
  }
  
  protected Win32NativeFileSigner(PfxFactory pfxFactory, 
                                  String tsa, 
                                  IWin32SigningCommandRunner commandRunner)
  {
    this.pfxFactory = pfxFactory;
    this.tsa = tsa;
    this.commandRunner = commandRunner;
  }
  
  /**
   * Fluent holder for signing options. Any option that is never set stays null, or false for page
   * hashes.
   */
  public static class SigningParameters
  {
    public SigningParameters withAlias(String alias)
    {
      this.alias = alias;
      return this;
    }
  
    public SigningParameters withSrc(Path src)
    {
      this.src = src;
      return this;
    }
    
    public SigningParameters withDest(Path dest)
    {
      this.dest = dest;
      return this;
    }
    
    public SigningParameters withSigntoolPath(Path signtoolPath)
    {
      this.signtoolPath = signtoolPath;
      return this;
    }
    
    public SigningParameters withDescription(String description)
    {
      this.description = description;
      return this;
    }
    
    /**
     * Page hashing is off unless this is called, and no method turns it back off.
     */
    public SigningParameters withPageHashes()
    {
      this.usePageHash = true;
      return this;
    }
  
    public String getAlias()
    {
      return alias;
    }
  
    public Path getSrc()
    {
      return src;
    }
  
    public Path getDest()
    {
      return dest;
    }
  
    public Path getSigntoolPath()
    {
      return signtoolPath;
    }
  
    public String getDescription()
    {
      return description;
    }
  
    public boolean isUsePageHash()
    {
      return usePageHash;
    }
  
    private String alias;
    private Path src;
    private Path dest;
    private Path signtoolPath;
    private String description;
    private boolean usePageHash;
  }
  
  /**
   * Attempts to sign the file at {@code src}.<br><br>
   *  
   * @param alias - the alias of the Pfx file to be used for signature
   * @param src - the source file path
   * @param dest - the destination file path
   * @param signtoolPath - path to signtool.exe
   */
  public void signFile(String alias, Path src, Path dest, Path signtoolPath)
    throws
    Exception
  {
    signFile(new SigningParameters().withAlias(alias)
                                    .withSrc(src)
                                    .withDest(dest)
                                    .withSigntoolPath(signtoolPath));
  }
  
  /**
   * Attempts to sign the file at {@code src}, without a destination path.<br><br>
   * @param alias - the alias of the Pfx file to be used for signature
   * @param src - the source file path
   * @param signtoolPath - path to signtool.exe
   */
  public void signFile(String alias, Path src, Path signtoolPath)
    throws
    Exception
  {
    signFile(new SigningParameters().withAlias(alias)
                                    .withSrc(src)
                                    .withSigntoolPath(signtoolPath));
  }
  
  public abstract void signFile(SigningParameters param)
    throws
    Exception;
  
  protected final PfxFactory pfxFactory;
  /**
   * Passed to subclasses as given, with no check for null or format.
   */
  protected final String tsa;
  protected final IWin32SigningCommandRunner commandRunner;
  protected static final Logger log = Logging.getLogger(Win32NativeFileSigner.class);
}
