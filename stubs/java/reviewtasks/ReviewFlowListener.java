// Stand-in for Play Core's OnCompleteListener as the in-app review code names it.
package reviewtasks;

public interface ReviewFlowListener {
    void onReviewFlowComplete(ReviewTask task);
}
