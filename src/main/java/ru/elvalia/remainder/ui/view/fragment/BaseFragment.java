/*
 * Common base for the app's fragments: it lazily builds one Dagger FragmentComponent per fragment
 * from the application component, and keeps a flag saying whether this fragment is the current
 * one. Subclasses must handle adapter refreshes and permission results.
 */
package ru.elvalia.remainder.ui.view.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import ru.elvalia.remainder.OpenbsApplication;
import ru.elvalia.remainder.injection.component.DaggerFragmentComponent;
import ru.elvalia.remainder.injection.component.FragmentComponent;
import ru.elvalia.remainder.injection.module.FragmentModule;

/**
 * Base Fragment Screen
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set only from outside through setCurrentFragment; false until then.
     */
    private boolean isCurrentFragment;

    private FragmentComponent fragmentComponent;

    /**
     * Built on the first call and cached afterwards. getActivity must be attached at that point,
     * because the application component is reached through it.
     */
    FragmentComponent getFragmentComponent() {
        if (fragmentComponent == null) {
            fragmentComponent = DaggerFragmentComponent.builder()
                    .fragmentModule(new FragmentModule(this))
                    .applicationComponent(OpenbsApplication.get(getActivity()).getComponent())
                    .build();
        }

        return fragmentComponent;
    }

    boolean isCurrentFragment() {
        return isCurrentFragment;
    }
    public void setCurrentFragment(boolean currentFragment) {
        isCurrentFragment = currentFragment;
    }
    /**
     * Вызывается из адаптера, для того, чтобы в фрагменте обновить данные
     */
    public abstract void updateContentFromAdapter(boolean isSwipe);

    /**
     * The name differs from Fragment's onRequestPermissionsResult, so this does not override that
     * callback.
     */
    public abstract void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
