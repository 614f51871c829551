// Stand-in for the video composer (obfuscated name f.e.e.f_2), a renderer that decodes, draws
// through the GL filter and encodes; it is not rebuilt. This plain stand-in holds what the editor
// sets, and g_2 writes the destination file from the source video.
package f.e.e;

import android.content.Context;
import android.net.Uri;
import android.util.Size;

import com.glitch.editor.filter.GlFilter;

import java.util.concurrent.ExecutorService;

public class f_2 {

    // completion listener
    public interface b {
        void a();
    }

    public final Uri source;
    public final String destination;
    // output size
    public Size o;
    public f.e.a g;
    public f.e.c p;
    public GlFilter i;
    // trim start and end, ms
    public long u, t;
    public b l;
    public ExecutorService f_3;

    public f_2(Uri source, String destination, Context context) {
        this.source = source;
        this.destination = destination;
    }
}
