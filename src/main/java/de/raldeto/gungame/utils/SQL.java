/*
 * Keeps GunGame kills, deaths, highest level and achievements per player in MySQL, and picks a
 * message set from each player's stored language. One static JDBC connection is shared by every
 * instance; connect and then createTable are expected before the other methods do anything, since
 * most of them return early while no connection exists. Reads and writes pass through the private
 * query and update overloads, which first ping and if needed reopen the connection, then bind the
 * values as parameters. Rows are found by UUID when one is given and by name otherwise, and only
 * the UUID path creates missing rows through createPlayer.
 */
package de.raldeto.gungame.utils;

import com.google.common.collect.Lists;

import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.gungame.languages.MessagesFile;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;

public class SQL {

    /**
     * These settings are read from the plugin instance when an SQL object is built, so that
     * instance must exist first, and later changes to its fields are not seen.
     */
    private String host = GunGamePlugin.getInstance().host;
    private String port = GunGamePlugin.getInstance().port;
    private String database = GunGamePlugin.getInstance().database;
    private String username = GunGamePlugin.getInstance().username;
    private String password = GunGamePlugin.getInstance().password;
    /**
     * Static, so a connection opened through any instance serves every instance.
     */
    private static Connection connection;


	public boolean isConnected() {
		// Only checks for a reference: a closed or dropped connection still counts, and disconnect
		// leaves the reference set, so this stays true afterwards.
		return (connection != null);
	}

	public void connect() {
		if(!isConnected()) {
			try {
				// On failure the field stays null and isConnected keeps returning false.
				connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true", username, password);
				Bukkit.getLogger().info("Database connected!");
			} catch (SQLException e) {
				Bukkit.getLogger().info("Database not connected!");
			}
		}
	}
	
	  public void disconnect() {
	    if (isConnected()) {
	      try {
	        connection.close();
	      } catch (SQLException e) {
	        e.printStackTrace();
	      }
	    }
	  }
	  
	  public Connection getConnection() {
	    return connection;
	  }
	  
	  public void createTable() {
		  if (isConnected()) {
			  try {
			// None of the three tables declares a key, so nothing stops two rows for one UUID; the
			// readers below keep the value of the last row they read.
			connection.prepareStatement("CREATE TABLE IF NOT EXISTS GungameStats (Name VARCHAR(16), UUID VARCHAR(100), Kills INT(16), Deaths INT(16), HighestLevel INT(16))").executeUpdate();
			connection.prepareStatement("CREATE TABLE IF NOT EXISTS GungameAchievements (Name VARCHAR(16), UUID VARCHAR(100), FirstKill BOOLEAN, FirstDeath BOOLEAN, FairPlay BOOLEAN, Flawless BOOLEAN, Close BOOLEAN, PerfectTrio BOOLEAN, Easy BOOLEAN, Diamond BOOLEAN, Further BOOLEAN, Finally BOOLEAN)").executeUpdate();
			// The network's lobby writes each player's language here; this plugin only reads it.
			connection.prepareStatement("CREATE TABLE IF NOT EXISTS GungameLanguages (Name VARCHAR(16), UUID VARCHAR(100), Language VARCHAR(16))").executeUpdate();
			  } catch (SQLException e) {
					// When one CREATE fails, the statements after it are skipped.
					Bukkit.getLogger().info("Database not connected!");
					e.printStackTrace();
				}
		  }
	  }
	  
	  public void update(String qry) {
		  // refreshConnection may open a connection even when the field was null, so the
		  // isConnected check below sees its outcome.
		  refreshConnection();
		  if (isConnected()) {
			  try (Statement st = connection.createStatement()) {
				st.executeUpdate(qry);
			} catch (SQLException e) {
				// The failed statement is not retried or reported to the caller, and connect does
				// nothing while the field holds a reference.
				connect();
			}
		  } else {
			  Bukkit.getLogger().info("Database not connected!");
		  }
	  }

	  // Runs an update with the given values bound to the ? placeholders
	  private void update(String qry, Object... params) {
		  refreshConnection();
		  if (isConnected()) {
			  try (PreparedStatement st = connection.prepareStatement(qry)) {
				for (int i = 0; i < params.length; i++) {
					// JDBC parameter indexes start at 1: for params (value, name), value binds to
					// the first ? and name to the second.
					st.setObject(i + 1, params[i]);
				}
				st.executeUpdate();
			} catch (SQLException e) {
				connect();
			}
		  } else {
			  Bukkit.getLogger().info("Database not connected!");
		  }
	  }
	  
	  /**
	   * Returns null when not connected and throws on error; callers must close both the result set
	   * and its statement.
	   */
	  public ResultSet query(String qry) throws SQLException {
		  refreshConnection();
		  ResultSet rs = null;
		  if (isConnected()) {
			  try {
				Statement st = connection.createStatement();
				rs = st.executeQuery(qry);
			} catch (SQLException e) {
				connect();
				// The exception is rethrown after the reconnect attempt, so callers still see it.
				throw e;
			}
		  } else {
			  Bukkit.getLogger().info("Database not connected!");
		  }
		  return rs;
	  }

	  // Runs a query with the given values bound to the ? placeholders
	  private ResultSet query(String qry, Object... params) throws SQLException {
		  refreshConnection();
		  ResultSet rs = null;
		  if (isConnected()) {
			  try {
				PreparedStatement st = connection.prepareStatement(qry);
				for (int i = 0; i < params.length; i++) {
					st.setObject(i + 1, params[i]);
				}
				rs = st.executeQuery();
			} catch (SQLException e) {
				connect();
				throw e;
			}
		  } else {
			  Bukkit.getLogger().info("Database not connected!");
		  }
		  return rs;
	  }

	/**
	 * Pings with SELECT 1 and opens a new connection when that fails or there is none.
	 */
	public void refreshConnection() {
		// A ping that returns a row leaves the current connection in place and exits early.
		if (connection != null) try (Statement st = connection.createStatement()) {
			ResultSet valid = st.executeQuery("SELECT 1 FROM Dual");
			if(valid.next()) return;
		} catch (SQLException e) {
			System.out.println("Connection is idle or terminated. Reconnecting...");
		} try {
			Class.forName("com.mysql.jdbc.Driver");
			connection = DriverManager.getConnection("jdbc:mysql://" + this.host + ":" + this.port+ "/" + this.database + "?autoReconnect=true", this.username, this.password);
		} catch (SQLException e) {
			System.out.println("Could not connect to MySQL server! because: " + e.getMessage());
		} catch (ClassNotFoundException e) {
			System.out.println("JDBC Driver not found!");
		}
	}
	  
	  public boolean playerExists(UUID uuid, String table) {
		  if(isConnected()) {
			    try {
			      // The table name is pasted into the SQL text, so it must name a table with a
			      // UUID column; the UUID is compared in its string form.
			      ResultSet rs = query("SELECT * FROM "+table+" WHERE UUID= ?", String.valueOf(uuid));

			      String id = null;
			      if (rs.next())
			        id = rs.getString("UUID");
			      Statement statement = rs.getStatement();
			      rs.close();
			      statement.close();
			      // Only the first row counts: true when it exists and its UUID is not NULL.
			      return (id != null);
			    } catch (SQLException e) {
			      e.printStackTrace();
			    } 
			    return false;
			  } 
			  Bukkit.getLogger().info(GunGamePlugin.getInstance().message("pr") + "Database not connected!");
			  return false;
	  }
	  
	  public boolean playerExists(String name, String table) {
		  if(isConnected()) {
			    try {
			      // When matched by name, a row whose UUID is NULL counts as absent.
			      ResultSet rs = query("SELECT * FROM "+table+" WHERE Name= ?", name);

			      String id = null;
			      if (rs.next()) {
			        id = rs.getString("UUID");
			      }
			      
			      Statement statement = rs.getStatement();
			      rs.close();
			      statement.close();
			      return (id != null);
			    } catch (SQLException e) {
			      e.printStackTrace();
			    } 
			    return false;
			  } 
			  Bukkit.getLogger().info(GunGamePlugin.getInstance().message("pr") + "Database not connected!");
			  return false;
	  }
	  
	  public void createPlayer(String name, UUID uuid, String table) {
		  if (isConnected()) {
			  // With a null UUID no row is created, and only the UUID is checked, so an existing
			  // row with the same name but another UUID does not stop the insert.
			  if (uuid != null && !playerExists(uuid, table)) {
				  // Any other table name, compared case-insensitively, gets an achievements row.
				  if(table.equalsIgnoreCase("GungameStats")) {
				    // The counters are given as the strings '0', which MySQL converts for the INT
				    // columns.
				    update("INSERT INTO GungameStats(Name, UUID, Kills, Deaths, HighestLevel) VALUES (?, ?, '0', '0', '0');", name, uuid.toString());
				  } else {
					  update("INSERT INTO GungameAchievements(Name, UUID, FirstKill, FirstDeath, FairPlay, Flawless, Close, PerfectTrio, Easy, Diamond, Further, Finally) VALUES (?, ?, false, false, false, false, false, false, false, false, false, false)", name, uuid.toString());
				  }
				  
			  }
		  } else {
			  Bukkit.getLogger().info("Database not connected!");
		  }
	  }
	  
	  /**
	   * Returns the column named by stat, or 0 with no connection, no row or an SQL error,
	   * including an unknown column. A missing UUID row is created with zeros and 0 is returned; a
	   * missing name row is not created.
	   */
	  @SuppressWarnings("resource")
	public int getStats(String stat, String name, UUID uuid) {
		  if (isConnected()) {
			 try {
			if(uuid != null) {
			  if(playerExists(uuid, "GungameStats")) {
				  ResultSet rs = query("SELECT * FROM GungameStats WHERE UUID=?;", uuid.toString());
				  int value = 0;
				  while (rs.next()) {
					  value = rs.getInt(stat);
				  }
				  Statement statement = rs.getStatement();
				  rs.close();
				  statement.close();
				  return value;
			  } else {
				  createPlayer(name, uuid, "GungameStats");
			  }
			} else if(playerExists(name, "GungameStats")) {
				  ResultSet rs = query("SELECT * FROM GungameStats WHERE Name=?", name);
				  int value = 0;
				  while (rs.next()) {
					  value = rs.getInt(stat);
				  }
				  Statement statement = rs.getStatement();
				  rs.close();
				  statement.close();
				  return value;
			  }
			 } catch (SQLException e) {
				 e.printStackTrace();
			 }
		  }
		  return 0;
	  }
	  
	  /**
	   * Works like getStats for a boolean column and returns false in the same cases, also after
	   * creating a missing UUID row.
	   */
	  @SuppressWarnings("resource")
	public boolean getAchievement(String achievement, String name, UUID uuid) {
		  if (isConnected()) {
			 try {
			if(uuid != null) {
			  if(playerExists(uuid, "GungameAchievements")) {
				  ResultSet rs = query("SELECT * FROM GungameAchievements WHERE UUID=?", uuid.toString());
				  boolean achieved = false;
				  while (rs.next()) {
					  achieved = rs.getBoolean(achievement);
				  }
				  Statement statement = rs.getStatement();
				  rs.close();
				  statement.close();
				  return achieved;
			  } else {
				  createPlayer(name, uuid, "GungameAchievements");
			  }
			} else if(playerExists(name, "GungameAchievements")) {
				  ResultSet rs = query("SELECT * FROM GungameAchievements WHERE Name=?;", name);
				  boolean achieved = false;
				  while (rs.next()) {
					  achieved = rs.getBoolean(achievement);
				  }
				  Statement statement = rs.getStatement();
				  rs.close();
				  statement.close();
				  return achieved;
			  }
			 } catch (SQLException e) {
				 e.printStackTrace();
			 }
		  }
		  return false;
	  }
	
	  /**
	   * Writes an absolute value. By name it changes every row with that name; with a UUID it
	   * first creates a missing row.
	   */
	  public void setStats(String stat, String name, UUID uuid, Integer value) {
		  if(isConnected()) {
			  if(uuid == null) {
				  if(playerExists(name, "GungameStats")) {
					  update("UPDATE GungameStats SET "+stat+"= ? WHERE Name= ?;", value, name);
				  }
			  } else {
				  if(playerExists(uuid, "GungameStats")) {
					  update("UPDATE GungameStats SET "+stat+"= ? WHERE UUID= ?;", value, uuid.toString());
				  } else {
					  createPlayer(name, uuid, "GungameStats");
					  // Retries once through the UUID branch, if the row was created.
					  if (playerExists(uuid, "GungameStats")) {
						  // The recursion stops after one step, because the row now exists and the
						  // UUID branch updates it; if the insert failed, the check above prevents
						  // the call.
						  setStats(stat, name, uuid, value);
					  }
				  } 
			  }
		  }
	  }
	  
	  /**
	   * Only ever sets a column to true; nothing in this class sets an achievement back to false.
	   */
	  public void addAchievement(String achievement, String name, UUID uuid) {
		  if(isConnected()) {
			  if(uuid == null) {
				  if(playerExists(name, "GungameAchievements")) {
					  update("UPDATE GungameAchievements SET "+achievement+"= true WHERE Name= ?;", name);
				  }
			  } else {
				  if(playerExists(uuid, "GungameAchievements")) {
					  update("UPDATE GungameAchievements SET "+achievement+"= true WHERE UUID= ?;", uuid.toString());
				  } else {
					  createPlayer(name, uuid, "GungameAchievements");
					  if (playerExists(uuid, "GungameAchievements")) {
						  addAchievement(achievement, name, uuid);
					  }
				  } 
			  }
		  }
	  }
	  
	  /**
	   * Read then write with no transaction, so two concurrent calls can lose an increment.
	   * Example: stat 4, amount 1 stores 5.
	   */
	  public void addStats(String stat, String name, UUID uuid, Integer amount) {
		  if(isConnected()) {
			  if(uuid == null) {
				  if(playerExists(name, "GungameStats")) {
					  // The null UUID keeps getStats and setStats on the name lookup, matching
					  // this branch.
					  int current = getStats(stat, name, null);
					  setStats(stat, name, null, current + amount);
				  }
			  } else {
				  if(playerExists(uuid, "GungameStats")) {
					  int current = getStats(stat, name, uuid);
					  setStats(stat, name, uuid, current + amount);
				  } else {
					  createPlayer(name, uuid, "GungameStats");
					  if (playerExists(uuid, "GungameStats")) {
						  addStats(stat, name, uuid, amount);
					  }
				  } 
			  }
		  }
	  }
	  
	  /**
	   * By name it zeroes columns one by one; by UUID it deletes the row and inserts a fresh row of
	   * zeros.
	   */
	  public void resetStats(String name, UUID uuid) {
			if(isConnected()) {
				if(uuid == null) {
					if(playerExists(name, "GungameStats")) {
						// Three separate statements, so a failure between them can leave the row
						// partly zeroed.
						update("UPDATE GungameStats SET Kills= 0 WHERE Name=?", name);
						update("UPDATE GungameStats SET Deaths= 0 WHERE Name=?", name);
						update("UPDATE GungameStats SET HighestLevel= 0 WHERE Name=?", name);
					}
				} else {
					if(playerExists(uuid, "GungameStats")) {
						// Delete and insert run without a transaction; createPlayer checks
						// existence again and inserts the zero row, and it also runs when no row
						// existed before.
						update("DELETE FROM GungameStats WHERE UUID=?", uuid.toString());
					}
					createPlayer(name, uuid, "GungameStats");
				}
			}
	  }
	  
	  /**
	   * English messages when the language stored for the UUID is English; German otherwise, also
	   * without a row or a connection.
	   */
	  public MessagesFile getLanguage(String name, UUID uuid) {
		  if (isConnected()) {
			  try {
				  // uuid must not be null here; name is not used in the lookup.
				  ResultSet rs = query("SELECT Language FROM GungameLanguages WHERE UUID=?", uuid.toString());
				  String language = null;
				  if (rs.next()) {
					  language = rs.getString("Language");
				  }
				  Statement statement = rs.getStatement();
				  rs.close();
				  statement.close();
				  // The match is exact and case-sensitive, so "english" or a NULL language also
				  // yields German.
				  if ("English".equals(language)) {
					  return GunGamePlugin.getInstance().getEnglishMessages();
				  }
			  } catch (SQLException e) {
				  e.printStackTrace();
			  }
		  }
		  return GunGamePlugin.getInstance().getGermanMessages();
	  }
	  
	  /**
	   * Returns the player's 1-based position in the list sorted by Kills descending, or -1 when
	   * there is no match, no connection or an SQL error. Example: with kills 10, 7, 7 the player
	   * with 10 is rank 1, and the two tied players get ranks 2 and 3 in whatever order the
	   * database returns them.
	   */
	  @SuppressWarnings("resource")
	public int getRank(String name, UUID uuid) {
		  if(isConnected()) {
			 try {
			  ResultSet rs = query("SELECT * FROM GungameStats ORDER BY Kills DESC");
			  if(uuid != null) {
				  List<UUID> list = Lists.newArrayList();
				  while (rs.next()) {
					  list.add(UUID.fromString(rs.getString("UUID")));
				  }
				  Statement statement = rs.getStatement();
				  rs.close();
				  statement.close();
				  // i starts at 1 so that it is the rank itself, and get(i - 1) turns it back into
				  // a list index.
				  for(int i = 1; i <= list.size(); i++) {
					  if(list.get(i - 1).equals(uuid)) {
						  return i;
					  }
				  }
			  } else {
				  List<String> list = Lists.newArrayList();
				  while (rs.next()) {
					  list.add(rs.getString("Name"));
				  }
				  Statement statement = rs.getStatement();
				  rs.close();
				  statement.close();
				  for(int i = 1; i <= list.size(); i++) {
					  // Names are compared case-sensitively in Java here, unlike a SQL WHERE on
					  // Name.
					  if(list.get(i - 1).equals(name)) {
						  return i;
					  }
				  }
			  }
			  
			 } catch (SQLException e) {
				 e.printStackTrace();
			 }
		  }
		  return -1;
	  }
	
}
