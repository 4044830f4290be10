/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.zenratec.ytplayer;

public final class Stub {
}
