/*
 * An empty interface: implementing it adds a type and no methods.
 */
package com.glitch.editor.callback;

public interface PlayerCallback {
}
