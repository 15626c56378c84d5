/*
 * Mutable holder for a single string value, with no behavior of its own.
 */
package app.media;

public class ServerConfig {
    public String value;
}
