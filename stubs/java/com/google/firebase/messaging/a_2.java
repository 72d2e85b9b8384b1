// Stand-in for Firebase Messaging's token store (obfuscated name kept as the library code names it).
package com.google.firebase.messaging;

public class a_2 {
}
