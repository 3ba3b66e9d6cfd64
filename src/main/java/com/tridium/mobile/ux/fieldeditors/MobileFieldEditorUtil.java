package com.tridium.mobile.ux.fieldeditors;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.baja.file.types.text.BJavascriptFile;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.context.InternalContextAdapter;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.Renderable;

/**
 * Utilities for the mobile field editor views.
 */
public class MobileFieldEditorUtil
{
  /**
   * Splits a comma-separated list of type specs into an array, in order.
   */
  private static String[] tokenize(String typeSpecs)
  {
    List<String> list = new ArrayList<String>();
    // Empty tokens are skipped, so "a,,b" gives two specs and "" gives an empty array; whitespace
    // around specs is kept.
    StringTokenizer tok = new StringTokenizer(typeSpecs, ",");
    while (tok.hasMoreElements())
    {
      String typeSpec = tok.nextToken();
      list.add(typeSpec);
    }
    return (String[])list.toArray(new String[0]);
  }

  /**
   * Extend the velocity context object.
   *
   * @param context The initial velocity context.
   * @param file The javascript file for which a context must be extended.
   * @param feTypeSpec The field editor type spec.
   * @param typeSpecs A comma-seperated list of type specs whose editors
   * are differed to for mobile rendering.
   */
  public static VelocityContext extendVelocityContext(final VelocityContext context, final BJavascriptFile file, String feTypeSpec, String typeSpecs)
  {
    // Both parameters come from the view URI; a request missing either fails here rather than
    // rendering a partial editor.
    if ((typeSpecs == null) || (feTypeSpec == null))
    {
      throw new IllegalArgumentException("typeSpecs/feTypeSpec view parameters are required");
    }
    // Anything from the first "&" on is dropped; "&" at index 0 is kept, so the string is never
    // cut to empty here.
    int index = typeSpecs.indexOf("&");
    if (index > 0)
    {
      typeSpecs = typeSpecs.substring(0, index);
    }

    // Render the javascript file's contents line by line.
    context.put("contents",
      new Renderable() {
        public boolean render(InternalContextAdapter adapter, Writer out)
          throws IOException, MethodInvocationException, ParseErrorException, ResourceNotFoundException
        {
          // The file is re-read on every render, and the stream closes even if a write fails. Line
          // breaks are normalized to "\n".
          try (InputStream in = file.getInputStream(); BufferedReader reader = new BufferedReader(new InputStreamReader(in)); ) {
            String line;
            while ((line=reader.readLine()) != null) 
            {
              out.write(line + "\n");
            }
          }
  
          return true;
        }
      }
    );
    context.put("typeSpecs", tokenize(typeSpecs));
    context.put("feTypeSpec", feTypeSpec);
    
    return context;
  }
}
