// Stand-in for the host framework's password strength rule: minimum length and counts of digits, lower and upper case letters, special characters.
package javax.baja.user;

import java.util.function.Consumer;
import javax.baja.sys.BStruct;
import javax.baja.sys.Localizable;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPasswordStrength
  extends BStruct
{
  public static final BPasswordStrength DEFAULT = new BPasswordStrength(10, 1, 1, 1, 0);

  public BPasswordStrength() { this(10, 1, 1, 1, 0); }

  private BPasswordStrength(int minLength, int digits, int lower, int upper, int special)
  {
    this.minLength = minLength; this.digits = digits; this.lower = lower; this.upper = upper; this.special = special;
  }

  /** Whether the password meets the rule; where it does not, the message says why. */
  public boolean isPasswordValid(char[] password, Consumer<Localizable> message)
  {
    int d = 0, l = 0, u = 0, s = 0;
    for (char c : password)
    {
      if (Character.isDigit(c)) d++;
      else if (Character.isLowerCase(c)) l++;
      else if (Character.isUpperCase(c)) u++;
      else s++;
    }
    String why = password.length < minLength ? "password must have at least " + minLength + " characters"
      : d < digits ? "password must have at least " + digits + " digit(s)"
      : l < lower ? "password must have at least " + lower + " lower case letter(s)"
      : u < upper ? "password must have at least " + upper + " upper case letter(s)"
      : s < special ? "password must have at least " + special + " special character(s)" : null;
    if (why != null && message != null) message.accept(cx -> why);
    return why == null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPasswordStrength.class);

  private final int minLength, digits, lower, upper, special;
}
