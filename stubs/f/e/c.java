// Stand-in for the video composer's rotation (obfuscated name f.e.c); the composer is a renderer
// and is not rebuilt.
package f.e;

public enum c {
    NORMAL
}
