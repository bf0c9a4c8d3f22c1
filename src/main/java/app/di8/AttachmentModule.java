/*
 * Builds attachment helpers: an ImagePackager whose file manager gets its directory from a
 * callback, and a RenderScript context bound to the given Context.
 */
package app.di8;

import android.content.Context;
import android.renderscript.RenderScript;
import app.asset.MockFileManager;
import kotlin.jvm.functions.Function0;
import au.com.valrevan.attachment.model.ImagePackager;

import java.io.File;

import javax.inject.Singleton;

public class AttachmentModule {
    ImagePackager createImagePackager(final Context context) {
        // The directory lookup sits inside the Function0, so getExternalFilesDir("temp") runs each
        // time the manager invokes the function rather than once here.
        MockFileManager fileManager = new MockFileManager(new Function0<String>() {
            @Override
            public String invoke() {
                final File tempDir = context.getExternalFilesDir("temp");
                return tempDir.getAbsolutePath();
            }
        });
        return new ImagePackager(fileManager);
    }

    @Singleton
    RenderScript createRenderScript(final Context context) {
        return RenderScript.create(context);
    }
}
