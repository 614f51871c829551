// Stand-in for the video composer's rotation; the composer is a renderer and is not rebuilt.
package com.glitch.editor.composer;

public enum Rotation {
    NORMAL
}
