/*
 * Memory-maps one packaged asset as a read-only buffer after null-checking both arguments with
 * this package's own Preconditions, which throws NullPointerException with the given message.
 */
package app.util.assets;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class AssetFiles {

    public static MappedByteBuffer mapAsset(@NonNull Context context, @NonNull String path)
            throws IOException {
        Preconditions.checkNotNull(context, "Context should not be null.");
        Preconditions.checkNotNull(path, "File path cannot be null.");

        try (AssetFileDescriptor fileDescriptor = context.getAssets().openFd(path);
             FileInputStream inputStream = new FileInputStream(
                     fileDescriptor.getFileDescriptor())) {
            FileChannel fileChannel = inputStream.getChannel();
            // The map covers only the asset's declared length from its start offset within the
            // opened file. Per FileChannel's contract, the mapping stays valid after
            // try-with-resources closes the stream and the descriptor.
            return fileChannel.map(FileChannel.MapMode.READ_ONLY,
                    fileDescriptor.getStartOffset(), fileDescriptor.getDeclaredLength());
        }
    }
}
