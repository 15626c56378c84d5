// Stand-in for Vungle's VungleException (com.vungle.warren.error.VungleException).
package com.vungle.warren.error;

public class VungleException extends Exception {
}
