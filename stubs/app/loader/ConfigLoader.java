// Stand-in for the Kidoz SDK's config loader: its load task has no config source here and loads
// nothing.
package app.loader;

import android.content.Context;
import android.os.AsyncTask;

public final class ConfigLoader {

    public static class LoadTask extends AsyncTask<Void, Void, Void> {

        public interface Listener {
        }

        public final Context context;
        public final Listener listener;

        public LoadTask(Context context, Listener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
}
