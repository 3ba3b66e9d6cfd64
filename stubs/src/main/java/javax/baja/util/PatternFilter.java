// Stand-in for the host framework's text filter on a wildcard pattern ('*' any run, '?' one character).
package javax.baja.util;

import java.util.regex.Pattern;

public class PatternFilter
{
  public PatternFilter(String pattern)
  {
    StringBuilder re = new StringBuilder();
    for (char c : pattern.toCharArray())
    {
      if (c == '*') re.append(".*");
      else if (c == '?') re.append('.');
      else re.append(Pattern.quote(String.valueOf(c)));
    }
    this.pattern = pattern;
    this.regex = Pattern.compile(re.toString());
  }

  public boolean accept(String s) { return s != null && regex.matcher(s).matches(); }

  public String toString() { return pattern; }

  private final String pattern;
  private final Pattern regex;
}
