// Stand-in for Play Core's Task as the in-app review code names it.
package reviewtasks;

public abstract class ReviewTask {
    public abstract boolean isSuccessful();

    public abstract Object getResult();
}
