// Stand-in for Unity SCAR's ads error handler (obfuscated name kept as the library code names it).
package com.unity3d.scar.adapter.common;

public interface c_2 {
}
