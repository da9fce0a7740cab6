/*
 * Base class for popup fragments. showFragment attaches arguments and swaps the fragment into the
 * activity's fragment_container under a tag. dismissFragment removes it at most once, tracked by
 * the dismissed flag.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;

public class OverlayFragment extends Fragment {
    /**
     * Guards dismissFragment so a second call does not commit another remove transaction.
     */
    public boolean dismissed = false;

    public static void showFragment(MainActivity activity, OverlayFragment fragment, String tag, Bundle args) {
        fragment.setArguments(args);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .commitAllowingStateLoss();
    }

    public final void dismissFragment() {
        if (!dismissed) {
            // A plain commit throws IllegalStateException if the host has already saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            dismissed = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
