// Stand-in for the Facebook SDK model task-file callback (renamed).
package h4;

import java.io.File;

import g4.AsyncFileTask;

public class RuleCallback implements AsyncFileTask.Callback {
    public final RuleManager.RuleEntry entry;
    public final int kind;
    public final RuleMap ruleMap;

    public RuleCallback(RuleManager.RuleEntry entry, int kind, RuleMap ruleMap) {
        this.entry = entry;
        this.kind = kind;
        this.ruleMap = ruleMap;
    }

    @Override
    public void onFileReady(File file) {
    }
}
