// Stand-in for the Facebook SDK on-device Model (renamed).
package h4;

import java.util.HashMap;
import java.util.Map;

public class RuleMap {
    public static Map<String, String> keyAliases = new HashMap<>();

    public RuleMap(Map<String, FloatMatrix> weights) {
    }
}
