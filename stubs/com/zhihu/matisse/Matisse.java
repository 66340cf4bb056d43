// Stand-in for Matisse (com.zhihu.matisse): written from the app's callers, not the real library.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** Result extras MatisseActivity sets: the chosen uris and their file paths. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() {
    }

    /** Starts a selection for this activity, which then starts MatisseActivity for its result. */
    public static Matisse from(Activity activity) {
        return new Matisse();
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mimeTypes);
    }

    /** The file paths of the chosen media, from MatisseActivity's result intent. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths != null ? paths : new ArrayList<>();
    }
}
