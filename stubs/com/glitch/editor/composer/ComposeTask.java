// Stand-in for the video composer's job; the composer is a renderer and is not rebuilt: this plain
// stand-in writes the destination file as a copy of the source video's bytes, then calls the
// completion listener.
package com.glitch.editor.composer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ComposeTask implements Runnable {
    public final VideoComposer composer;

    public ComposeTask(VideoComposer composer) {
        this.composer = composer;
    }

    @Override
    public void run() {
        try {
            Files.copy(new File(composer.source.getPath()).toPath(), new File(composer.destination).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        composer.listener.onCompleted();
    }
}
