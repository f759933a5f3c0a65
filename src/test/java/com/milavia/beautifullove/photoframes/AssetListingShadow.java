package com.milavia.beautifullove.photoframes;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Host fix, not app code. Robolectric 4.18.1 lists an asset folder of the apk with the paths of
 * the files in its subfolders ("01.love/a.png") where Android lists the subfolders themselves
 * ("01.love"). This shadow, named in robolectric.properties, gives Android's answer: every name
 * cut at its first '/', each once.
 */
@Implements(AssetManager.class)
public class AssetListingShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        // Drops repeats and keeps listing order: "01.love/a.png" and "01.love/b.png" give one
        // "01.love".
        Set<String> names = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
            // A name without '/' passes through unchanged.
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
