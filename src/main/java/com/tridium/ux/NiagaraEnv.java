/*
 * Gathers environment values into a JSON object through chained with-calls. It then renders them
 * as a script that creates window.niagara if absent and assigns niagara.env.
 */
package com.tridium.ux;

import com.tridium.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

import javax.baja.sys.Context;
import javax.baja.sys.Type;

/**
 * The environment a page's script runs in (which kind of client, profile, user,
 * theme), written as the script that sets {@code niagara.env}.
 */
public final class NiagaraEnv
{
  public enum EnvType { HX, MOBILE }

  public NiagaraEnv(EnvType type)
  {
    // The enum name is stored lower-case, so HX becomes "hx".
    env.put("type", type.name().toLowerCase());
  }

  public NiagaraEnv withProfile(Type profileType)
  {
    env.put("profile", profileType.toString());
    return this;
  }

  public NiagaraEnv withWebOp(Context op)
  {
    // Without a user in the context, no "user" key is written.
    if (op.getUser() != null) env.put("user", op.getUser().getName());
    return this;
  }

  public NiagaraEnv withThemeName(String themeName)
  {
    if (themeName != null) env.put("themeName", themeName);
    return this;
  }

  public NiagaraEnv withCustomProperty(String name, Object value)
  {
    env.put(name, value);
    return this;
  }

  public String toJavaScript()
  {
    return "window.niagara=window.niagara||{};niagara.env=" + env + ";";
  }

  public void toJavaScript(Writer out)
  {
    try
    {
      out.write(toJavaScript());
    }
    catch (IOException e)
    {
      // A writer failure is rethrown unchecked as IllegalStateException.
      throw new IllegalStateException(e);
    }
  }

  private final JSONObject env = new JSONObject();
}
