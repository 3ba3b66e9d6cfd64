/*
 * Copies a text file to dest without any existing signature block, streaming each kept line to a
 * CMS signer, then appends the new signature as Base64 lines framed by SIG_START and SIG_END.
 * Every appended line is prefixed with the CommentLine marker, so the block reads as comments in
 * the target file format.
 */
package com.tridium.support.signing;

import com.tridium.signing.AbstractSigningProfile;
import com.tridium.signing.OutputStreamSigner;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.regex.Pattern;

public class TextFileSigner
{
  public static final String SIG_START = "-----BEGIN NIAGARA SIGNATURE-----";
  public static final String SIG_END = "-----END NIAGARA SIGNATURE-----";
  public static final String POLICY_COMMENT = "// ";
  public static final String SECURITY_COMMENT = "# ";
  
  /**
   * Pattern used to split a single long line into lines of length {@code 80}.
   */
  private static final Pattern LENGTH_PATTERN = Pattern.compile("(?<=\\G.{80})");
  
  public TextFileSigner(AbstractSigningProfile signingProfile)
  {
    this.signingProfile = signingProfile;
  }
  
  public void signFile(String alias, Path src, Path dest, CommentLine comment)
    throws
    Exception
  {
    Files.createDirectories(dest.getParent());
    // The signer gets every kept line in file order before getSignature is called, so that order
    // matters.
    OutputStreamSigner sigOut = signingProfile.getCMSOutputStreamSigner(alias);
    
    try(PrintWriter bWriter = new PrintWriter(Files.newBufferedWriter(dest,
      StandardOpenOption.CREATE,
      StandardOpenOption.TRUNCATE_EXISTING)))
    {
      try(BufferedReader bReader = Files.newBufferedReader(src))
      {
        String line;
        // Lines between an old SIG_START and SIG_END are neither copied nor signed, which makes
        // re-signing a signed file replace its block.
        boolean inSigBlock = false;
        while((line = bReader.readLine()) != null)
        {
          if(line.contains(SIG_START))
          {
            // A nested SIG_START, or a SIG_END with no open block, throws IllegalArgumentException
            // after dest has already been truncated.
            if(!inSigBlock)
            {
              inSigBlock = true;
              continue;
            }
            else
            {
              throw new IllegalArgumentException(
                "an invalid formatted signature blocks seems to be present");
            }
          }
          else if(line.contains(SIG_END))
          {
            if(inSigBlock)
            {
              inSigBlock = false;
              continue;
            }
            else if(!inSigBlock)
            {
              throw new IllegalArgumentException(
                "an invalid formatted signature blocks seems to be present");
            }
          }
          else if(!inSigBlock)
          {
            bWriter.println(line);
            // No line terminator is fed to the signer, so the signature covers only the joined
            // line contents; "a" then "b" signs the same bytes as "ab".
            sigOut.getOutputStream().write(line.getBytes("UTF-8"));
          }
        }
        
        byte[] sigBytes = sigOut.getSignature();
        bWriter.println(comment.toString() + SIG_START);
        String sigString = Base64.getEncoder().encodeToString(sigBytes);
        // The \G lookbehind splits after every 80 characters, so a 200-character string yields
        // pieces of 80, 80 and 40.
        String[] sigLines = LENGTH_PATTERN.split(sigString);
        
        for(String sigLine : sigLines)
        {
          bWriter.println(comment.toString() + sigLine);
        }
        bWriter.println(comment.toString() + SIG_END);
      }
    }
  }
  
  public enum CommentLine 
  { 
    POLICY(POLICY_COMMENT), 
    SECURITY(SECURITY_COMMENT); 
    
    CommentLine(String comment)
    {
      this.comment = comment;
      // The size is the marker length: 3 for POLICY and 2 for SECURITY.
      this.size = comment.length();
    }
    
    public int size()
    {
      return size;
    }
    
    @Override
    public String toString()
    {
      return comment;
    }
    
    private String comment;
    private int size;
  }
  
  private final AbstractSigningProfile signingProfile;
}
