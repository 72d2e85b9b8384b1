// Stand-in for the Facebook SDK model task-file callback (renamed).
package h4;

import java.io.File;

import g4.AsyncFileTask;

public class RuleCallback implements AsyncFileTask.Callback {
    public RuleCallback(RuleManager.RuleEntry entry, int kind, RuleMap ruleMap) {
    }

    @Override
    public void onFileReady(File file) {
    }
}
