// Stand-in for StarrySky's interceptor run context (obfuscated c.p.a.c_2), handed to each interceptor.
package c.p.a;

/** The context a play request's interceptors run in; the interceptors of this app use nothing of it. */
public class c_2 {
}
