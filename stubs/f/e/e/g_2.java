// Stand-in for the video composer's job (obfuscated name f.e.e.g_2); the composer is a renderer and
// is not rebuilt: this plain stand-in writes the destination file as a copy of the source video's
// bytes, then calls the completion listener.
package f.e.e;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class g_2 implements Runnable {
    public final f_2 composer;

    public g_2(f_2 composer) {
        this.composer = composer;
    }

    @Override
    public void run() {
        try {
            Files.copy(new File(composer.source.getPath()).toPath(), new File(composer.destination).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        composer.l.a();
    }
}
