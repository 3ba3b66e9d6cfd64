/*
 * Shared helpers for the http client components: loggers and lexicon, a walk up to a typed
 * ancestor, and a depth-first hand-off of consumables to consumer children. They also fill a
 * BHttpAddress from a url and audit address changes, build fault texts, and sniff a text content
 * type. The rest parse cookie and authentication header tokens, list registered clients for
 * pickers and map status codes to reason phrases.
 */
package com.tridium.httpClient.util;

import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.enums.BHttpMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.util.Lexicon;

import com.tridium.httpClient.comm.client.BIHttpCommClient;

/**
 * Helpers shared by the http client components.
 */
public final class HttpClientUtils
{
  private HttpClientUtils() {}

  /**
   * Parent of the loggers made by child, which are named "httpClient.<name>".
   */
  public static final Logger MAIN_LOGGER = Logger.getLogger("httpClient");
  public static final Lexicon LEX = Lexicon.make("httpClient");
  public static final BIcon HTTP_EXPORT_ICON = BIcon.make("module://httpClient/rc/httpExport.png");
  public static final BIcon HTTP_IMPORT_ICON = BIcon.make("module://httpClient/rc/httpImport.png");
  /** A json object or array, as text. */
  public static final Pattern JSON_PATTERN = Pattern.compile("^\\s*(\\{.*\\}|\\[.*\\])\\s*$", Pattern.DOTALL);

  public static Logger child(String name)
  {
    return Logger.getLogger(MAIN_LOGGER.getName() + '.' + name);
  }

  /** The nearest ancestor of the component that is of the given class, or null. */
  public static <T> T getParent(BComplex component, Class<T> cls)
  {
    // The search starts at the component's parent, so the component itself is never returned even
    // if it matches.
    for (BComplex p = component.getParent(); p != null; p = p.getParent())
    {
      if (cls.isInstance(p))
      {
        return cls.cast(p);
      }
    }
    return null;
  }

  /** Hands the consumable to every consumer below the client, depth first. */
  public static void updateConsumers(BComponent client, HttpConsumable consumable)
  {
    // A consumer's own children are also visited, so nested consumers each receive the consumable.
    for (BComponent kid : client.getChildComponents())
    {
      if (kid instanceof BIHttpConsumer)
      {
        ((BIHttpConsumer)kid).consume(consumable);
      }
      updateConsumers(kid, consumable);
    }
  }

  /** Sets the address from a url: scheme, host, port (the scheme's port when none) and path. */
  public static void populateFromUrl(BHttpAddress address, String urlString)
  {
    try
    {
      URI url = new URI(urlString.trim());
      // Relative urls parse without error, so a missing scheme or host is raised here and wrapped
      // by the catch below like any other parse failure.
      if (url.getScheme() == null || url.getHost() == null)
      {
        throw new URISyntaxException(urlString, "Scheme and host required");
      }
      BHttpMode mode = BHttpMode.makeForScheme(url.getScheme());
      address.setMode(mode);
      address.setHostAddress(url.getHost());
      address.setPort(url.getPort() == -1 ? mode.getDefaultServicePort() : url.getPort());
      // An empty path becomes "/", and the raw (still percent-encoded) query is appended after
      // '?'.
      String path = url.getRawPath() == null || url.getRawPath().isEmpty() ? "/" : url.getRawPath();
      address.setPath(url.getRawQuery() == null ? path : path + '?' + url.getRawQuery());
    }
    catch (URISyntaxException e)
    {
      throw new BajaRuntimeException("Invalid url: " + urlString, e);
    }
  }

  public static boolean isDefaultServicePort(BHttpAddress address)
  {
    // A port of -1 counts as the default, as does a port equal to the mode's default service port.
    return address.getPort() == -1 || address.getPort() == address.getMode().getDefaultServicePort();
  }

  /** Notes a change of a client's target address in the log, with who made it. */
  public static void auditAddressChange(BHttpAddress address, Context context)
  {
    // Falls back to "system" when there is no context or no user in it.
    String user = context != null && context.getUser() != null ? context.getUser().getUsername() : "system";
    BComplex owner = address.getParent();
    // The message is built by a supplier, so it is only formatted when INFO logging is enabled. It
    // names the owner's slot path, or the address name when it has no parent.
    MAIN_LOGGER.log(Level.INFO, () -> String.format("Address of %s changed to %s by %s",
      owner == null ? address.getName() : owner.getSlotPath(), address.toString(null), user));
  }

  /** The fault text followed by the exception's message. */
  public static String updateFaultWithException(String fault, Exception exception)
  {
    // An exception without a message is named by its simple class name.
    String message = exception.getMessage() == null ? exception.getClass().getSimpleName() : exception.getMessage();
    // Example: fault "Timeout" and message "read timed out" give "Timeout: read timed out". An
    // empty or null fault gives the message alone.
    return fault == null || fault.isEmpty() ? message : fault + ": " + message;
  }

  /** Guesses a text content type from the leading characters of the stream. */
  public static String deriveTextContentType(InputStream is) throws IOException
  {
    // Reads single bytes, so the whitespace skipped and the first non-whitespace byte are consumed
    // from the stream.
    int c;
    do
    {
      c = is.read();
    }
    while (c != -1 && Character.isWhitespace(c));
    // An empty or all-whitespace stream ends with -1 and falls to text/plain.
    switch (c)
    {
      case '{':
      case '[':
        return "application/json";
      case '<':
        return "application/xml";
      default:
        return "text/plain";
    }
  }

  /** The first "name=value" token of a header value such as a Set-Cookie, or empty. */
  public static Optional<String[]> getFirstHeaderTokenPair(String headerValue)
  {
    if (headerValue == null)
    {
      return Optional.empty();
    }
    // Only the text before the first ';' is parsed. Example: "SESSION=abc; Path=/" gives
    // ["SESSION", "abc"].
    String token = headerValue.split(";", 2)[0];
    int eq = token.indexOf('=');
    // No '=' (index -1) or '=' as the first character (index 0) yields empty.
    if (eq < 1)
    {
      return Optional.empty();
    }
    return Optional.of(new String[] { token.substring(0, eq).trim(), token.substring(eq + 1).trim() });
  }

  /**
   * The value of a "name=value" token of an authentication header (tokens split by commas),
   * base64 decoded when asked.
   */
  public static String readTokenFromAuthHeader(String header, String tokenName, boolean decode)
  {
    // The name must start the header or follow whitespace or a comma, so "nonce" does not match
    // inside "cnonce". The value runs up to the next comma or whitespace. Example: in "Digest
    // realm=r, nonce=xyz" the token "nonce" gives "xyz"; quotes around a value are kept.
    Matcher m = Pattern.compile("(?:^|[\\s,])" + Pattern.quote(tokenName) + "=([^,\\s]*)").matcher(header);
    if (!m.find())
    {
      // A missing token is an unchecked error, not an empty result.
      throw new BajaRuntimeException("Missing token " + tokenName + " in " + header);
    }
    String value = m.group(1);
    // Decoding uses the standard base64 alphabet, so malformed input throws
    // IllegalArgumentException from the decoder.
    return decode ? new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8) : value;
  }

  public static String toBase64(String text)
  {
    return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
  }

  /** The registered clients, slot path to name, for pickers. */
  public static Map<String, String> findAllClients(Context context)
  {
    // Keys are the clients' handle ords and values their slot paths, sorted by handle ord.
    Map<String, String> clients = new TreeMap<>();
    for (BIHttpCommClient client : HttpClientRegister.getClients())
    {
      BComponent c = client.asObject().asComponent();
      clients.put(c.getHandleOrd().toString(), c.getSlotPath().toString());
    }
    return clients;
  }

  public static String getReasonPhrase(int code)
  {
    String phrase = REASONS.get(code);
    // A known code gives its phrase, another non-negative code its number as text (418 gives
    // "418"), and a negative code such as -1 gives "".
    return phrase != null ? phrase : code < 0 ? "" : String.valueOf(code);
  }

  /**
   * Immutable table of the reason phrases known to getReasonPhrase.
   */
  private static final Map<Integer, String> REASONS = Map.ofEntries(
    Map.entry(100, "Continue"), Map.entry(101, "Switching Protocols"),
    Map.entry(200, "OK"), Map.entry(201, "Created"), Map.entry(202, "Accepted"), Map.entry(204, "No Content"),
    Map.entry(301, "Moved Permanently"), Map.entry(302, "Found"), Map.entry(303, "See Other"), Map.entry(304, "Not Modified"),
    Map.entry(307, "Temporary Redirect"), Map.entry(308, "Permanent Redirect"),
    Map.entry(400, "Bad Request"), Map.entry(401, "Unauthorized"), Map.entry(403, "Forbidden"), Map.entry(404, "Not Found"),
    Map.entry(405, "Method Not Allowed"), Map.entry(408, "Request Timeout"), Map.entry(409, "Conflict"),
    Map.entry(413, "Payload Too Large"), Map.entry(415, "Unsupported Media Type"), Map.entry(429, "Too Many Requests"),
    Map.entry(500, "Internal Server Error"), Map.entry(501, "Not Implemented"), Map.entry(502, "Bad Gateway"),
    Map.entry(503, "Service Unavailable"), Map.entry(504, "Gateway Timeout"));
}
