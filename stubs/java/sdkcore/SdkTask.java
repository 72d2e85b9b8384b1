// Stand-in for a Facebook SDK task (renamed).
package sdkcore;

public interface SdkTask {
    void perform();
}
