// Stand-in for the Play in-app review AIDL stub (renamed).
package review;

public final class InAppReviewServiceStub {
    public static final int marker = 0;
}
