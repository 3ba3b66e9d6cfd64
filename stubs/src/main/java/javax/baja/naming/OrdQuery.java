// Stand-in for the host framework's ord query: one "scheme:body" part of an ord.
package javax.baja.naming;

public interface OrdQuery
{
  String getScheme();

  String getBody();

  /** Whether the query names a host ("local:", "ip:"). */
  default boolean isHost() { return getScheme().equals("local") || getScheme().equals("ip"); }

  /** Whether the query names a session with a station ("fox:", "foxs:", "foxwss:", "session:"). */
  default boolean isSession() { return java.util.Arrays.asList("fox", "foxs", "foxwss", "session").contains(getScheme()); }
}
