// Stand-in for a Room/SQLite task handle (renamed).
package task;

public interface TaskResult {
    void setResult(Object result);
}
