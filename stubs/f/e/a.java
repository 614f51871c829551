// Stand-in for the video composer's fill mode (obfuscated name f.e.a); the composer is a renderer
// and is not rebuilt.
package f.e;

public enum a {
    PRESERVE_ASPECT_CROP
}
