// Stand-in for a Room/SQLite database handle (renamed): execSQL execute().
package database;

public interface TaskResult {
    void execute(String sql);
}
