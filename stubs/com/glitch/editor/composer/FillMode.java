// Stand-in for the video composer's fill mode; the composer is a renderer and is not rebuilt.
package com.glitch.editor.composer;

public enum FillMode {
    PRESERVE_ASPECT_CROP
}
