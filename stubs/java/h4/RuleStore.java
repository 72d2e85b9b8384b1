// Stand-in for the Facebook SDK ml Utils (renamed): the models folder.
package h4;

import java.io.File;

public final class RuleStore {
    public static File rulesDir() {
        // Rooted in the JVM temp folder, whereas the SDK puts facebook_ml under the app's files
        // folder.
        return new File(System.getProperty("java.io.tmpdir"), "facebook_ml");
    }
}
