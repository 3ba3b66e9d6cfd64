// Stand-in for the host framework's context of a relational database: its SQL dialect.
package javax.baja.rdb;

public interface RdbmsContext
{
  /** A statement that succeeds on a working connection. */
  String getValidationQuery();

  /** Write the database's state to its files: called when the station is saved. */
  void issueCheckpoint(java.sql.Connection conn) throws java.sql.SQLException;
}
