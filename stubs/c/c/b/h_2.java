// Stand-in for Fast Android Networking's ResponseType (obfuscated c.c.b.h_2).
package c.c.b;

public enum h_2 {
    STRING,
    JSON_OBJECT,
    JSON_ARRAY
}
